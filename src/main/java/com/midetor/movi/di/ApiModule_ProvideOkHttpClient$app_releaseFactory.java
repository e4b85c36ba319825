/*
 * Builds an OkHttpClient through ApiModule from two interceptors, each taken from its own
 * Provider. get() passes both providers to provideInstance, which fetches the authorization
 * interceptor first and the connectivity interceptor second. The proxy then forwards them to the
 * module method in that same order and rejects a null client. The factory keeps no client between
 * calls, so each get() asks the module again.
 */
package com.midetor.movi.di;

import com.midetor.movi.utilities.retrofit.interceptors.AuthorizationInterceptor;
import com.midetor.movi.utilities.retrofit.interceptors.ConnectivityInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideOkHttpClient$app_releaseFactory implements Factory<OkHttpClient> {
    private final ApiModule module;

    /**
     * Both interceptor providers stay unresolved until get(), so constructing this factory builds
     * neither interceptor.
     */
    private final Provider<AuthorizationInterceptor> authorizationInterceptorProvider;

    private final Provider<ConnectivityInterceptor> connectivityInterceptorProvider;

    public ApiModule_ProvideOkHttpClient$app_releaseFactory(ApiModule module,
            Provider<AuthorizationInterceptor> authorizationInterceptorProvider,
            Provider<ConnectivityInterceptor> connectivityInterceptorProvider) {
        this.module = module;
        this.authorizationInterceptorProvider = authorizationInterceptorProvider;
        this.connectivityInterceptorProvider = connectivityInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideInstance(module, authorizationInterceptorProvider, connectivityInterceptorProvider);
    }

    /**
     * Both providers are fetched before the module call, so a failure while building either
     * interceptor shows up here rather than inside the module method.
     */
    public static OkHttpClient provideInstance(ApiModule module,
            Provider<AuthorizationInterceptor> authorizationInterceptorProvider,
            Provider<ConnectivityInterceptor> connectivityInterceptorProvider) {
        return proxyProvideOkHttpClient$app_release(module, authorizationInterceptorProvider.get(), connectivityInterceptorProvider.get());
    }

    public static ApiModule_ProvideOkHttpClient$app_releaseFactory create(ApiModule module,
            Provider<AuthorizationInterceptor> authorizationInterceptorProvider,
            Provider<ConnectivityInterceptor> connectivityInterceptorProvider) {
        return new ApiModule_ProvideOkHttpClient$app_releaseFactory(module, authorizationInterceptorProvider, connectivityInterceptorProvider);
    }

    public static OkHttpClient proxyProvideOkHttpClient$app_release(ApiModule instance,
            AuthorizationInterceptor authorizationInterceptor,
            ConnectivityInterceptor connectivityInterceptor) {
        return Preconditions.checkNotNull(instance.provideOkHttpClient$app_release(authorizationInterceptor, connectivityInterceptor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
