/*
 * Delivers TripsDao objects to the graph by letting DbModule derive one from the AppDatabase
 * supplied by a provider. get() delegates to the static provideInstance, which resolves the
 * database and calls the static proxy; the proxy invokes the module and refuses a null return. The
 * class holds no DAO of its own, so repeated get() calls repeat the module call.
 */
package com.midetor.movi.di;

import com.midetor.movi.db.AppDatabase;
import com.midetor.movi.db.daos.TripsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideTripsDao$app_releaseFactory implements Factory<TripsDao> {
  private final DbModule module;

  /**
   * Held as a Provider and not as a database instance, so the database is resolved lazily on every
   * get().
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DbModule_ProvideTripsDao$app_releaseFactory(DbModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public TripsDao get() {
    return provideInstance(module, appDatabaseProvider);
  }

  public static TripsDao provideInstance(DbModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return proxyProvideTripsDao$app_release(module, appDatabaseProvider.get());
  }

  public static DbModule_ProvideTripsDao$app_releaseFactory create(DbModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DbModule_ProvideTripsDao$app_releaseFactory(module, appDatabaseProvider);
  }

  public static TripsDao proxyProvideTripsDao$app_release(DbModule instance,
      AppDatabase appDatabase) {
    // Throws a NullPointerException with this message when the module method yields null.
    return Preconditions.checkNotNull(instance.provideTripsDao$app_release(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
