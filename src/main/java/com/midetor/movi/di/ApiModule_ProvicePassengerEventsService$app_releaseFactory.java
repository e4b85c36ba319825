/*
 * Supplies a PassengerEventsService to the Dagger graph by asking ApiModule to build one from a
 * Retrofit taken from a Provider. get() hands off to the static provideInstance, which fetches the
 * Retrofit first and then passes it to the proxy. The Retrofit is fetched on every call, and this
 * class caches nothing.
 */
package com.midetor.movi.di;

import com.midetor.movi.api.PassengerEventsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvicePassengerEventsService$app_releaseFactory implements Factory<PassengerEventsService> {
    private final ApiModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ApiModule_ProvicePassengerEventsService$app_releaseFactory(ApiModule module,
                                                                       Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public PassengerEventsService get() {
        return provideInstance(module, retrofitProvider);
    }

    /**
     * Static so a component can build the service without holding a factory object. Because
     * retrofitProvider.get() runs here, that provider's scoping decides whether Retrofit is
     * shared.
     */
    public static PassengerEventsService provideInstance(ApiModule module,
                                                          Provider<Retrofit> retrofitProvider) {
        return proxyProvicePassengerEventsService$app_release(module, retrofitProvider.get());
    }

    public static ApiModule_ProvicePassengerEventsService$app_releaseFactory create(ApiModule module,
                                                                                     Provider<Retrofit> retrofitProvider) {
        return new ApiModule_ProvicePassengerEventsService$app_releaseFactory(module, retrofitProvider);
    }

    /**
     * If the module method returns null, this throws a NullPointerException with the given
     * message, so a null never reaches an injection site.
     */
    public static PassengerEventsService proxyProvicePassengerEventsService$app_release(
            ApiModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.provicePassengerEventsService$app_release(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
