/*
 * Builds the app's network stack for Dagger: one Gson, one OkHttpClient that carries the
 * connectivity and authorization interceptors, and one Retrofit rooted at the server's /api/ path.
 * Every web service interface except the refresh-token one is created from that Retrofit. Each
 * provider is @Singleton, so each service proxy is built once per AppComponent and then shared.
 * The refresh-token service gets its own Retrofit over a bare OkHttpClient.
 */
package com.midetor.movi.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.midetor.movi.api.BoardingsWebService
import com.midetor.movi.api.PassengerEventsService
import com.midetor.movi.api.PointsOfInterestService
import com.midetor.movi.api.RefreshTokenWebService
import com.midetor.movi.api.RouteService
import com.midetor.movi.api.SecurityWebService
import com.midetor.movi.api.StartTripSourceWebService
import com.midetor.movi.api.TripPointsService
import com.midetor.movi.api.TripsService
import com.midetor.movi.utilities.retrofit.interceptors.AuthorizationInterceptor
import com.midetor.movi.utilities.retrofit.interceptors.ConnectivityInterceptor
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
class ApiModule {


    @Provides
    @Singleton
    internal fun provideGson(): Gson {
        // Dates are read and written to the second, with no fraction and no zone suffix, so API
        // date fields are expected in that shape.
        return GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create()
    }

    @Provides
    @Singleton
    internal fun provideOkHttpClient(authorizationInterceptor: AuthorizationInterceptor, connectivityInterceptor: ConnectivityInterceptor): OkHttpClient {
        // Application interceptors run in the order they are added, so the connectivity
        // interceptor sees each request before the authorization interceptor does.
        return OkHttpClient.Builder().addInterceptor(connectivityInterceptor).addInterceptor(authorizationInterceptor)
            .build()
    }


    @Provides
    @Singleton
    internal fun provideRetrofit(gson: Gson, okHttpClient: OkHttpClient): Retrofit {
        // The host comes from the movi.server system property and falls back to a default.
        // Appending /api/ gives the trailing slash Retrofit requires: a property value X yields
        // X/api/, and relative endpoint paths resolve under it. RxJava2CallAdapterFactory lets
        // service methods return RxJava 2 types.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("movi.server", "https://server.example") + "/api/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build()
    }


    @Provides
    @Singleton
    internal fun provideTripPointsApiService(retrofit: Retrofit): TripPointsService {
        return retrofit.create(TripPointsService::class.java)
    }

    @Provides
    @Singleton
    internal fun provideTripService(retrofit: Retrofit): TripsService {
        return retrofit.create(TripsService::class.java)
    }

    @Provides
    @Singleton
    internal fun provicePassengerEventsService(retrofit: Retrofit): PassengerEventsService {
        return retrofit.create(PassengerEventsService::class.java)
    }

    @Provides
    @Singleton
    internal fun provideSecurityService(retrofit: Retrofit): SecurityWebService {
        return retrofit.create(SecurityWebService::class.java)
    }

    @Provides
    @Singleton
    internal fun provideStartTripSourcesService(retrofit: Retrofit): StartTripSourceWebService {
        return retrofit.create(StartTripSourceWebService::class.java)
    }

    @Provides
    @Singleton
    internal fun provideRoutesService(retrofit: Retrofit): RouteService {
        return retrofit.create(RouteService::class.java)
    }

    @Provides
    @Singleton
    internal fun providePointOfInterestService(retrofit: Retrofit): PointsOfInterestService {
        return retrofit.create(PointsOfInterestService::class.java)
    }

    @Provides
    @Singleton
    internal fun provideRefreshTokenWebService(gson: Gson): RefreshTokenWebService {
        // Calls provideRetrofit directly with a fresh OkHttpClient instead of the injected one.
        // Refresh-token requests therefore pass through neither interceptor and use a Retrofit
        // instance separate from the other services'.
        return provideRetrofit(gson, OkHttpClient()).create(
            RefreshTokenWebService::class.java)
    }


    @Provides
    @Singleton
    internal fun provideBoardingsWebService(retrofit: Retrofit): BoardingsWebService {
        return retrofit.create(BoardingsWebService::class.java)
    }


}
