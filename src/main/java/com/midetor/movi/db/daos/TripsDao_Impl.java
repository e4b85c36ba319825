/*
 * Saves, loads and clears CurrentActiveTrip rows through one RoomDatabase. insertCurrentTripInfo
 * binds the trip into 19 columns and flattens the nested start location into the last four.
 * getCurrentTripInfo reads the first row back and rebuilds that nesting, and deleteTripInfo
 * empties the table. Dates go through DateConverter and the trip mode through TripModeConverter in
 * both directions, while the small bind and get helpers turn null into SQL NULL and back for
 * nullable values.
 */
package com.midetor.movi.db.daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.midetor.movi.db.configuration.DateConverter;
import com.midetor.movi.db.configuration.TripModeConverter;
import com.midetor.movi.dtos.shared.DTOPointPosition;
import com.midetor.movi.dtos.trips.DTOTripLocationInfo;
import com.midetor.movi.model.CurrentActiveTrip;

import java.util.Date;

/**
 * Room-backed implementation of TripsDao over the current_active_trip table, whose one row is the
 * driver's current trip. The embedded start location is stored in the address, batteryLevel,
 * latitude and longitude columns.
 */
public final class TripsDao_Impl implements TripsDao {
  private final RoomDatabase __db;

  /**
   * With OR REPLACE, a trip whose row conflicts with a stored one replaces that row instead of
   * failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCurrentActiveTrip;

  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Stores the trip mode as an int column and maps it back when reading.
   */
  private final TripModeConverter __tripModeConverter = new TripModeConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteTripInfo;

  public TripsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCurrentActiveTrip = new EntityInsertionAdapter<CurrentActiveTrip>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order is the bind index order below; indexes 16 to 19 come from the
        // start location info.
        return "INSERT OR REPLACE INTO `current_active_trip`(`trip_id`,`trip_number`,`transport_id`,`created_at`,`start_date`,`end_date`,`route_id`,`route_name`,`transportNumber`,`tripMode`,`sub_account_id`,`account_id`,`subAccountName`,`route_duration`,`request_transfer_code`,`address`,`batteryLevel`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CurrentActiveTrip value) {
        stmt.bindLong(1, value.getTripId());
        bindString(stmt, 2, value.getTripNumber());
        stmt.bindLong(3, value.getTransportId());
        bindLong(stmt, 4, __dateConverter.fromDate(value.getCreatedAt()));
        bindLong(stmt, 5, __dateConverter.fromDate(value.getStartDate()));
        bindLong(stmt, 6, __dateConverter.fromDate(value.getEndDate()));
        stmt.bindLong(7, value.getRouteId());
        bindString(stmt, 8, value.getRouteName());
        bindString(stmt, 9, value.getTransportNumber());
        // Bound as the int returned by toInt; reading maps it back with toTripModeType.
        stmt.bindLong(10, __tripModeConverter.toInt(value.getTripMode()));
        stmt.bindLong(11, value.getSubAccountId());
        stmt.bindLong(12, value.getAccountId());
        bindString(stmt, 13, value.getSubAccountName());
        // Route duration is a nullable Integer: 45 is widened and bound as 45L, null stays NULL,
        // and reading narrows the value back with intValue.
        bindLong(stmt, 14, value.getRouteDuration() == null ? null : value.getRouteDuration().longValue());
        bindString(stmt, 15, value.getRequestTransferCode());
        final DTOTripLocationInfo _tmpStartedLocationInfo = value.getStartedLocationInfo();
        // With no start location info, all four columns are NULL; with info but no position, only
        // latitude and longitude are NULL.
        if (_tmpStartedLocationInfo != null) {
          bindString(stmt, 16, _tmpStartedLocationInfo.getAddress());
          stmt.bindLong(17, _tmpStartedLocationInfo.getBatteryLevel());
          final DTOPointPosition _tmpLocation = _tmpStartedLocationInfo.getLocation();
          if (_tmpLocation != null) {
            stmt.bindDouble(18, _tmpLocation.getLatitude());
            stmt.bindDouble(19, _tmpLocation.getLongitude());
          } else {
            stmt.bindNull(18);
            stmt.bindNull(19);
          }
        } else {
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
      }
    };
    this.__preparedStmtOfDeleteTripInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM current_active_trip";
      }
    };
  }

  /**
   * Binds SQL NULL for a null string, because bindString rejects null with an exception.
   */
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  private static void bindLong(SupportSQLiteStatement stmt, int index, Long value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value);
    }
  }

  @Override
  public void insertCurrentTripInfo(final CurrentActiveTrip currentActiveTrip) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCurrentActiveTrip.insert(currentActiveTrip);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTripInfo() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after the transaction ends, so it
    // goes back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTripInfo.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTripInfo.release(_stmt);
    }
  }

  /**
   * Returns null when no trip is stored.
   */
  @Override
  public CurrentActiveTrip getCurrentTripInfo() {
    // LIMIT 1 reads only the first row; without ORDER BY, SQLite decides which row that is when
    // several are stored.
    final String _sql = "SELECT * FROM current_active_trip LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      if (!_cursor.moveToFirst()) {
        return null;
      }
      // Read through getLong, so a NULL date reaches toDate as null.
      final Date _tmpCreatedAt = __dateConverter.toDate(getLong(_cursor, "created_at"));
      final Date _tmpStartDate = __dateConverter.toDate(getLong(_cursor, "start_date"));
      final Date _tmpEndDate = __dateConverter.toDate(getLong(_cursor, "end_date"));
      final Long _tmpRouteDuration = getLong(_cursor, "route_duration");
      // Reading always builds the start location and its position, even for a trip stored without
      // them, so the result never carries a null startedLocationInfo.
      final DTOPointPosition _tmpLocation = new DTOPointPosition(
          _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "latitude")),
          _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "longitude")));
      final DTOTripLocationInfo _tmpStartedLocationInfo = new DTOTripLocationInfo(_tmpLocation,
          getString(_cursor, "address"),
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "batteryLevel")));
      // The constructor order differs from the column order: the start location comes right after
      // route_name, followed by transportNumber and the mode.
      return new CurrentActiveTrip(
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "trip_id")),
          getString(_cursor, "trip_number"),
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "transport_id")),
          _tmpCreatedAt, _tmpStartDate, _tmpEndDate,
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "route_id")),
          getString(_cursor, "route_name"),
          _tmpStartedLocationInfo,
          getString(_cursor, "transportNumber"),
          __tripModeConverter.toTripModeType(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "tripMode"))),
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "sub_account_id")),
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "account_id")),
          getString(_cursor, "subAccountName"),
          _tmpRouteDuration == null ? null : _tmpRouteDuration.intValue(),
          getString(_cursor, "request_transfer_code"));
    } finally {
      _cursor.close();
      // Released in finally after the cursor closes, so it goes back to Room even when reading
      // throws.
      _statement.release();
    }
  }

  /**
   * Resolves the column by name on every call, throwing if it is missing, and checks isNull so
   * that NULL becomes null.
   */
  private static Long getLong(Cursor cursor, String column) {
    final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(index) ? null : cursor.getLong(index);
  }

  /**
   * Resolves the column by name like getLong, but passes the cursor's value through without an
   * isNull check.
   */
  private static String getString(Cursor cursor, String column) {
    return cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, column));
  }
}
