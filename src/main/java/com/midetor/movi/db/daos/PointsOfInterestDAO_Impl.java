/*
 * Maps PointOfInterest objects to point_of_interest rows and back through one RoomDatabase. The
 * constructor prepares an insert-or-replace adapter, an update adapter and two shared statements.
 * bindPointOfInterest fills the same ten columns for both adapters, and read turns every SELECT *
 * cursor into objects. Each write runs inside its own transaction, which is marked successful only
 * after the statement returns, so a thrown exception rolls it back. One DateConverter serves both
 * directions, turning dates into nullable longs when binding and back when reading.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.midetor.movi.db.configuration.DateConverter;
import com.midetor.movi.dtos.shared.DTOPointPosition;
import com.midetor.movi.model.PointOfInterest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed implementation of PointsOfInterestDAO over the point_of_interest table. The two
 * LiveData queries run again whenever the table is written.
 */
public final class PointsOfInterestDAO_Impl extends PointsOfInterestDAO {
  private final RoomDatabase __db;

  /**
   * OR REPLACE means that inserting a point whose id already has a row replaces that row instead
   * of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPointOfInterest;

  /**
   * Updates the row whose id equals the entity's own id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPointOfInterest;

  /**
   * Used by bindPointOfInterest through fromDate and by read through toDate, so stored and loaded
   * dates go through the same conversion.
   */
  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Compiled once and reused; execute acquires and releases it around each run.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePointsOfInterest;

  private final SharedSQLiteStatement __preparedStmtOfMarkPointsOfInterestSync;

