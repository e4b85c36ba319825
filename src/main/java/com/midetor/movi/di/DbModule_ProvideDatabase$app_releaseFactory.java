/*
 * Supplies an AppDatabase by passing the Application from applicationProvider to
 * DbModule.provideDatabase. get() runs provideInstance, which fetches the Application and calls
 * the proxy. The proxy throws a NullPointerException if the module returns null. No database is
 * cached in this factory, so each get() asks the module again.
 */
package com.midetor.movi.di;

import android.app.Application;

import com.midetor.movi.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideDatabase$app_releaseFactory implements Factory<AppDatabase> {
    private final DbModule module;

    private final Provider<Application> applicationProvider;

    public DbModule_ProvideDatabase$app_releaseFactory(DbModule module,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public AppDatabase get() {
        return provideInstance(module, applicationProvider);
    }

    /**
     * The Application is fetched on each call rather than at construction, so the factory can be
     * created before that binding is needed.
     */
    public static AppDatabase provideInstance(DbModule module,
            Provider<Application> applicationProvider) {
        return proxyProvideDatabase$app_release(module, applicationProvider.get());
    }

    public static DbModule_ProvideDatabase$app_releaseFactory create(DbModule module,
            Provider<Application> applicationProvider) {
        return new DbModule_ProvideDatabase$app_releaseFactory(module, applicationProvider);
    }

    public static AppDatabase proxyProvideDatabase$app_release(DbModule instance,
            Application application) {
        return Preconditions.checkNotNull(instance.provideDatabase$app_release(application), "Cannot return null from a non-@Nullable @Provides method");
    }
}
