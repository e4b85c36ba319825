/*
 * Keeps TripPointLocation rows in trip_point_location through one RoomDatabase. insertTripLocation
 * adds one point and lets SQLite assign its id, markAsSyncPoints sets sync to 1 for a list of ids,
 * loadPointsNotSynchronized returns the rows still at 0, and deleteAll empties the table. Each
 * write runs in its own transaction, which commits only when the statement returns. Both reads go
 * through query, which maps the seven columns to objects and releases the cursor and the query.
 */
package com.midetor.movi.db.daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.midetor.movi.db.configuration.DateConverter;
import com.midetor.movi.model.TripPointLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-backed implementation of TripPointsDao over the trip_point_location table, where the
 * pulses of the current trip wait until the server has them.
 */
public final class TripPointsDao_Impl implements TripPointsDao {
  private final RoomDatabase __db;

  /**
   * With OR ABORT, a row the table's constraints reject makes the insert abort and throw rather
   * than replace anything.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTripPointLocation;

  private final DateConverter __dateConverter = new DateConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TripPointsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTripPointLocation = new EntityInsertionAdapter<TripPointLocation>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL, so SQLite assigns the next row id.
        return "INSERT OR ABORT INTO `trip_point_location`(`tripPointLocationId`,`registration_date`,`latitude`,`longitude`,`bearing`,`speed`,`sync`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripPointLocation value) {
        // Through the nullif in the query, id 0 is stored as NULL and gets a new row id, while id
        // 12 is stored as 12.
        stmt.bindLong(1, value.getTripPointLocationId());
        final Long _tmp = __dateConverter.fromDate(value.getRegistrationDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        stmt.bindDouble(3, value.getLatitude());
        stmt.bindDouble(4, value.getLongitude());
        stmt.bindLong(5, value.getBearing());
        stmt.bindLong(6, value.getSpeed());
        // Stored as 1 or 0; query turns any nonzero value back into true.
        stmt.bindLong(7, value.getSync() ? 1 : 0);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM trip_point_location";
      }
    };
  }

  @Override
  public void insertTripLocation(final TripPointLocation tripPointLocation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTripPointLocation.insert(tripPointLocation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after the transaction ends, even if
    // the delete throws.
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
  public void markAsSyncPoints(final int[] pointsIds) {
    __db.assertNotSuspendingTransaction();
    // One placeholder per id; the ids are bound, not written into the SQL.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE trip_point_location SET sync = 1 WHERE tripPointLocationId IN (");
    // For ids [4, 9, 15] this appends ?,?,? and the loop binds 4, 9 and 15 to indexes 1 to 3; an
    // empty array yields IN (), which SQLite accepts and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, pointsIds.length);
    _stringBuilder.append(") ");
    // Compiled on every call, because the number of placeholders depends on the array length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (int _item : pointsIds) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Only the execution is inside the transaction; the ids are already bound by then.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TripPointLocation> getAllTripPoints() {
    return query("SELECT * FROM trip_point_location");
  }

  @Override
  public List<TripPointLocation> loadPointsNotSynchronized() {
    return query("SELECT * FROM trip_point_location WHERE sync  = 0");
  }

  /**
   * Runs a SELECT * without arguments and maps each row; a missing column throws from
   * getColumnIndexOrThrow.
   */
  private List<TripPointLocation> query(final String _sql) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "tripPointLocationId");
      final int _cursorIndexOfRegistrationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "registration_date");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "bearing");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final List<TripPointLocation> _result = new ArrayList<TripPointLocation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A NULL registration date stays null before it reaches toDate.
        final Long _tmpDate = _cursor.isNull(_cursorIndexOfRegistrationDate) ? null : _cursor.getLong(_cursorIndexOfRegistrationDate);
        _result.add(new TripPointLocation(_cursor.getInt(_cursorIndexOfId), __dateConverter.toDate(_tmpDate),
            _cursor.getDouble(_cursorIndexOfLatitude), _cursor.getDouble(_cursorIndexOfLongitude),
            _cursor.getInt(_cursorIndexOfBearing), _cursor.getInt(_cursorIndexOfSpeed),
            _cursor.getInt(_cursorIndexOfSync) != 0));
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally after the cursor closes, so it goes back to Room even when reading
      // throws.
      _statement.release();
    }
  }
}
