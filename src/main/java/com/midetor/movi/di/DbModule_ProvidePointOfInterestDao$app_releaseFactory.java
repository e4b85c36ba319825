/*
 * Supplies a PointsOfInterestDAO to the dependency graph by asking DbModule for it, passing the
 * AppDatabase taken from a provider. The instance get() and the static provideInstance both lead
 * to the static proxy method, which makes the module call and rejects a null result. Nothing is
 * cached in this class, so each get() reaches the module again.
 */
package com.midetor.movi.di;

import com.midetor.movi.db.AppDatabase;
import com.midetor.movi.db.daos.PointsOfInterestDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvidePointOfInterestDao$app_releaseFactory implements Factory<PointsOfInterestDAO> {
  private final DbModule module;

  /**
   * Read inside each get() rather than in the constructor, so the database is only requested when
   * a DAO is asked for.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DbModule_ProvidePointOfInterestDao$app_releaseFactory(DbModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public PointsOfInterestDAO get() {
    return provideInstance(module, appDatabaseProvider);
  }

  public static PointsOfInterestDAO provideInstance(DbModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return proxyProvidePointOfInterestDao$app_release(module, appDatabaseProvider.get());
  }

  public static DbModule_ProvidePointOfInterestDao$app_releaseFactory create(DbModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DbModule_ProvidePointOfInterestDao$app_releaseFactory(module, appDatabaseProvider);
  }

  public static PointsOfInterestDAO proxyProvidePointOfInterestDao$app_release(DbModule instance,
      AppDatabase appDatabase) {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null,
    // so the failure shows up at injection instead of at first use of the DAO.
    return Preconditions.checkNotNull(instance.providePointOfInterestDao$app_release(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
