/*
 * Provides one Room database for the app and exposes its DAOs as singletons. Every DAO comes from
 * that same AppDatabase instance, so all of them share one connection pool and schema.
 */
package com.midetor.movi.di

import android.app.Application
import androidx.room.Room
import com.midetor.movi.db.AppDatabase
import com.midetor.movi.db.daos.PassengerRecordEventsDao
import com.midetor.movi.db.daos.PointsOfInterestDAO
import com.midetor.movi.db.daos.TripPointsDao
import com.midetor.movi.db.daos.TripsDao
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DbModule {

    @Singleton
    @Provides
    internal fun provideDatabase(application: Application): AppDatabase {

        // With no migration path for a schema version change, Room drops and recreates the tables
        // in MOVI.db, so stored rows are lost. allowMainThreadQueries lets DAO calls run on the UI
        // thread without Room throwing.
        return Room.databaseBuilder(application, AppDatabase::class.java, "MOVI.db")
            .fallbackToDestructiveMigration()
            .allowMainThreadQueries()
            .build()
    }

    @Singleton
    @Provides
    internal fun provideTripPointsDao(appDatabase: AppDatabase): TripPointsDao {

        return appDatabase.tripPointsDao()
    }


    @Singleton
    @Provides
    internal fun providePassengerRecordEventsDao(appDatabase: AppDatabase): PassengerRecordEventsDao {

        return appDatabase.passengerRecordEventsDao()
    }


    @Singleton
    @Provides
    internal fun provideTripsDao(appDatabase: AppDatabase): TripsDao {

        return appDatabase.tripsDao()
    }


    @Singleton
    @Provides
    internal fun providePointOfInterestDao(appDatabase: AppDatabase): PointsOfInterestDAO {

        return appDatabase.pointsOfInterestDao()
    }


}
