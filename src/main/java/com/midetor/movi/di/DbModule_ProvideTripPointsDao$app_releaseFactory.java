/*
 * Builds TripPointsDao instances for injection by handing the AppDatabase from its provider to
 * DbModule's matching method. Both entry points, get() on an instance and the static
 * provideInstance, pass through the static proxy, which is where the module is called and where a
 * null is turned into an error. Each get() repeats the whole lookup because no result is stored.
 */
package com.midetor.movi.di;

import com.midetor.movi.db.AppDatabase;
import com.midetor.movi.db.daos.TripPointsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideTripPointsDao$app_releaseFactory implements Factory<TripPointsDao> {
  private final DbModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DbModule_ProvideTripPointsDao$app_releaseFactory(DbModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public TripPointsDao get() {
    return provideInstance(module, appDatabaseProvider);
  }

  public static TripPointsDao provideInstance(DbModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    // The database is fetched first and passed on as an argument, so the proxy can also be called
    // directly by code that already holds an AppDatabase.
    return proxyProvideTripPointsDao$app_release(module, appDatabaseProvider.get());
  }

  public static DbModule_ProvideTripPointsDao$app_releaseFactory create(DbModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DbModule_ProvideTripPointsDao$app_releaseFactory(module, appDatabaseProvider);
  }

  public static TripPointsDao proxyProvideTripPointsDao$app_release(DbModule instance,
      AppDatabase appDatabase) {
    // A null from the module stops injection here with a NullPointerException instead of leaving a
    // null DAO in a consumer.
    return Preconditions.checkNotNull(instance.provideTripPointsDao$app_release(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