  public PointsOfInterestDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPointOfInterest = new EntityInsertionAdapter<PointOfInterest>(__db) {
      @Override
      public String createQuery() {
        // The column order matches bind indexes 1 to 10 in bindPointOfInterest.
        return "INSERT OR REPLACE INTO `point_of_interest`(`point_of_interest_id`,`name`,`time_to_stay_in_point`,`enter_time`,`leaving_time`,`enter_schedule_time`,`leaving_schedule_time`,`sync`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PointOfInterest value) {
        bindPointOfInterest(stmt, value);
      }
    };
    this.__updateAdapterOfPointOfInterest = new EntityDeletionOrUpdateAdapter<PointOfInterest>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `point_of_interest` SET `point_of_interest_id` = ?,`name` = ?,`time_to_stay_in_point` = ?,`enter_time` = ?,`leaving_time` = ?,`enter_schedule_time` = ?,`leaving_schedule_time` = ?,`sync` = ?,`latitude` = ?,`longitude` = ? WHERE `point_of_interest_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PointOfInterest value) {
        bindPointOfInterest(stmt, value);
        // The WHERE placeholder gets the same id as index 1, so a point with id 7 runs SET
        // point_of_interest_id = 7 ... WHERE point_of_interest_id = 7 and keeps its id.
        stmt.bindLong(11, value.getRoutePointOfInterestId());
      }
    };
    this.__preparedStmtOfDeletePointsOfInterest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM point_of_interest";
      }
    };
    this.__preparedStmtOfMarkPointsOfInterestSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE point_of_interest SET sync = 1";
      }
    };
  }

  /**
   * Binds indexes 1 to 10 for both the insert and the update; a null name, date or position
   * becomes SQL NULL.
   */
  private void bindPointOfInterest(SupportSQLiteStatement stmt, PointOfInterest value) {
    stmt.bindLong(1, value.getRoutePointOfInterestId());
    if (value.getName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getName());
    }
    stmt.bindLong(3, value.getTimeToStayInPoint());
    bindDate(stmt, 4, __dateConverter.fromDate(value.getEnterTime()));
    bindDate(stmt, 5, __dateConverter.fromDate(value.getLeavingTime()));
    bindDate(stmt, 6, __dateConverter.fromDate(value.getEnterScheduleTime()));
    bindDate(stmt, 7, __dateConverter.fromDate(value.getLeavingScheduleTime()));
    // Stored as 1 or 0; read turns any nonzero value back into true.
    stmt.bindLong(8, value.getSync() ? 1 : 0);
    final DTOPointPosition _tmpPosition = value.getPosition();
    // Without a position, both coordinate columns are stored as NULL.
    if (_tmpPosition != null) {
      stmt.bindDouble(9, _tmpPosition.getLatitude());
      stmt.bindDouble(10, _tmpPosition.getLongitude());
    } else {
      stmt.bindNull(9);
      stmt.bindNull(10);
    }
  }

  private static void bindDate(SupportSQLiteStatement stmt, int index, Long value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value);
    }
  }

  @Override
  public void insertPointOfInterest(final PointOfInterest pointOfInterestInfo) {
    // This is Room's check that the blocking call is not made inside a coroutine transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPointOfInterest.insert(pointOfInterestInfo);
      // endTransaction commits only a transaction marked successful; if insert throws, this line
      // is skipped and the finally block rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePointOfInterestCheck(final PointOfInterest pointOfInterest) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of changed rows, which is ignored here, so a point with no
      // matching id changes nothing and raises no error.
      __updateAdapterOfPointOfInterest.handle(pointOfInterest);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The DAO's own loop runs inside one transaction.
   */
  @Override
  public void insertPointsOfInterest(final List<PointOfInterest> pointsOfInterest) {
    __db.beginTransaction();
    try {
      // Writes made inside the superclass method join this transaction, so if it throws partway
      // through, none of them are kept.
      super.insertPointsOfInterest(pointsOfInterest);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePointsOfInterest() {
    execute(__preparedStmtOfDeletePointsOfInterest);
  }

  @Override
  public void markPointsOfInterestSync() {
    // Flags every row, not only those returned by getPointsOfInterestCheckedNotSync, so a row
    // inserted between that read and this call is marked as well.
    execute(__preparedStmtOfMarkPointsOfInterestSync);
  }

  /**
   * Acquires the shared statement before the transaction and releases it in finally after the
   * transaction ends, so it goes back for reuse even when the statement throws.
   */
  private void execute(SharedSQLiteStatement statement) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      statement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<PointOfInterest>> getPointsOfInterest() {
    // Not released after the first run: the Callable may run many times, so the query lives as
    // long as the Callable and is released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM point_of_interest", 0);
    // The tracker reruns call() on a background thread each time point_of_interest changes and
    // posts the result to observers; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"point_of_interest"}, false, new Callable<List<PointOfInterest>>() {
      @Override
      public List<PointOfInterest> call() throws Exception {
        return read(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<PointOfInterest> getNextPointOfInterest() {
    // Without ORDER BY, SQLite decides which of several rows with no leaving time comes first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM point_of_interest WHERE leaving_time IS NULL LIMIT 1", 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"point_of_interest"}, false, new Callable<PointOfInterest>() {
      @Override
      public PointOfInterest call() throws Exception {
        final List<PointOfInterest> _rows = read(_statement);
        return _rows.isEmpty() ? null : _rows.get(0);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<PointOfInterest> getPointsOfInterestCheckedNotSync() {
    // Returns rows stored with sync 0, that is, bound with getSync() false and not flagged since
    // by markPointsOfInterestSync.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM point_of_interest WHERE sync = 0", 0);
    __db.assertNotSuspendingTransaction();
    try {
      return read(_statement);
    } finally {
      // Released right after the single read, unlike the queries behind the LiveData.
      _statement.release();
    }
  }

  @Override
  public PointOfInterest getPointOfInterestCheck(final int pointOfInterestId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM point_of_interest WHERE point_of_interest_id = ?", 1);
    _statement.bindLong(1, pointOfInterestId);
    __db.assertNotSuspendingTransaction();
    try {
      final List<PointOfInterest> _rows = read(_statement);
      // Returns the first matching row, or null when the id has no row.
      return _rows.isEmpty() ? null : _rows.get(0);
    } finally {
      _statement.release();
    }
  }

  /**
   * Looks up every column index once, then builds one PointOfInterest per row; a missing column
   * throws from getColumnIndexOrThrow. The caller owns the query and releases it, and read only
   * closes its cursor.
   */
  private List<PointOfInterest> read(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "point_of_interest_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTimeToStay = CursorUtil.getColumnIndexOrThrow(_cursor, "time_to_stay_in_point");
      final int _cursorIndexOfEnterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "enter_time");
      final int _cursorIndexOfLeavingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "leaving_time");
      final int _cursorIndexOfEnterScheduleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "enter_schedule_time");
      final int _cursorIndexOfLeavingScheduleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "leaving_schedule_time");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final List<PointOfInterest> _result = new ArrayList<PointOfInterest>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A position is built for every row without checking latitude and longitude for NULL.
        final DTOPointPosition _tmpPosition = new DTOPointPosition(_cursor.getDouble(_cursorIndexOfLatitude), _cursor.getDouble(_cursorIndexOfLongitude));
        // Dates go through getLong first, so a NULL column reaches toDate as null.
        _result.add(new PointOfInterest(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName),
            _cursor.getInt(_cursorIndexOfTimeToStay), _tmpPosition,
            __dateConverter.toDate(getLong(_cursor, _cursorIndexOfEnterTime)),
            __dateConverter.toDate(getLong(_cursor, _cursorIndexOfLeavingTime)),
            __dateConverter.toDate(getLong(_cursor, _cursorIndexOfEnterScheduleTime)),
            __dateConverter.toDate(getLong(_cursor, _cursorIndexOfLeavingScheduleTime)),
            _cursor.getInt(_cursorIndexOfSync) != 0));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Checks isNull first, so a NULL column gives null rather than the cursor's long value.
   */
  private static Long getLong(Cursor cursor, int index) {
    return cursor.isNull(index) ? null : cursor.getLong(index);
  }
}
