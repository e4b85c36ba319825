/*
 * Stores and reads passenger event rows in the `record_passenger_event` table on behalf of the
 * PassengerRecordEventsDao interface. Writes go through two entity adapters (insert and update)
 * and two reusable SQL statements (mark synced by passenger number, delete all). Reads run SELECT
 * queries and rebuild RecordPassengerEvent objects column by column. The same DateConverter and
 * BoardingEventTypeConverter instances encode values on write and decode them on read, so the two
 * directions stay symmetric. Every write runs inside a database transaction that commits only if
 * no exception escapes, and the batch methods delegate to the interface's default bodies inside
 * one such transaction.
 */
package com.midetor.movi.db.daos;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.midetor.movi.db.configuration.BoardingEventTypeConverter;
import com.midetor.movi.db.configuration.DateConverter;
import com.midetor.movi.dtos.boardings.DTOBoardingAndLeavingEvent;
import com.midetor.movi.dtos.shared.DTOPointPosition;
import com.midetor.movi.model.RecordPassengerEvent;
import com.midetor.movi.model.enums.BoardingEventType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class PassengerRecordEventsDao_Impl implements PassengerRecordEventsDao {
  /**
   * Database every query and transaction in this class runs against; the adapters and shared
   * statements below are built from it and compile their SQL on it.
   */
  private final RoomDatabase __db;

  /**
   * Binds a RecordPassengerEvent into the INSERT statement; built once in the constructor and
   * reused by insertPassengerRecordEvent.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRecordPassengerEvent;

  /**
   * Binds a RecordPassengerEvent into the UPDATE statement, including the id a second time for the
   * WHERE clause; used by updatePassengerRecordEvent.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRecordPassengerEvent;

  /**
   * Converts between Date and the Long stored in recording_date, used both when binding and when
   * reading rows so stored values decode to the same dates.
   */
  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Maps BoardingEventType to the integer stored in event_type and back; the count queries below
   * compare event_type against raw integers, so they depend on this mapping.
   */
  private final BoardingEventTypeConverter __boardingEventTypeConverter = new BoardingEventTypeConverter();

  /**
   * Reusable UPDATE that sets sync = 1 for one passenger number; acquired and released around each
   * call so the compiled statement can be shared.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkRecordAsSync;

  /**
   * Reusable DELETE that empties the whole table; acquired and released like the statement above.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds the two adapters and two shared statements once, so each later call only binds values
   * and executes instead of writing SQL text again.
   */
  public PassengerRecordEventsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecordPassengerEvent = new EntityInsertionAdapter<RecordPassengerEvent>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new object whose id is still 0 does not
        // write a literal key of 0; OR ABORT makes a constraint violation fail the statement with
        // an exception instead of replacing or ignoring the row.
        return "INSERT OR ABORT INTO `record_passenger_event`(`record_passenger_event_id`,`recording_date`,`passenger_number`,`passenger_id`,`passenger_name`,`event_type`,`address`,`sync`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordPassengerEvent value) {
        // Placeholder order must match the column list in createQuery: 1 is the id, 2 the date,
        // and so on up to 10 for longitude.
        stmt.bindLong(1, value.getRecordPassengerEventId());
        final Long _tmp;
        // A null date from the converter is stored as SQL NULL rather than a number, and reading
        // turns NULL back into a null Long before calling toDate.
        _tmp = __dateConverter.fromDate(value.getEventDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getPassengerNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPassengerNumber());
        }
        if (value.getPassengerId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getPassengerId());
        }
        if (value.getPassengerName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPassengerName());
        }
        // The event type is always bound as an integer from the converter, with no NULL branch as
        // the other nullable fields have.
        stmt.bindLong(6, __boardingEventTypeConverter.toInt(value.getEventType()));
        if (value.getAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddress());
        }
        final int _tmp_1;
        // The boolean is stored as 1 or 0; reading treats any nonzero value as true, so a stored 1
        // becomes true and 0 becomes false.
        _tmp_1 = value.getSync() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        // Latitude and longitude travel together: with a position both columns get its values,
        // without one both become NULL, which is the exact case the readers map back to a null
        // position.
        final DTOPointPosition _tmp_2 = value.getEventPosition();
        if (_tmp_2 != null) {
          stmt.bindDouble(9, _tmp_2.getLatitude());
          stmt.bindDouble(10, _tmp_2.getLongitude());
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
      }
    };
    // Same bindings as the insert adapter plus an eleventh placeholder for the WHERE clause, so
    // each field change is written to the row with the object's current id.
    this.__updateAdapterOfRecordPassengerEvent = new EntityDeletionOrUpdateAdapter<RecordPassengerEvent>(__db) {
      @Override
      public String createQuery() {
        // The row is located by record_passenger_event_id; if no row has that id, the statement
        // changes nothing and raises no error.
        return "UPDATE OR ABORT `record_passenger_event` SET `record_passenger_event_id` = ?,`recording_date` = ?,`passenger_number` = ?,`passenger_id` = ?,`passenger_name` = ?,`event_type` = ?,`address` = ?,`sync` = ?,`latitude` = ?,`longitude` = ? WHERE `record_passenger_event_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordPassengerEvent value) {
        // The id is bound both here, as the new value of the key column, and at position 11 as the
        // WHERE match; with the same value in both the key itself stays unchanged.
        stmt.bindLong(1, value.getRecordPassengerEventId());
        final Long _tmp;
        _tmp = __dateConverter.fromDate(value.getEventDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getPassengerNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPassengerNumber());
        }
        if (value.getPassengerId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getPassengerId());
        }
        if (value.getPassengerName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPassengerName());
        }
        stmt.bindLong(6, __boardingEventTypeConverter.toInt(value.getEventType()));
        if (value.getAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddress());
        }
        final int _tmp_1;
        _tmp_1 = value.getSync() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final DTOPointPosition _tmp_2 = value.getEventPosition();
        if (_tmp_2 != null) {
          stmt.bindDouble(9, _tmp_2.getLatitude());
          stmt.bindDouble(10, _tmp_2.getLongitude());
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
        // Position 11 is the WHERE placeholder; for an object with id 7 this targets the row whose
        // record_passenger_event_id is 7.
        stmt.bindLong(11, value.getRecordPassengerEventId());
      }
    };
    this.__preparedStmtOfMarkRecordAsSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks every row of one passenger number as synced in a single statement, whatever their
        // event type.
        final String _query = "UPDATE record_passenger_event SET sync = 1 WHERE passenger_number = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM record_passenger_event";
        return _query;
      }
    };
  }

  @Override
  public void insertPassengerRecordEvent(RecordPassengerEvent recordEvent) {
    // Room's check that this blocking call is not made from inside a suspending transaction on
    // this thread; it runs before the transaction begins.
    __db.assertNotSuspendingTransaction();
    // begin, setTransactionSuccessful, then endTransaction in finally: if insert throws, the
    // success flag is never set and endTransaction rolls the work back.
    __db.beginTransaction();
    try {
      // Binds the object through the insertion adapter and executes the INSERT; an OR ABORT
      // constraint failure surfaces here as an exception.
      __insertionAdapterOfRecordPassengerEvent.insert(recordEvent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePassengerRecordEvent(RecordPassengerEvent event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the object into the UPDATE and executes it; the count of changed rows it
      // reports is not returned by this method.
      __updateAdapterOfRecordPassengerEvent.handle(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEventRecords(List<RecordPassengerEvent> recordEvents) {
    // Wraps the interface's default body in one transaction, so all updates it makes commit
    // together or none do if an exception escapes.
    __db.beginTransaction();
    try {
      // The default body receives this DAO as its receiver, so any DAO calls it makes come back to
      // the methods of this class and run inside the open transaction.
      PassengerRecordEventsDao.DefaultImpls.updateEventRecords(PassengerRecordEventsDao_Impl.this, recordEvents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBoardingAndLeavingRecord(DTOBoardingAndLeavingEvent passengerEvent) {
    __db.beginTransaction();
    try {
      // Same pattern: the default body runs inside this transaction, so the rows it writes for one
      // boarding-and-leaving event are committed as a unit.
      PassengerRecordEventsDao.DefaultImpls.insertBoardingAndLeavingRecord(PassengerRecordEventsDao_Impl.this, passengerEvent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBoardingsEvents(List<RecordPassengerEvent> recordEvents) {
    __db.beginTransaction();
    try {
      // The whole list is handled by the default body inside one transaction; a failure on any
      // item rolls back the items written before it.
      PassengerRecordEventsDao.DefaultImpls.insertBoardingsEvents(PassengerRecordEventsDao_Impl.this, recordEvents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markRecordAsSync(String passengerNumber) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; it must be handed back with release, which
    // the finally block below does even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkRecordAsSync.acquire();
    int _argIndex = 1;
    // A null passenger number binds SQL NULL, and `passenger_number = NULL` is never true in SQL,
    // so that call marks no rows.
    if (passengerNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, passengerNumber);
    }
    __db.beginTransaction();
    try {
      // Executes the UPDATE inside the transaction; the number of rows changed is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement returns to the shared slot only once the
      // transaction is finished.
      __preparedStmtOfMarkRecordAsSync.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally, matching
    // markRecordAsSync.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<RecordPassengerEvent> getEventsForPassenger(String passengerNumber) {
    // Returns every row for one passenger number in whatever order SQLite yields, since the query
    // has no ORDER BY.
    final String _sql = "SELECT * FROM record_passenger_event WHERE passenger_number = ?";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for one argument; it is returned
    // to the pool by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in markRecordAsSync, a null argument compares against NULL and the result is an empty
    // list.
    if (passengerNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, passengerNumber);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not wrapped for copying; the query runs directly against the
    // database.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once per query and then reused for every row; a
      // missing column throws here instead of returning wrong data.
      final int _cursorIndexOfRecordPassengerEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_passenger_event_id");
      final int _cursorIndexOfRecordingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_date");
      final int _cursorIndexOfPassengerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_number");
      final int _cursorIndexOfPassengerId = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_id");
      final int _cursorIndexOfPassengerName = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_name");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      // The cursor's row count is used as the initial list capacity, so the list does not need to
      // grow while rows are added.
      final List<RecordPassengerEvent> _result = new ArrayList<RecordPassengerEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordPassengerEvent _item;
        final int _tmpRecordPassengerEventId;
        _tmpRecordPassengerEventId = _cursor.getInt(_cursorIndexOfRecordPassengerEventId);
        final Long _tmpEventDate;
        // recording_date is nullable: NULL becomes a null Long, which is passed to toDate to
        // decide the resulting Date.
        if (_cursor.isNull(_cursorIndexOfRecordingDate)) {
          _tmpEventDate = null;
        } else {
          _tmpEventDate = _cursor.getLong(_cursorIndexOfRecordingDate);
        }
        final Date _tmp;
        _tmp = __dateConverter.toDate(_tmpEventDate);
        final String _tmpPassengerNumber;
        // getString returns null for a NULL column, so null passenger numbers, names and addresses
        // survive the round trip.
        _tmpPassengerNumber = _cursor.getString(_cursorIndexOfPassengerNumber);
        final Integer _tmpPassengerId;
        // passenger_id is read into a boxed Integer so a NULL column stays null instead of
        // becoming 0.
        if (_cursor.isNull(_cursorIndexOfPassengerId)) {
          _tmpPassengerId = null;
        } else {
          _tmpPassengerId = _cursor.getInt(_cursorIndexOfPassengerId);
        }
        final String _tmpPassengerName;
        _tmpPassengerName = _cursor.getString(_cursorIndexOfPassengerName);
        final BoardingEventType _tmpEventType;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfEventType);
        _tmpEventType = __boardingEventTypeConverter.toBoardingEventType(_tmp_1);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final boolean _tmpSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSync);
        // Decodes the stored integer flag; for example 1 gives true and 0 gives false.
        _tmpSync = _tmp_2 != 0;
        final DTOPointPosition _tmpEventPosition;
        // A position is rebuilt when either coordinate is present; if only one column holds a
        // value, getDouble reads the NULL one as 0.0.
        if (_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpEventPosition = null;
        } else {
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          _tmpEventPosition = new DTOPointPosition(_tmpLatitude,_tmpLongitude);
        }
        // Constructor arguments follow the RecordPassengerEvent constructor, not the column order:
        // the position comes before the address and the sync flag is last.
        _item = new RecordPassengerEvent(_tmpRecordPassengerEventId,_tmp,_tmpPassengerNumber,_tmpPassengerId,_tmpPassengerName,_tmpEventType,_tmpEventPosition,_tmpAddress,_tmpSync);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on both normal return and
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RecordPassengerEvent[] getEventsNotSync() {
    // Selects rows whose sync flag is 0; rows marked by markRecordAsSync or markEventsAsSync no
    // longer appear.
    final String _sql = "SELECT * FROM record_passenger_event WHERE sync = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfRecordPassengerEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_passenger_event_id");
      final int _cursorIndexOfRecordingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_date");
      final int _cursorIndexOfPassengerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_number");
      final int _cursorIndexOfPassengerId = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_id");
      final int _cursorIndexOfPassengerName = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_name");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      // Unlike the other readers this returns an array sized from the cursor's count, filled by a
      // running index; with no matching rows it is an empty array, never null.
      RecordPassengerEvent[] _result = new RecordPassengerEvent[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final RecordPassengerEvent _item;
        final int _tmpRecordPassengerEventId;
        _tmpRecordPassengerEventId = _cursor.getInt(_cursorIndexOfRecordPassengerEventId);
        final Long _tmpEventDate;
        if (_cursor.isNull(_cursorIndexOfRecordingDate)) {
          _tmpEventDate = null;
        } else {
          _tmpEventDate = _cursor.getLong(_cursorIndexOfRecordingDate);
        }
        final Date _tmp;
        _tmp = __dateConverter.toDate(_tmpEventDate);
        final String _tmpPassengerNumber;
        _tmpPassengerNumber = _cursor.getString(_cursorIndexOfPassengerNumber);
        final Integer _tmpPassengerId;
        if (_cursor.isNull(_cursorIndexOfPassengerId)) {
          _tmpPassengerId = null;
        } else {
          _tmpPassengerId = _cursor.getInt(_cursorIndexOfPassengerId);
        }
        final String _tmpPassengerName;
        _tmpPassengerName = _cursor.getString(_cursorIndexOfPassengerName);
        final BoardingEventType _tmpEventType;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfEventType);
        _tmpEventType = __boardingEventTypeConverter.toBoardingEventType(_tmp_1);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final boolean _tmpSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSync);
        _tmpSync = _tmp_2 != 0;
        final DTOPointPosition _tmpEventPosition;
        if (_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpEventPosition = null;
        } else {
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          _tmpEventPosition = new DTOPointPosition(_tmpLatitude,_tmpLongitude);
        }
        _item = new RecordPassengerEvent(_tmpRecordPassengerEventId,_tmp,_tmpPassengerNumber,_tmpPassengerId,_tmpPassengerName,_tmpEventType,_tmpEventPosition,_tmpAddress,_tmpSync);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<RecordPassengerEvent>> getAllPassengersEvents() {
    // Newest first by stored recording_date.
    final String _sql = "SELECT * FROM record_passenger_event ORDER BY recording_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The returned LiveData watches the record_passenger_event table; each time the table is
    // invalidated by a write, the callable below runs again and the observer gets a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"record_passenger_event"}, false, new Callable<List<RecordPassengerEvent>>() {
      @Override
      public List<RecordPassengerEvent> call() throws Exception {
        // The same pooled query object is reused on every rerun, so it is not released after each
        // read, only the cursor is closed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfRecordPassengerEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_passenger_event_id");
          final int _cursorIndexOfRecordingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_date");
          final int _cursorIndexOfPassengerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_number");
          final int _cursorIndexOfPassengerId = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_id");
          final int _cursorIndexOfPassengerName = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_name");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final List<RecordPassengerEvent> _result = new ArrayList<RecordPassengerEvent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecordPassengerEvent _item;
            final int _tmpRecordPassengerEventId;
            _tmpRecordPassengerEventId = _cursor.getInt(_cursorIndexOfRecordPassengerEventId);
            final Long _tmpEventDate;
            if (_cursor.isNull(_cursorIndexOfRecordingDate)) {
              _tmpEventDate = null;
            } else {
              _tmpEventDate = _cursor.getLong(_cursorIndexOfRecordingDate);
            }
            final Date _tmp;
            _tmp = __dateConverter.toDate(_tmpEventDate);
            final String _tmpPassengerNumber;
            _tmpPassengerNumber = _cursor.getString(_cursorIndexOfPassengerNumber);
            final Integer _tmpPassengerId;
            if (_cursor.isNull(_cursorIndexOfPassengerId)) {
              _tmpPassengerId = null;
            } else {
              _tmpPassengerId = _cursor.getInt(_cursorIndexOfPassengerId);
            }
            final String _tmpPassengerName;
            _tmpPassengerName = _cursor.getString(_cursorIndexOfPassengerName);
            final BoardingEventType _tmpEventType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEventType);
            _tmpEventType = __boardingEventTypeConverter.toBoardingEventType(_tmp_1);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final boolean _tmpSync;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSync);
            _tmpSync = _tmp_2 != 0;
            final DTOPointPosition _tmpEventPosition;
            if (_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpEventPosition = null;
            } else {
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              _tmpEventPosition = new DTOPointPosition(_tmpLatitude,_tmpLongitude);
            }
            _item = new RecordPassengerEvent(_tmpRecordPassengerEventId,_tmp,_tmpPassengerNumber,_tmpPassengerId,_tmpPassengerName,_tmpEventType,_tmpEventPosition,_tmpAddress,_tmpSync);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this callable is finalized, since the LiveData
        // may rerun the query at any time until then.
        _statement.release();
      }
    });
  }

  @Override
  public int getBoardingsCount() {
    // COUNT over the id column counts rows whose stored event_type is 0; the integer written for
    // each BoardingEventType comes from BoardingEventTypeConverter.toInt.
    final String _sql = "SELECT COUNT(record_passenger_event_id) FROM record_passenger_event WHERE event_type = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // An aggregate query yields one row even for an empty table, where the count is 0; the else
      // branch covers a cursor with no row at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getLeavingsCount() {
    // Counts rows whose stored event_type is 1, using the same aggregate pattern as
    // getBoardingsCount.
    final String _sql = "SELECT COUNT(record_passenger_event_id) FROM record_passenger_event WHERE event_type = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RecordPassengerEvent> getRecordsNotSyncWithoutAddress() {
    // Matches only an empty-string address together with sync = 0; a NULL address does not satisfy
    // `address = ''` in SQL, so rows with a NULL address are not returned.
    final String _sql = "SELECT * FROM record_passenger_event WHERE address = '' AND sync = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfRecordPassengerEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_passenger_event_id");
      final int _cursorIndexOfRecordingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_date");
      final int _cursorIndexOfPassengerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_number");
      final int _cursorIndexOfPassengerId = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_id");
      final int _cursorIndexOfPassengerName = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_name");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final List<RecordPassengerEvent> _result = new ArrayList<RecordPassengerEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordPassengerEvent _item;
        final int _tmpRecordPassengerEventId;
        _tmpRecordPassengerEventId = _cursor.getInt(_cursorIndexOfRecordPassengerEventId);
        final Long _tmpEventDate;
        if (_cursor.isNull(_cursorIndexOfRecordingDate)) {
          _tmpEventDate = null;
        } else {
          _tmpEventDate = _cursor.getLong(_cursorIndexOfRecordingDate);
        }
        final Date _tmp;
        _tmp = __dateConverter.toDate(_tmpEventDate);
        final String _tmpPassengerNumber;
        _tmpPassengerNumber = _cursor.getString(_cursorIndexOfPassengerNumber);
        final Integer _tmpPassengerId;
        if (_cursor.isNull(_cursorIndexOfPassengerId)) {
          _tmpPassengerId = null;
        } else {
          _tmpPassengerId = _cursor.getInt(_cursorIndexOfPassengerId);
        }
        final String _tmpPassengerName;
        _tmpPassengerName = _cursor.getString(_cursorIndexOfPassengerName);
        final BoardingEventType _tmpEventType;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfEventType);
        _tmpEventType = __boardingEventTypeConverter.toBoardingEventType(_tmp_1);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final boolean _tmpSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSync);
        _tmpSync = _tmp_2 != 0;
        final DTOPointPosition _tmpEventPosition;
        if (_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpEventPosition = null;
        } else {
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          _tmpEventPosition = new DTOPointPosition(_tmpLatitude,_tmpLongitude);
        }
        _item = new RecordPassengerEvent(_tmpRecordPassengerEventId,_tmp,_tmpPassengerNumber,_tmpPassengerId,_tmpPassengerName,_tmpEventType,_tmpEventPosition,_tmpAddress,_tmpSync);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void markEventsAsSync(List<Integer> recordEventsId) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list length depends on the argument, so the SQL text is built per call instead of
    // using a shared statement.
    _stringBuilder.append("UPDATE record_passenger_event SET sync = 1 WHERE record_passenger_event_id IN (");
    final int _inputSize = recordEventsId.size();
    // One placeholder per id; for ids [4, 9] the text becomes "UPDATE ... IN (?,?) " and the loop
    // below binds 4 at index 1 and 9 at index 2.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled for this exact text each call, since its placeholder count changes
    // with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Binding indices start at 1 and advance once per element, so they line up with the
    // placeholders in list order; a null element binds NULL, which matches no id.
    for (Integer _item : recordEventsId) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The update runs in its own transaction, so either all listed ids are marked synced or, on an
    // exception, none are.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
