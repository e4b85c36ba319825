/*
 * Provides a PassengerRecordEventsDao by asking DbModule to obtain it from an AppDatabase. Each
 * get() fetches from appDatabaseProvider through provideInstance and passes the database to the
 * proxy. The proxy calls the module and throws a NullPointerException on a null DAO. If
 * appDatabaseProvider wraps the database factory in this package, every DAO request also reaches
 * DbModule.provideDatabase unless that provider caches.
 */
package com.midetor.movi.di;

import com.midetor.movi.db.AppDatabase;
import com.midetor.movi.db.daos.PassengerRecordEventsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvidePassengerRecordEventsDao$app_releaseFactory implements Factory<PassengerRecordEventsDao> {
    private final DbModule module;

    /**
     * Held unresolved so the database is obtained only when a DAO is actually requested.
     */
    private final Provider<AppDatabase> appDatabaseProvider;

    public DbModule_ProvidePassengerRecordEventsDao$app_releaseFactory(DbModule module,
            Provider<AppDatabase> appDatabaseProvider) {
        this.module = module;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public PassengerRecordEventsDao get() {
        return provideInstance(module, appDatabaseProvider);
    }

    public static PassengerRecordEventsDao provideInstance(DbModule module,
            Provider<AppDatabase> appDatabaseProvider) {
        return proxyProvidePassengerRecordEventsDao$app_release(module, appDatabaseProvider.get());
    }

    public static DbModule_ProvidePassengerRecordEventsDao$app_releaseFactory create(
            DbModule module, Provider<AppDatabase> appDatabaseProvider) {
        return new DbModule_ProvidePassengerRecordEventsDao$app_releaseFactory(module, appDatabaseProvider);
    }

    public static PassengerRecordEventsDao proxyProvidePassengerRecordEventsDao$app_release(
            DbModule instance, AppDatabase appDatabase) {
        return Preconditions.checkNotNull(instance.providePassengerRecordEventsDao$app_release(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
    }
}
