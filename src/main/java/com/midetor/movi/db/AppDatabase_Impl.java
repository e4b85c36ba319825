/*
 * Opens and describes the app's SQLite database through Room, holding four tables: trip point
 * locations, passenger events, the current active trip and points of interest. createOpenHelper
 * builds a RoomOpenHelper whose delegate creates, drops and checks those tables, then hands the
 * opened connection to the base class. createInvalidationTracker registers the same four table
 * names so observers are told when they change. clearAllTables empties all four in one
 * transaction, and each DAO accessor lazily builds a single instance bound to this database. Table
 * names must stay in step across the CREATE, DROP, validation, tracker and DELETE statements.
 */
package com.midetor.movi.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.midetor.movi.db.daos.PassengerRecordEventsDao;
import com.midetor.movi.db.daos.PassengerRecordEventsDao_Impl;
import com.midetor.movi.db.daos.PointsOfInterestDAO;
import com.midetor.movi.db.daos.PointsOfInterestDAO_Impl;
import com.midetor.movi.db.daos.TripPointsDao;
import com.midetor.movi.db.daos.TripPointsDao_Impl;
import com.midetor.movi.db.daos.TripsDao;
import com.midetor.movi.db.daos.TripsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete AppDatabase that supplies the schema and the DAO instances, sharing itself with each
 * DAO so they all use one open helper.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field is null until its accessor first runs; volatile lets the unlocked fast-path
   * read see a fully built instance that another thread published.
   */
  private volatile TripPointsDao _tripPointsDao;

  private volatile PassengerRecordEventsDao _passengerRecordEventsDao;

  private volatile TripsDao _tripsDao;

  private volatile PointsOfInterestDAO _pointsOfInterestDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 18 is passed to the delegate, and the first string after it must equal the hash that
    // createAllTables writes into room_master_table, since the helper compares the stored hash on
    // open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(18) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT on tripPointLocationId keeps SQLite from reusing ids of deleted rows, so a
        // new point never takes an old id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trip_point_location` (`tripPointLocationId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `registration_date` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `bearing` INTEGER NOT NULL, `speed` INTEGER NOT NULL, `sync` INTEGER NOT NULL)");
        // passenger_id and passenger_name are the only nullable columns here; validateMigration
        // must keep them nullable (false) to match.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `record_passenger_event` (`record_passenger_event_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recording_date` INTEGER NOT NULL, `passenger_number` TEXT NOT NULL, `passenger_id` INTEGER, `passenger_name` TEXT, `event_type` INTEGER NOT NULL, `address` TEXT NOT NULL, `sync` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL)");
        // trip_id is a plain primary key without AUTOINCREMENT, so the caller supplies it; a
        // second row with the same trip_id clashes with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `current_active_trip` (`trip_id` INTEGER NOT NULL, `trip_number` TEXT NOT NULL, `transport_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `start_date` INTEGER, `end_date` INTEGER, `route_id` INTEGER NOT NULL, `route_name` TEXT, `transportNumber` TEXT NOT NULL, `tripMode` INTEGER NOT NULL, `sub_account_id` INTEGER NOT NULL, `account_id` INTEGER NOT NULL, `subAccountName` TEXT NOT NULL, `route_duration` INTEGER, `request_transfer_code` TEXT, `address` TEXT, `batteryLevel` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`trip_id`))");
        // point_of_interest_id is also caller-supplied; the four time columns are nullable, while
        // time_to_stay_in_point is required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `point_of_interest` (`point_of_interest_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `time_to_stay_in_point` INTEGER NOT NULL, `enter_time` INTEGER, `leaving_time` INTEGER, `enter_schedule_time` INTEGER, `leaving_schedule_time` INTEGER, `sync` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`point_of_interest_id`))");
        // Room's bookkeeping table holds one row, keyed 42, storing the schema hash checked on
        // later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the single row rather than adding a second one if this runs
        // again on the same file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9b4a89964f3aeba30e973fc348d417e0')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four entity tables are dropped; room_master_table is kept, and createAllTables
        // rewrites its row afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `trip_point_location`");
        _db.execSQL("DROP TABLE IF EXISTS `record_passenger_event`");
        _db.execSQL("DROP TABLE IF EXISTS `current_active_trip`");
        _db.execSQL("DROP TABLE IF EXISTS `point_of_interest`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered; an index loop walks them in
        // registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker is set up and callbacks run, so both can use
        // the open database through the base class.
        mDatabase = _db;
        // Sets up change tracking on this connection; it must follow the assignment above and
        // precede user callbacks that may query.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears FTS sync triggers before a migration runs; none of the four tables here is
        // declared as FTS.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each block builds the expected TableInfo and compares it to what TableInfo.read finds on
        // disk; the first mismatch throws, so later tables go unchecked.
        final HashMap<String, TableInfo.Column> _columnsTripPointLocation = new HashMap<String, TableInfo.Column>(7);
        // Column arguments are name, type affinity, not-null, and primary-key position: 1 marks
        // the sole key column, 0 all others.
        _columnsTripPointLocation.put("tripPointLocationId", new TableInfo.Column("tripPointLocationId", "INTEGER", true, 1));
        _columnsTripPointLocation.put("registration_date", new TableInfo.Column("registration_date", "INTEGER", true, 0));
        _columnsTripPointLocation.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
        _columnsTripPointLocation.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
        _columnsTripPointLocation.put("bearing", new TableInfo.Column("bearing", "INTEGER", true, 0));
        _columnsTripPointLocation.put("speed", new TableInfo.Column("speed", "INTEGER", true, 0));
        _columnsTripPointLocation.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0));
        // Empty foreign-key and index sets mean any index added to the table must also be added
        // here, or validation fails after migration.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripPointLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTripPointLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTripPointLocation = new TableInfo("trip_point_location", _columnsTripPointLocation, _foreignKeysTripPointLocation, _indicesTripPointLocation);
        final TableInfo _existingTripPointLocation = TableInfo.read(_db, "trip_point_location");
        // Equality covers table name, columns, foreign keys and indices; for example, a migration
        // that leaves bearing nullable yields notNull false on disk and throws.
        if (!_infoTripPointLocation.equals(_existingTripPointLocation)) {
          throw new IllegalStateException("Migration didn't properly handle trip_point_location(com.midetor.movi.model.TripPointLocation).\n"
                  + " Expected:\n" + _infoTripPointLocation + "\n"
                  + " Found:\n" + _existingTripPointLocation);
        }
        // Ten columns, matching the ten in the record_passenger_event CREATE statement; the map
        // size is only an initial capacity.
        final HashMap<String, TableInfo.Column> _columnsRecordPassengerEvent = new HashMap<String, TableInfo.Column>(10);
        _columnsRecordPassengerEvent.put("record_passenger_event_id", new TableInfo.Column("record_passenger_event_id", "INTEGER", true, 1));
        _columnsRecordPassengerEvent.put("recording_date", new TableInfo.Column("recording_date", "INTEGER", true, 0));
        _columnsRecordPassengerEvent.put("passenger_number", new TableInfo.Column("passenger_number", "TEXT", true, 0));
        _columnsRecordPassengerEvent.put("passenger_id", new TableInfo.Column("passenger_id", "INTEGER", false, 0));
        _columnsRecordPassengerEvent.put("passenger_name", new TableInfo.Column("passenger_name", "TEXT", false, 0));
        _columnsRecordPassengerEvent.put("event_type", new TableInfo.Column("event_type", "INTEGER", true, 0));
        _columnsRecordPassengerEvent.put("address", new TableInfo.Column("address", "TEXT", true, 0));
        _columnsRecordPassengerEvent.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0));
        _columnsRecordPassengerEvent.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
        _columnsRecordPassengerEvent.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordPassengerEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecordPassengerEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecordPassengerEvent = new TableInfo("record_passenger_event", _columnsRecordPassengerEvent, _foreignKeysRecordPassengerEvent, _indicesRecordPassengerEvent);
        final TableInfo _existingRecordPassengerEvent = TableInfo.read(_db, "record_passenger_event");
        if (!_infoRecordPassengerEvent.equals(_existingRecordPassengerEvent)) {
          throw new IllegalStateException("Migration didn't properly handle record_passenger_event(com.midetor.movi.model.RecordPassengerEvent).\n"
                  + " Expected:\n" + _infoRecordPassengerEvent + "\n"
                  + " Found:\n" + _existingRecordPassengerEvent);
        }
        // Nineteen columns to match the current_active_trip CREATE statement; start_date,
        // end_date, route_name, route_duration, request_transfer_code and address are nullable
        // there and false here.
        final HashMap<String, TableInfo.Column> _columnsCurrentActiveTrip = new HashMap<String, TableInfo.Column>(19);
        _columnsCurrentActiveTrip.put("trip_id", new TableInfo.Column("trip_id", "INTEGER", true, 1));
        _columnsCurrentActiveTrip.put("trip_number", new TableInfo.Column("trip_number", "TEXT", true, 0));
        _columnsCurrentActiveTrip.put("transport_id", new TableInfo.Column("transport_id", "INTEGER", true, 0));
        _columnsCurrentActiveTrip.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0));
        _columnsCurrentActiveTrip.put("start_date", new TableInfo.Column("start_date", "INTEGER", false, 0));
        _columnsCurrentActiveTrip.put("end_date", new TableInfo.Column("end_date", "INTEGER", false, 0));
        _columnsCurrentActiveTrip.put("route_id", new TableInfo.Column("route_id", "INTEGER", true, 0));
        _columnsCurrentActiveTrip.put("route_name", new TableInfo.Column("route_name", "TEXT", false, 0));
        _columnsCurrentActiveTrip.put("transportNumber", new TableInfo.Column("transportNumber", "TEXT", true, 0));
        _columnsCurrentActiveTrip.put("tripMode", new TableInfo.Column("tripMode", "INTEGER", true, 0));
        _columnsCurrentActiveTrip.put("sub_account_id", new TableInfo.Column("sub_account_id", "INTEGER", true, 0));
        _columnsCurrentActiveTrip.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 0));
        _columnsCurrentActiveTrip.put("subAccountName", new TableInfo.Column("subAccountName", "TEXT", true, 0));
        _columnsCurrentActiveTrip.put("route_duration", new TableInfo.Column("route_duration", "INTEGER", false, 0));
        _columnsCurrentActiveTrip.put("request_transfer_code", new TableInfo.Column("request_transfer_code", "TEXT", false, 0));
        _columnsCurrentActiveTrip.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsCurrentActiveTrip.put("batteryLevel", new TableInfo.Column("batteryLevel", "INTEGER", true, 0));
        _columnsCurrentActiveTrip.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
        _columnsCurrentActiveTrip.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrentActiveTrip = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurrentActiveTrip = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurrentActiveTrip = new TableInfo("current_active_trip", _columnsCurrentActiveTrip, _foreignKeysCurrentActiveTrip, _indicesCurrentActiveTrip);
        final TableInfo _existingCurrentActiveTrip = TableInfo.read(_db, "current_active_trip");
        if (!_infoCurrentActiveTrip.equals(_existingCurrentActiveTrip)) {
          throw new IllegalStateException("Migration didn't properly handle current_active_trip(com.midetor.movi.model.CurrentActiveTrip).\n"
                  + " Expected:\n" + _infoCurrentActiveTrip + "\n"
                  + " Found:\n" + _existingCurrentActiveTrip);
        }
        // Point-of-interest check; its four nullable time columns must stay false here to match
        // their CREATE definition.
        final HashMap<String, TableInfo.Column> _columnsPointOfInterest = new HashMap<String, TableInfo.Column>(10);
        _columnsPointOfInterest.put("point_of_interest_id", new TableInfo.Column("point_of_interest_id", "INTEGER", true, 1));
        _columnsPointOfInterest.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsPointOfInterest.put("time_to_stay_in_point", new TableInfo.Column("time_to_stay_in_point", "INTEGER", true, 0));
        _columnsPointOfInterest.put("enter_time", new TableInfo.Column("enter_time", "INTEGER", false, 0));
        _columnsPointOfInterest.put("leaving_time", new TableInfo.Column("leaving_time", "INTEGER", false, 0));
        _columnsPointOfInterest.put("enter_schedule_time", new TableInfo.Column("enter_schedule_time", "INTEGER", false, 0));
        _columnsPointOfInterest.put("leaving_schedule_time", new TableInfo.Column("leaving_schedule_time", "INTEGER", false, 0));
        _columnsPointOfInterest.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0));
        _columnsPointOfInterest.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
        _columnsPointOfInterest.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPointOfInterest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPointOfInterest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPointOfInterest = new TableInfo("point_of_interest", _columnsPointOfInterest, _foreignKeysPointOfInterest, _indicesPointOfInterest);
        final TableInfo _existingPointOfInterest = TableInfo.read(_db, "point_of_interest");
        if (!_infoPointOfInterest.equals(_existingPointOfInterest)) {
          throw new IllegalStateException("Migration didn't properly handle point_of_interest(com.midetor.movi.model.PointOfInterest).\n"
                  + " Expected:\n" + _infoPointOfInterest + "\n"
                  + " Found:\n" + _existingPointOfInterest);
        }
      }

      // Nothing needs to run after a migration for this schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "9b4a89964f3aeba30e973fc348d417e0", "b0c05ea5953980be17e50d9efbf187e2");
    // The helper configuration reuses the context and database name from the Room configuration
    // and attaches the callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the Room configuration picks the SQLite helper implementation that receives
    // this callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no FTS shadow tables or database views are declared.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the created tables; a query on an unlisted table would not notify its
    // observers of writes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "trip_point_location","record_passenger_event","current_active_trip","point_of_interest");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless the database was built to allow main-thread queries, since
    // the deletes and VACUUM can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The transaction starts inside try so the finally block always ends it; if any DELETE throws,
    // setTransactionSuccessful is skipped and the deletes roll back.
    try {
      super.beginTransaction();
      // DELETE keeps the tables and their schema; only rows go, which the base class then reports
      // to the invalidation tracker.
      _db.execSQL("DELETE FROM `trip_point_location`");
      _db.execSQL("DELETE FROM `record_passenger_event`");
      _db.execSQL("DELETE FROM `current_active_trip`");
      _db.execSQL("DELETE FROM `point_of_interest`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves logged changes into the main file; the cursor is closed at
      // once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking: the unlocked read serves every call after the first, and the lock is
   * taken only while the field is still null.
   */
  @Override
  public TripPointsDao tripPointsDao() {
    if (_tripPointsDao != null) {
      return _tripPointsDao;
    } else {
      synchronized(this) {
        // The second null check inside the lock stops two threads that both saw null from building
        // two DAOs.
        if(_tripPointsDao == null) {
          _tripPointsDao = new TripPointsDao_Impl(this);
        }
        return _tripPointsDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern as tripPointsDao, here for passenger events.
   */
  @Override
  public PassengerRecordEventsDao passengerRecordEventsDao() {
    if (_passengerRecordEventsDao != null) {
      return _passengerRecordEventsDao;
    } else {
      synchronized(this) {
        if(_passengerRecordEventsDao == null) {
          _passengerRecordEventsDao = new PassengerRecordEventsDao_Impl(this);
        }
        return _passengerRecordEventsDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern, here for the trips DAO, locking on this database object.
   */
  @Override
  public TripsDao tripsDao() {
    if (_tripsDao != null) {
      return _tripsDao;
    } else {
      synchronized(this) {
        if(_tripsDao == null) {
          _tripsDao = new TripsDao_Impl(this);
        }
        return _tripsDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern for points of interest; every accessor locks on this, so
   * they briefly serialize on first use.
   */
  @Override
  public PointsOfInterestDAO pointsOfInterestDao() {
    if (_pointsOfInterestDAO != null) {
      return _pointsOfInterestDAO;
    } else {
      synchronized(this) {
        if(_pointsOfInterestDAO == null) {
          _pointsOfInterestDAO = new PointsOfInterestDAO_Impl(this);
        }
        return _pointsOfInterestDAO;
      }
    }
  }
}
