/*
 * Builds the app's object graph. A builder takes the Application and creates default API, database
 * and location-update modules, and the component then wires each shared dependency once in
 * initialize as a lazily created, cached provider. MOVIApp is injected with three dispatching
 * injectors whose class-keyed maps hand out a fresh subcomponent builder for MainActivity, three
 * services and one broadcast receiver. The MainActivity subcomponent adds view-model factories and
 * its own fragment map, and every fragment gets a ViewModelFactory over those factories. All
 * subcomponents read the top-level providers, so repositories, Retrofit, OkHttp and the database
 * are shared by the activity, the services and the receiver.
 */
package com.midetor.movi.di;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.location.LocationRequest;
import com.google.gson.Gson;
import com.microsoft.signalr.HubConnection;
import com.midetor.movi.MOVIApp;
import com.midetor.movi.MOVIApp_MembersInjector;
import com.midetor.movi.MainActivity;
import com.midetor.movi.MainActivity_MembersInjector;
import com.midetor.movi.MainViewModel;
import com.midetor.movi.MainViewModel_Factory;
import com.midetor.movi.api.BoardingsWebService;
import com.midetor.movi.api.PassengerEventsService;
import com.midetor.movi.api.PointsOfInterestService;
import com.midetor.movi.api.RefreshTokenWebService;
import com.midetor.movi.api.RouteService;
import com.midetor.movi.api.SecurityWebService;
import com.midetor.movi.api.StartTripSourceWebService;
import com.midetor.movi.api.TripPointsService;
import com.midetor.movi.api.TripsService;
import com.midetor.movi.business_logic.boardings_leavings.BLPassengerEvents_Factory;
import com.midetor.movi.db.AppDatabase;
import com.midetor.movi.db.daos.PassengerRecordEventsDao;
import com.midetor.movi.db.daos.PointsOfInterestDAO;
import com.midetor.movi.db.daos.TripPointsDao;
import com.midetor.movi.db.daos.TripsDao;
import com.midetor.movi.repositories.BoardingsRepository;
import com.midetor.movi.repositories.BoardingsRepository_Factory;
import com.midetor.movi.repositories.CancelTripTransfersRepository;
import com.midetor.movi.repositories.CancelTripTransfersRepository_Factory;
import com.midetor.movi.repositories.PointsOfInterestRepository;
import com.midetor.movi.repositories.PointsOfInterestRepository_Factory;
import com.midetor.movi.repositories.RoutesRepository;
import com.midetor.movi.repositories.RoutesRepository_Factory;
import com.midetor.movi.repositories.SecurityRepository_Factory;
import com.midetor.movi.repositories.StartTripSourcesRepository;
import com.midetor.movi.repositories.StartTripSourcesRepository_Factory;
import com.midetor.movi.repositories.TakeTripTransfersRepository;
import com.midetor.movi.repositories.TakeTripTransfersRepository_Factory;
import com.midetor.movi.repositories.TripDetailsRepository;
import com.midetor.movi.repositories.TripDetailsRepository_Factory;
import com.midetor.movi.repositories.TripPointsRepository;
import com.midetor.movi.repositories.TripPointsRepository_Factory;
import com.midetor.movi.repositories.TripsRepository;
import com.midetor.movi.repositories.TripsRepository_Factory;
import com.midetor.movi.services.locationupdates.LocationUpdateService;
import com.midetor.movi.services.locationupdates.LocationUpdateService_MembersInjector;
import com.midetor.movi.services.locationupdates.TransportUpdateLocationCallBack;
import com.midetor.movi.services.locationupdates.geofences.GeofenceTransitionService;
import com.midetor.movi.services.locationupdates.geofences.GeofenceTransitionService_MembersInjector;
import com.midetor.movi.services.locationupdates.pulse_sender.PulseSender;
import com.midetor.movi.ui.HomeFragment;
import com.midetor.movi.ui.HomeFragment_MembersInjector;
import com.midetor.movi.ui.LoginFragment;
import com.midetor.movi.ui.LoginFragment_MembersInjector;
import com.midetor.movi.ui.LoginViewModel;
import com.midetor.movi.ui.LoginViewModel_Factory;
import com.midetor.movi.ui.security.ChangeMyPasswordFragment;
import com.midetor.movi.ui.security.ChangeMyPasswordFragment_MembersInjector;
import com.midetor.movi.ui.security.ChangeMyPasswordViewModel;
import com.midetor.movi.ui.security.ChangeMyPasswordViewModel_Factory;
import com.midetor.movi.ui.trips.ui.createtrip.CreateTripFragment;
import com.midetor.movi.ui.trips.ui.createtrip.CreateTripFragment_MembersInjector;
import com.midetor.movi.ui.trips.ui.createtrip.CreateTripViewModel;
import com.midetor.movi.ui.trips.ui.createtrip.CreateTripViewModel_Factory;
import com.midetor.movi.ui.trips.ui.currenttrip.CurrentTripFragment;
import com.midetor.movi.ui.trips.ui.currenttrip.CurrentTripFragment_MembersInjector;
import com.midetor.movi.ui.trips.ui.currenttrip.CurrentTripViewModel;
import com.midetor.movi.ui.trips.ui.currenttrip.CurrentTripViewModel_Factory;
import com.midetor.movi.ui.trips.ui.currenttrip.boardings.BoardingsFragment;
import com.midetor.movi.ui.trips.ui.currenttrip.boardings.BoardingsFragment_MembersInjector;
import com.midetor.movi.ui.trips.ui.currenttrip.boardings.BoardingsViewModel;
import com.midetor.movi.ui.trips.ui.currenttrip.boardings.BoardingsViewModel_Factory;
import com.midetor.movi.ui.trips.ui.currenttrip.boardings.RecordBoardingFragment;
import com.midetor.movi.ui.trips.ui.currenttrip.boardings.RecordBoardingFragment_MembersInjector;
import com.midetor.movi.ui.trips.ui.currenttrip.boardings.RecordBoardingViewModel;
import com.midetor.movi.ui.trips.ui.currenttrip.boardings.RecordBoardingViewModel_Factory;
import com.midetor.movi.ui.trips.ui.currenttrip.map.CurrentTripMapFragment;
import com.midetor.movi.ui.trips.ui.currenttrip.map.CurrentTripMapFragment_MembersInjector;
import com.midetor.movi.ui.trips.ui.currenttrip.map.route.end_of_route.EndOfTripGeofenceIntent;
import com.midetor.movi.ui.trips.ui.currenttrip.points_of_interest.GeofenceBroadcastReceiving;
import com.midetor.movi.ui.trips.ui.currenttrip.points_of_interest.GeofenceBroadcastReceiving_MembersInjector;
import com.midetor.movi.ui.trips.ui.currenttrip.points_of_interest.PointsOfInterestFragment;
import com.midetor.movi.ui.trips.ui.currenttrip.points_of_interest.PointsOfInterestFragment_MembersInjector;
import com.midetor.movi.ui.trips.ui.currenttrip.points_of_interest.PointsOfInterestGeofenceManager;
import com.midetor.movi.ui.trips.ui.currenttrip.points_of_interest.PointsOfInterestViewModel;
import com.midetor.movi.ui.trips.ui.currenttrip.points_of_interest.PointsOfInterestViewModel_Factory;
import com.midetor.movi.ui.trips.ui.my_trips.MyTripsFragment;
import com.midetor.movi.ui.trips.ui.my_trips.MyTripsFragment_MembersInjector;
import com.midetor.movi.ui.trips.ui.my_trips.MyTripsListViewModel;
import com.midetor.movi.ui.trips.ui.my_trips.MyTripsListViewModel_Factory;
import com.midetor.movi.ui.trips.ui.trip_details.TripDetailsFragment;
import com.midetor.movi.ui.trips.ui.trip_details.TripDetailsFragment_MembersInjector;
import com.midetor.movi.ui.trips.ui.trip_details.TripDetailsViewModel;
import com.midetor.movi.ui.trips.ui.trip_details.TripDetailsViewModel_Factory;
import com.midetor.movi.ui.trips.ui.trip_transfer.take_trip.TakeTransferTripFragment;
import com.midetor.movi.ui.trips.ui.trip_transfer.take_trip.TakeTransferTripFragment_MembersInjector;
import com.midetor.movi.ui.trips.ui.trip_transfer.take_trip.TakeTransferTripViewModel;
import com.midetor.movi.ui.trips.ui.trip_transfer.take_trip.TakeTransferTripViewModel_Factory;
import com.midetor.movi.ui.trips.ui.trip_transfer.transfer_trip.TransferTripFragment;
import com.midetor.movi.ui.trips.ui.trip_transfer.transfer_trip.TransferTripFragment_MembersInjector;
import com.midetor.movi.ui.trips.ui.trip_transfer.transfer_trip.TransferTripViewModel;
import com.midetor.movi.ui.trips.ui.trip_transfer.transfer_trip.TransferTripViewModel_Factory;
import com.midetor.movi.utilities.retrofit.interceptors.AuthorizationInterceptor;
import com.midetor.movi.utilities.retrofit.interceptors.AuthorizationInterceptor_Factory;
import com.midetor.movi.utilities.retrofit.interceptors.ConnectivityInterceptor;
import com.midetor.movi.utilities.retrofit.interceptors.ConnectivityInterceptor_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Implements AppComponent and can only be created through builder(), because the constructor is
 * private. The inner subcomponent classes are non-static, so they read this component's provider
 * fields directly instead of receiving them as arguments.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The same Application that applicationProvider returns, kept as a plain field for the one place
   * that needs the object itself rather than a provider: the location callback built in the
   * location-update service subcomponent.
   */
  private Application application;

  /**
   * Wraps the builder's Application as a fixed-instance provider. The authorization interceptor,
   * the connectivity interceptor and the database all take the Application from here.
   */
  private Provider<Application> applicationProvider;

  /**
   * A singleton once created. It depends on the refresh-token service and is one of the two
   * interceptors handed to the OkHttp client.
   */
  private Provider<AuthorizationInterceptor> authorizationInterceptorProvider;

  private Provider<BoardingsRepository> boardingsRepositoryProvider;

  private Provider<CancelTripTransfersRepository> cancelTripTransfersRepositoryProvider;

  private Provider<ConnectivityInterceptor> connectivityInterceptorProvider;

  /**
   * This field and the next four each return a new subcomponent builder on every get. Nothing is
   * therefore shared between two injections of the same activity, service or receiver class beyond
   * the top-level singletons.
   */
  private Provider<ServiceBuilderModule_EndOfTripGeofenceIntent$app_release.EndOfTripGeofenceIntentSubcomponent.Builder> endOfTripGeofenceIntentSubcomponentBuilderProvider;

  private Provider<BroadcastReceiverModule_ContributesGeofencesReceiver.GeofenceBroadcastReceivingSubcomponent.Builder> geofenceBroadcastReceivingSubcomponentBuilderProvider;

  private Provider<ServiceBuilderModule_GeofenceTransitionService$app_release.GeofenceTransitionServiceSubcomponent.Builder> geofenceTransitionServiceSubcomponentBuilderProvider;

  private Provider<ServiceBuilderModule_LocationUpdateService$app_release.LocationUpdateServiceSubcomponent.Builder> locationUpdateServiceSubcomponentBuilderProvider;

  private Provider<MainActivityModule_ContributeMainActivity.MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;

  /**
   * Shared by the current-trip and points-of-interest view models, the take-transfer repository,
   * the geofence service and receiver, and the location-update service and its geofence manager,
   * so all of them see one instance.
   */
  private Provider<PointsOfInterestRepository> pointsOfInterestRepositoryProvider;

  private Provider<PassengerEventsService> provicePassengerEventsService$app_releaseProvider;

  private Provider<BoardingsWebService> provideBoardingsWebService$app_releaseProvider;

  /**
   * One database for the whole graph. The four DAO providers all obtain their DAO from this single
   * instance.
   */
  private Provider<AppDatabase> provideDatabase$app_releaseProvider;

  private Provider<Gson> provideGson$app_releaseProvider;

  /**
   * A single hub connection. LocationUpdateService and the location callback built for it receive
   * the same connection object.
   */
  private Provider<HubConnection> provideHubConnection$app_releaseProvider;

  private Provider<LocationRequest> provideLocationRequest$app_releaseProvider;

  /**
   * One client that carries the authorization and connectivity interceptors. Every service created
   * from the shared Retrofit goes through it.
   */
  private Provider<OkHttpClient> provideOkHttpClient$app_releaseProvider;

  private Provider<PassengerRecordEventsDao> providePassengerRecordEventsDao$app_releaseProvider;

  private Provider<PointsOfInterestDAO> providePointOfInterestDao$app_releaseProvider;

  private Provider<PointsOfInterestService> providePointOfInterestService$app_releaseProvider;

  private Provider<RefreshTokenWebService> provideRefreshTokenWebService$app_releaseProvider;

  /**
   * The one Retrofit instance, combining the shared Gson and OkHttp client. Every API service
   * except the refresh-token service is created from it.
   */
  private Provider<Retrofit> provideRetrofit$app_releaseProvider;

  private Provider<RouteService> provideRoutesService$app_releaseProvider;

  private Provider<SecurityWebService> provideSecurityService$app_releaseProvider;

  private Provider<StartTripSourceWebService> provideStartTripSourcesService$app_releaseProvider;

  private Provider<TripPointsService> provideTripPointsApiService$app_releaseProvider;

  private Provider<TripPointsDao> provideTripPointsDao$app_releaseProvider;

  private Provider<TripsService> provideTripService$app_releaseProvider;

  private Provider<TripsDao> provideTripsDao$app_releaseProvider;

  /**
   * Read only by the current-trip view model factory.
   */
  private Provider<RoutesRepository> routesRepositoryProvider;

  private Provider<StartTripSourcesRepository> startTripSourcesRepositoryProvider;

  private Provider<TakeTripTransfersRepository> takeTripTransfersRepositoryProvider;

  private Provider<TripDetailsRepository> tripDetailsRepositoryProvider;

  /**
   * Read only by the PulseSender created for the location-update service.
   */
  private Provider<TripPointsRepository> tripPointsRepositoryProvider;

  /**
   * Used by the current-trip and transfer-trip view models, the take-transfer repository and the
   * location-update service.
   */
  private Provider<TripsRepository> tripsRepositoryProvider;

  /**
   * Private, so a component only comes out of Builder.build. By then the Application has been
   * checked and default modules filled in. All wiring happens in initialize, before the object is
   * returned.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);

  }

  /**
   * Entry point. Callers set the Application on the returned builder and then call build.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every top-level provider in dependency order. Each factory receives provider fields by
   * value, so a field must be assigned before any later statement passes it along; otherwise the
   * factory would capture null. For example, Retrofit needs the Gson and OkHttp fields set
   * earlier, and OkHttp needs both interceptors. Nothing is created here: each DoubleCheck wrapper
   * makes its object on the first get and returns that same object afterwards.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each get returns a new MainActivitySubcomponentBuilder. Because the activity dispatch map
    // holds this provider, every MainActivity injection builds its own subcomponent with its own
    // view-model and fragment-injector wiring.
    this.mainActivitySubcomponentBuilderProvider = new Provider<MainActivityModule_ContributeMainActivity.MainActivitySubcomponent.Builder>() {
      @Override
      public MainActivityModule_ContributeMainActivity.MainActivitySubcomponent.Builder get() {
        return new MainActivitySubcomponentBuilder();
      }
    };
    // Supplies a builder for the location-update service subcomponent, one per injection of that
    // service.
    this.locationUpdateServiceSubcomponentBuilderProvider = new Provider<ServiceBuilderModule_LocationUpdateService$app_release.LocationUpdateServiceSubcomponent.Builder>() {
      @Override
      public ServiceBuilderModule_LocationUpdateService$app_release.LocationUpdateServiceSubcomponent.Builder get() {
        return new LocationUpdateServiceSubcomponentBuilder();
      }
    };
    // Supplies a builder for the geofence transition service subcomponent, which only sets the
    // shared points-of-interest repository.
    this.geofenceTransitionServiceSubcomponentBuilderProvider = new Provider<ServiceBuilderModule_GeofenceTransitionService$app_release.GeofenceTransitionServiceSubcomponent.Builder>() {
      @Override
      public ServiceBuilderModule_GeofenceTransitionService$app_release.GeofenceTransitionServiceSubcomponent.Builder get() {
        return new GeofenceTransitionServiceSubcomponentBuilder();
      }
    };
    // The end-of-trip subcomponent sets no members, but its builder provider is still listed in
    // the service map so dispatch finds an entry for that class.
    this.endOfTripGeofenceIntentSubcomponentBuilderProvider = new Provider<ServiceBuilderModule_EndOfTripGeofenceIntent$app_release.EndOfTripGeofenceIntentSubcomponent.Builder>() {
      @Override
      public ServiceBuilderModule_EndOfTripGeofenceIntent$app_release.EndOfTripGeofenceIntentSubcomponent.Builder get() {
        return new EndOfTripGeofenceIntentSubcomponentBuilder();
      }
    };
    // The only broadcast-receiver entry; it is consumed by the receiver map.
    this.geofenceBroadcastReceivingSubcomponentBuilderProvider = new Provider<BroadcastReceiverModule_ContributesGeofencesReceiver.GeofenceBroadcastReceivingSubcomponent.Builder>() {
      @Override
      public BroadcastReceiverModule_ContributesGeofencesReceiver.GeofenceBroadcastReceivingSubcomponent.Builder get() {
        return new GeofenceBroadcastReceivingSubcomponentBuilder();
      }
    };
    // Gson is wired first because both the refresh-token service and Retrofit take its provider.
    this.provideGson$app_releaseProvider = DoubleCheck.provider(ApiModule_ProvideGson$app_releaseFactory.create(builder.apiModule));
    // InstanceFactory wraps the already checked Application. Its get returns that same object
    // every time, so no caching wrapper is needed.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // Built from Gson alone, not from the shared Retrofit, which keeps the graph free of cycles.
    // The authorization interceptor needs this service, and the OkHttp client behind Retrofit
    // needs the interceptor. If this service were made from Retrofit, the interceptor, service,
    // Retrofit and client would each depend on the next in a loop.
    this.provideRefreshTokenWebService$app_releaseProvider = DoubleCheck.provider(ApiModule_ProvideRefreshTokenWebService$app_releaseFactory.create(builder.apiModule, provideGson$app_releaseProvider));
    // Needs the Application and the refresh-token service, so both fields must already be assigned
    // above.
    this.authorizationInterceptorProvider = DoubleCheck.provider(AuthorizationInterceptor_Factory.create(applicationProvider, provideRefreshTokenWebService$app_releaseProvider));
    // Needs only the Application. It is a singleton like the authorization interceptor beside it.
    this.connectivityInterceptorProvider = DoubleCheck.provider(ConnectivityInterceptor_Factory.create(applicationProvider));
    // Takes both interceptor providers. Because the result is DoubleCheck-wrapped, the client and
    // its interceptors are built once, on the first request, and every later get returns the same
    // client.
    this.provideOkHttpClient$app_releaseProvider = DoubleCheck.provider(ApiModule_ProvideOkHttpClient$app_releaseFactory.create(builder.apiModule, authorizationInterceptorProvider, connectivityInterceptorProvider));
    // Depends on the two singletons above. The Gson passed here is the same instance the
    // refresh-token service received.
    this.provideRetrofit$app_releaseProvider = DoubleCheck.provider(ApiModule_ProvideRetrofit$app_releaseFactory.create(builder.apiModule, provideGson$app_releaseProvider, provideOkHttpClient$app_releaseProvider));
    // The trip service is reused by five consumers: the trips, trip-details, cancel-transfer and
    // take-transfer repositories, and the my-trips view model.
    this.provideTripService$app_releaseProvider = DoubleCheck.provider(ApiModule_ProvideTripService$app_releaseFactory.create(builder.apiModule, provideRetrofit$app_releaseProvider));
    // The database needs the Application as its context. It is created lazily on the first DAO
    // request, not during initialize.
    this.provideDatabase$app_releaseProvider = DoubleCheck.provider(DbModule_ProvideDatabase$app_releaseFactory.create(builder.dbModule, applicationProvider));
    // This DAO provider and the three below each obtain their DAO from the shared database
    // provider, so all four DAOs belong to one database object.
    this.providePassengerRecordEventsDao$app_releaseProvider = DoubleCheck.provider(DbModule_ProvidePassengerRecordEventsDao$app_releaseFactory.create(builder.dbModule, provideDatabase$app_releaseProvider));
    this.provideTripPointsDao$app_releaseProvider = DoubleCheck.provider(DbModule_ProvideTripPointsDao$app_releaseFactory.create(builder.dbModule, provideDatabase$app_releaseProvider));
    this.provideTripsDao$app_releaseProvider = DoubleCheck.provider(DbModule_ProvideTripsDao$app_releaseFactory.create(builder.dbModule, provideDatabase$app_releaseProvider));
    this.providePointOfInterestDao$app_releaseProvider = DoubleCheck.provider(DbModule_ProvidePointOfInterestDao$app_releaseFactory.create(builder.dbModule, provideDatabase$app_releaseProvider));
    // TripsRepository combines the trip API service and four DAOs, so it must follow all five of
    // those assignments.
    this.tripsRepositoryProvider = DoubleCheck.provider(TripsRepository_Factory.create(provideTripService$app_releaseProvider, providePassengerRecordEventsDao$app_releaseProvider, provideTripPointsDao$app_releaseProvider, provideTripsDao$app_releaseProvider, providePointOfInterestDao$app_releaseProvider));
    this.provideRoutesService$app_releaseProvider = DoubleCheck.provider(ApiModule_ProvideRoutesService$app_releaseFactory.create(builder.apiModule, provideRetrofit$app_releaseProvider));
    // Each repository here is also a singleton. For example, the same RoutesRepository reaches
    // every CurrentTripViewModel that is ever created.
    this.routesRepositoryProvider = DoubleCheck.provider(RoutesRepository_Factory.create(provideRoutesService$app_releaseProvider));
    this.providePointOfInterestService$app_releaseProvider = DoubleCheck.provider(ApiModule_ProvidePointOfInterestService$app_releaseFactory.create(builder.apiModule, provideRetrofit$app_releaseProvider));
    // Uses both the points-of-interest network service and the local points-of-interest DAO.
    this.pointsOfInterestRepositoryProvider = DoubleCheck.provider(PointsOfInterestRepository_Factory.create(providePointOfInterestService$app_releaseProvider, providePointOfInterestDao$app_releaseProvider));
    this.provideStartTripSourcesService$app_releaseProvider = DoubleCheck.provider(ApiModule_ProvideStartTripSourcesService$app_releaseFactory.create(builder.apiModule, provideRetrofit$app_releaseProvider));
    // Wraps the start-trip-sources service; only the create-trip view model reads it.
    this.startTripSourcesRepositoryProvider = DoubleCheck.provider(StartTripSourcesRepository_Factory.create(provideStartTripSourcesService$app_releaseProvider));
    this.provicePassengerEventsService$app_releaseProvider = DoubleCheck.provider(ApiModule_ProvicePassengerEventsService$app_releaseFactory.create(builder.apiModule, provideRetrofit$app_releaseProvider));
    this.provideBoardingsWebService$app_releaseProvider = DoubleCheck.provider(ApiModule_ProvideBoardingsWebService$app_releaseFactory.create(builder.apiModule, provideRetrofit$app_releaseProvider));
    // Takes the passenger-events service, the boardings service and the passenger-record DAO. The
    // DAO is the same instance TripsRepository received.
    this.boardingsRepositoryProvider = DoubleCheck.provider(BoardingsRepository_Factory.create(provicePassengerEventsService$app_releaseProvider, provideBoardingsWebService$app_releaseProvider, providePassengerRecordEventsDao$app_releaseProvider));
    // The security service has no cached repository at this level. The activity subcomponent wraps
    // this provider in its own uncached SecurityRepository factory.
    this.provideSecurityService$app_releaseProvider = DoubleCheck.provider(ApiModule_ProvideSecurityService$app_releaseFactory.create(builder.apiModule, provideRetrofit$app_releaseProvider));
    // Trip details combine the boardings service with the trip service.
    this.tripDetailsRepositoryProvider = DoubleCheck.provider(TripDetailsRepository_Factory.create(provideBoardingsWebService$app_releaseProvider, provideTripService$app_releaseProvider));
    // Needs only the trip service; the transfer-trip view model reads it.
    this.cancelTripTransfersRepositoryProvider = DoubleCheck.provider(CancelTripTransfersRepository_Factory.create(provideTripService$app_releaseProvider));
    // Depends on three repository singletons as well as the trip service, so it must come after
    // all of them. It shares those exact instances with the view models and the location-update
    // service.
    this.takeTripTransfersRepositoryProvider = DoubleCheck.provider(TakeTripTransfersRepository_Factory.create(provideTripService$app_releaseProvider, tripsRepositoryProvider, pointsOfInterestRepositoryProvider, boardingsRepositoryProvider));
    // The location-update module supplies the hub connection and the location request with no
    // other inputs.
    this.provideHubConnection$app_releaseProvider = DoubleCheck.provider(LocationUpdatesModule_ProvideHubConnection$app_releaseFactory.create(builder.locationUpdatesModule));
    this.provideLocationRequest$app_releaseProvider = DoubleCheck.provider(LocationUpdatesModule_ProvideLocationRequest$app_releaseFactory.create(builder.locationUpdatesModule));
    // Stored here as well so the location callback can take the Application directly. It is the
    // same object applicationProvider returns.
    this.application = builder.application;
    // The trip-points API service and its repository are read only through the PulseSender made
    // for the location-update service.
    this.provideTripPointsApiService$app_releaseProvider = DoubleCheck.provider(ApiModule_ProvideTripPointsApiService$app_releaseFactory.create(builder.apiModule, provideRetrofit$app_releaseProvider));
    this.tripPointsRepositoryProvider = DoubleCheck.provider(TripPointsRepository_Factory.create(provideTripPointsDao$app_releaseProvider, provideTripPointsApiService$app_releaseProvider));
  }

  /**
   * Called with the app instance. It fills the three dispatching injectors the app uses to inject
   * activities, services and receivers.
   */
  @Override
  public void inject(MOVIApp movIApp) {
    injectMOVIApp(movIApp);
  }

  /**
   * Each getter builds a new DispatchingAndroidInjector over a newly built map. Calling inject
   * twice would therefore give the app fresh injectors that hold the same providers.
   */
  private MOVIApp injectMOVIApp(MOVIApp instance) {
    MOVIApp_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfActivity());
    MOVIApp_MembersInjector.injectDispatchingServiceInjector(instance, getDispatchingAndroidInjectorOfService());
    MOVIApp_MembersInjector.injectDispatchBroadcastReceiverInjector(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    return instance;
  }

  /**
   * Holds one entry, MainActivity. The raw Provider cast is needed because Java generics are
   * invariant: a provider typed with the subcomponent builder is not a provider of
   * AndroidInjector.Factory, even when the builder is one. An Activity of any other class has no
   * entry, so dispatching an injection for it fails.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> getActivityInjectorFactories() {
    return Collections.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>singletonMap(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider);
  }

  /**
   * DispatchingAndroidInjector looks up the runtime class of the instance it is asked to inject.
   * It gets a new builder from the matching provider, seeds the builder with that instance, and
   * builds the subcomponent that performs the injection.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getActivityInjectorFactories());
  }

  /**
   * Three services, with capacity 3 matching the three puts. Example: injecting a
   * GeofenceTransitionService finds GeofenceTransitionService.class, gets a new
   * GeofenceTransitionServiceSubcomponentBuilder, and the built subcomponent sets the service's
   * repository.
   */
  private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>> getServiceInjectorFactories() {
    return MapBuilder.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>newMapBuilder(3).put(LocationUpdateService.class, (Provider) locationUpdateServiceSubcomponentBuilderProvider).put(GeofenceTransitionService.class, (Provider) geofenceTransitionServiceSubcomponentBuilderProvider).put(EndOfTripGeofenceIntent.class, (Provider) endOfTripGeofenceIntentSubcomponentBuilderProvider).build();
  }

  /**
   * Handed to the app as its service injector. It uses the same lookup-seed-build path as the
   * activity dispatcher.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getServiceInjectorFactories());
  }

  /**
   * A single receiver class, using the same raw-cast pattern as the activity map.
   */
  private Map<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>> getBroadcastReceiverInjectorFactories() {
    return Collections.<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>singletonMap(GeofenceBroadcastReceiving.class, (Provider) geofenceBroadcastReceivingSubcomponentBuilderProvider);
  }

  /**
   * Handed to the app as its broadcast-receiver injector.
   */
  private DispatchingAndroidInjector<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getBroadcastReceiverInjectorFactories());
  }

  /**
   * Per-activity subcomponent: a new one is built for each injected MainActivity. It holds the
   * view-model factories and fragment-builder providers that the fragments injected through this
   * activity share. All repositories and services still come from the enclosing component's
   * singletons.
   */
  private final class MainActivitySubcomponentImpl implements MainActivityModule_ContributeMainActivity.MainActivitySubcomponent {
    /**
     * A plain factory, not wrapped in DoubleCheck. Nothing in this subcomponent caches what its
     * factories produce, unlike the top-level singletons.
     */
    private BLPassengerEvents_Factory bLPassengerEventsProvider;

    /**
     * The thirteen fragment-builder providers declared here feed the fragment map. Each one is set
     * once in initialize and returns a new builder on every get.
     */
    private Provider<FragmentBuildersModule_ContributeCurrentTripFragment.CurrentTripFragmentSubcomponent.Builder> currentTripFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeRecordBoardingFragment.RecordBoardingFragmentSubcomponent.Builder> recordBoardingFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeHomeFragment.HomeFragmentSubcomponent.Builder> homeFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeCreateTripFragment.CreateTripFragmentSubcomponent.Builder> createTripFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeCurrentTripMapFragment.CurrentTripMapFragmentSubcomponent.Builder> currentTripMapFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeBoardingsFragment.BoardingsFragmentSubcomponent.Builder> boardingsFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeLoginFragment.LoginFragmentSubcomponent.Builder> loginFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeChangePasswordFragment.ChangeMyPasswordFragmentSubcomponent.Builder> changeMyPasswordFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributePointsOfInterestsFragment.PointsOfInterestFragmentSubcomponent.Builder> pointsOfInterestFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeMyTripsListFragment.MyTripsFragmentSubcomponent.Builder> myTripsFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeTripDetailsFragment.TripDetailsFragmentSubcomponent.Builder> tripDetailsFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeTransferTripFragment.TransferTripFragmentSubcomponent.Builder> transferTripFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeTakeTransferTripFragment.TakeTransferTripFragmentSubcomponent.Builder> takeTransferTripFragmentSubcomponentBuilderProvider;

    /**
     * The view-model factory fields supply the map behind ViewModelFactory. Each wraps top-level
     * repository providers, so different view model objects still reach shared repositories.
     */
    private CurrentTripViewModel_Factory currentTripViewModelProvider;

    private CreateTripViewModel_Factory createTripViewModelProvider;

    private RecordBoardingViewModel_Factory recordBoardingViewModelProvider;

    private BoardingsViewModel_Factory boardingsViewModelProvider;

    /**
     * Feeds three view-model factories: login, change password and main.
     */
    private SecurityRepository_Factory securityRepositoryProvider;

    private LoginViewModel_Factory loginViewModelProvider;

    private ChangeMyPasswordViewModel_Factory changeMyPasswordViewModelProvider;

    private MainViewModel_Factory mainViewModelProvider;

    private PointsOfInterestViewModel_Factory pointsOfInterestViewModelProvider;

    private MyTripsListViewModel_Factory myTripsListViewModelProvider;

    private TripDetailsViewModel_Factory tripDetailsViewModelProvider;

    private TransferTripViewModel_Factory transferTripViewModelProvider;

    private TakeTransferTripViewModel_Factory takeTransferTripViewModelProvider;

    /**
     * Sets up all of its factories at once in initialize. Reaching this constructor means the
     * builder passed its seed check.
     */
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {

      initialize(builder);

    }

    /**
     * Order matters for the two chained factories. bLPassengerEventsProvider must be set before
     * recordBoardingViewModelProvider, and securityRepositoryProvider before the three view models
     * that take it; otherwise those factories would capture null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MainActivitySubcomponentBuilder builder) {
      // Takes the trips, routes and points-of-interest repositories, all top-level singletons read
      // through the outer instance.
      this.currentTripViewModelProvider = CurrentTripViewModel_Factory.create(tripsRepositoryProvider, routesRepositoryProvider, pointsOfInterestRepositoryProvider);
      this.createTripViewModelProvider = CreateTripViewModel_Factory.create(startTripSourcesRepositoryProvider);
      // Wraps the shared boardings repository. Only the record-boarding view model factory below
      // consumes it.
      this.bLPassengerEventsProvider = BLPassengerEvents_Factory.create(boardingsRepositoryProvider);
      this.recordBoardingViewModelProvider = RecordBoardingViewModel_Factory.create(bLPassengerEventsProvider);
      this.boardingsViewModelProvider = BoardingsViewModel_Factory.create(boardingsRepositoryProvider);
      // An uncached factory over the top-level security service. The same factory object is handed
      // to the three view-model factories below.
      this.securityRepositoryProvider = SecurityRepository_Factory.create(provideSecurityService$app_releaseProvider);
      this.loginViewModelProvider = LoginViewModel_Factory.create(securityRepositoryProvider);
      this.changeMyPasswordViewModelProvider = ChangeMyPasswordViewModel_Factory.create(securityRepositoryProvider);
      this.mainViewModelProvider = MainViewModel_Factory.create(securityRepositoryProvider);
      this.pointsOfInterestViewModelProvider = PointsOfInterestViewModel_Factory.create(pointsOfInterestRepositoryProvider);
      // Gets the trip API service directly rather than a repository.
      this.myTripsListViewModelProvider = MyTripsListViewModel_Factory.create(provideTripService$app_releaseProvider);
      this.tripDetailsViewModelProvider = TripDetailsViewModel_Factory.create(tripDetailsRepositoryProvider);
      // Takes two repositories: cancel-transfer and trips.
      this.transferTripViewModelProvider = TransferTripViewModel_Factory.create(cancelTripTransfersRepositoryProvider, tripsRepositoryProvider);
      // Receives the take-transfer repository, which itself holds the shared trips,
      // points-of-interest and boardings repositories.
      this.takeTransferTripViewModelProvider = TakeTransferTripViewModel_Factory.create(takeTripTransfersRepositoryProvider);
      // Thirteen fragment-builder providers follow, one per fragment class, each returning a fresh
      // builder per get. They populate the map behind MainActivity's fragment injector.
      this.currentTripFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeCurrentTripFragment.CurrentTripFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeCurrentTripFragment.CurrentTripFragmentSubcomponent.Builder get() {
          return new CurrentTripFragmentSubcomponentBuilder();
        }
      };
      this.recordBoardingFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeRecordBoardingFragment.RecordBoardingFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeRecordBoardingFragment.RecordBoardingFragmentSubcomponent.Builder get() {
          return new RecordBoardingFragmentSubcomponentBuilder();
        }
      };
      this.homeFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeHomeFragment.HomeFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeHomeFragment.HomeFragmentSubcomponent.Builder get() {
          return new HomeFragmentSubcomponentBuilder();
        }
      };
      this.createTripFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeCreateTripFragment.CreateTripFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeCreateTripFragment.CreateTripFragmentSubcomponent.Builder get() {
          return new CreateTripFragmentSubcomponentBuilder();
        }
      };
      this.currentTripMapFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeCurrentTripMapFragment.CurrentTripMapFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeCurrentTripMapFragment.CurrentTripMapFragmentSubcomponent.Builder get() {
          return new CurrentTripMapFragmentSubcomponentBuilder();
        }
      };
      this.boardingsFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeBoardingsFragment.BoardingsFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeBoardingsFragment.BoardingsFragmentSubcomponent.Builder get() {
          return new BoardingsFragmentSubcomponentBuilder();
        }
      };
      this.loginFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeLoginFragment.LoginFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeLoginFragment.LoginFragmentSubcomponent.Builder get() {
          return new LoginFragmentSubcomponentBuilder();
        }
      };
      this.changeMyPasswordFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeChangePasswordFragment.ChangeMyPasswordFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeChangePasswordFragment.ChangeMyPasswordFragmentSubcomponent.Builder get() {
          return new ChangeMyPasswordFragmentSubcomponentBuilder();
        }
      };
      this.pointsOfInterestFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributePointsOfInterestsFragment.PointsOfInterestFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributePointsOfInterestsFragment.PointsOfInterestFragmentSubcomponent.Builder get() {
          return new PointsOfInterestFragmentSubcomponentBuilder();
        }
      };
      this.myTripsFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeMyTripsListFragment.MyTripsFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeMyTripsListFragment.MyTripsFragmentSubcomponent.Builder get() {
          return new MyTripsFragmentSubcomponentBuilder();
        }
      };
      this.tripDetailsFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeTripDetailsFragment.TripDetailsFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeTripDetailsFragment.TripDetailsFragmentSubcomponent.Builder get() {
          return new TripDetailsFragmentSubcomponentBuilder();
        }
      };
      this.transferTripFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeTransferTripFragment.TransferTripFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeTransferTripFragment.TransferTripFragmentSubcomponent.Builder get() {
          return new TransferTripFragmentSubcomponentBuilder();
        }
      };
      this.takeTransferTripFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ContributeTakeTransferTripFragment.TakeTransferTripFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ContributeTakeTransferTripFragment.TakeTransferTripFragmentSubcomponent.Builder get() {
          return new TakeTransferTripFragmentSubcomponentBuilder();
        }
      };
    }

    /**
     * Invoked by the activity dispatcher after this subcomponent has been built for the given
     * MainActivity.
     */
    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    /**
     * The activity gets its own ViewModelFactory and its own fragment dispatcher. Fragments later
     * get separate ViewModelFactory objects built over the same per-activity view-model factory
     * fields.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      MainActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Twelve view models keyed by class, with capacity 12 matching the puts. A view-model class
     * absent from this map has no provider here.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getViewModelProviders() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(12).put(CurrentTripViewModel.class, (Provider) currentTripViewModelProvider).put(CreateTripViewModel.class, (Provider) createTripViewModelProvider).put(RecordBoardingViewModel.class, (Provider) recordBoardingViewModelProvider).put(BoardingsViewModel.class, (Provider) boardingsViewModelProvider).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(ChangeMyPasswordViewModel.class, (Provider) changeMyPasswordViewModelProvider).put(MainViewModel.class, (Provider) mainViewModelProvider).put(PointsOfInterestViewModel.class, (Provider) pointsOfInterestViewModelProvider).put(MyTripsListViewModel.class, (Provider) myTripsListViewModelProvider).put(TripDetailsViewModel.class, (Provider) tripDetailsViewModelProvider).put(TransferTripViewModel.class, (Provider) transferTripViewModelProvider).put(TakeTransferTripViewModel.class, (Provider) takeTransferTripViewModelProvider).build();
    }

    /**
     * Built fresh on each call, so the activity and each injected fragment hold different
     * ViewModelFactory instances over the same providers.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getViewModelProviders());
    }

    /**
     * Injected only into the activity. Fragments hosted by it are injected through this
     * dispatcher.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getFragmentInjectorFactories());
    }

    /**
     * Thirteen fragment classes, with capacity 13 matching the puts. A fragment class missing here
     * cannot be injected through the activity's dispatcher.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getFragmentInjectorFactories() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(13).put(CurrentTripFragment.class, (Provider) currentTripFragmentSubcomponentBuilderProvider).put(RecordBoardingFragment.class, (Provider) recordBoardingFragmentSubcomponentBuilderProvider).put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider).put(CreateTripFragment.class, (Provider) createTripFragmentSubcomponentBuilderProvider).put(CurrentTripMapFragment.class, (Provider) currentTripMapFragmentSubcomponentBuilderProvider).put(BoardingsFragment.class, (Provider) boardingsFragmentSubcomponentBuilderProvider).put(LoginFragment.class, (Provider) loginFragmentSubcomponentBuilderProvider).put(ChangeMyPasswordFragment.class, (Provider) changeMyPasswordFragmentSubcomponentBuilderProvider).put(PointsOfInterestFragment.class, (Provider) pointsOfInterestFragmentSubcomponentBuilderProvider).put(MyTripsFragment.class, (Provider) myTripsFragmentSubcomponentBuilderProvider).put(TripDetailsFragment.class, (Provider) tripDetailsFragmentSubcomponentBuilderProvider).put(TransferTripFragment.class, (Provider) transferTripFragmentSubcomponentBuilderProvider).put(TakeTransferTripFragment.class, (Provider) takeTransferTripFragmentSubcomponentBuilderProvider).build();
    }

    /**
     * Every fragment builder below follows this pattern. seedInstance rejects null through
     * Preconditions.checkNotNull, and build throws IllegalStateException naming the fragment class
     * if no seed was set, so seeding must come before build.
     */
    private final class CurrentTripFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeCurrentTripFragment.CurrentTripFragmentSubcomponent.Builder {
      private CurrentTripFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeCurrentTripFragment.CurrentTripFragmentSubcomponent build() {
        // Blocks a build without a seed. The message uses the fragment class's canonical name.
        if (seedInstance == null) {
          throw new IllegalStateException(CurrentTripFragment.class.getCanonicalName() + " must be set");
        }
        return new CurrentTripFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(CurrentTripFragment instance) {
        // A null instance fails here, at seeding, rather than later at build.
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Seed-then-build builder for the record-boarding fragment, with the same null and
     * missing-seed checks.
     */
    private final class RecordBoardingFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeRecordBoardingFragment.RecordBoardingFragmentSubcomponent.Builder {
      private RecordBoardingFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeRecordBoardingFragment.RecordBoardingFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(RecordBoardingFragment.class.getCanonicalName() + " must be set");
        }
        return new RecordBoardingFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RecordBoardingFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Seed-then-build builder for the home fragment.
     */
    private final class HomeFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeHomeFragment.HomeFragmentSubcomponent.Builder {
      private HomeFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeHomeFragment.HomeFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(HomeFragment.class.getCanonicalName() + " must be set");
        }
        return new HomeFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(HomeFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Seed-then-build builder for the create-trip fragment.
     */
    private final class CreateTripFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeCreateTripFragment.CreateTripFragmentSubcomponent.Builder {
      private CreateTripFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeCreateTripFragment.CreateTripFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(CreateTripFragment.class.getCanonicalName() + " must be set");
        }
        return new CreateTripFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(CreateTripFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Seed-then-build builder for the map fragment of the current trip.
     */
    private final class CurrentTripMapFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeCurrentTripMapFragment.CurrentTripMapFragmentSubcomponent.Builder {
      private CurrentTripMapFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeCurrentTripMapFragment.CurrentTripMapFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(CurrentTripMapFragment.class.getCanonicalName() + " must be set");
        }
        return new CurrentTripMapFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(CurrentTripMapFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Seed-then-build builder for the boardings list fragment.
     */
    private final class BoardingsFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeBoardingsFragment.BoardingsFragmentSubcomponent.Builder {
      private BoardingsFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeBoardingsFragment.BoardingsFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(BoardingsFragment.class.getCanonicalName() + " must be set");
        }
        return new BoardingsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(BoardingsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Seed-then-build builder for the login fragment.
     */
    private final class LoginFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeLoginFragment.LoginFragmentSubcomponent.Builder {
      private LoginFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeLoginFragment.LoginFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(LoginFragment.class.getCanonicalName() + " must be set");
        }
        return new LoginFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(LoginFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Seed-then-build builder for the change-password fragment.
     */
    private final class ChangeMyPasswordFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeChangePasswordFragment.ChangeMyPasswordFragmentSubcomponent.Builder {
      private ChangeMyPasswordFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeChangePasswordFragment.ChangeMyPasswordFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ChangeMyPasswordFragment.class.getCanonicalName() + " must be set");
        }
        return new ChangeMyPasswordFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ChangeMyPasswordFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Seed-then-build builder for the points-of-interest fragment.
     */
    private final class PointsOfInterestFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributePointsOfInterestsFragment.PointsOfInterestFragmentSubcomponent.Builder {
      private PointsOfInterestFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributePointsOfInterestsFragment.PointsOfInterestFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(PointsOfInterestFragment.class.getCanonicalName() + " must be set");
        }
        return new PointsOfInterestFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(PointsOfInterestFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Seed-then-build builder for the my-trips fragment.
     */
    private final class MyTripsFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeMyTripsListFragment.MyTripsFragmentSubcomponent.Builder {
      private MyTripsFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeMyTripsListFragment.MyTripsFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(MyTripsFragment.class.getCanonicalName() + " must be set");
        }
        return new MyTripsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(MyTripsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Seed-then-build builder for the trip-details fragment.
     */
    private final class TripDetailsFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeTripDetailsFragment.TripDetailsFragmentSubcomponent.Builder {
      private TripDetailsFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeTripDetailsFragment.TripDetailsFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(TripDetailsFragment.class.getCanonicalName() + " must be set");
        }
        return new TripDetailsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TripDetailsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Seed-then-build builder for the transfer-trip fragment.
     */
    private final class TransferTripFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeTransferTripFragment.TransferTripFragmentSubcomponent.Builder {
      private TransferTripFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeTransferTripFragment.TransferTripFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(TransferTripFragment.class.getCanonicalName() + " must be set");
        }
        return new TransferTripFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TransferTripFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Seed-then-build builder for the take-transfer fragment, the last entry in the fragment map.
     */
    private final class TakeTransferTripFragmentSubcomponentBuilder extends FragmentBuildersModule_ContributeTakeTransferTripFragment.TakeTransferTripFragmentSubcomponent.Builder {
      private TakeTransferTripFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeTakeTransferTripFragment.TakeTransferTripFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(TakeTransferTripFragment.class.getCanonicalName() + " must be set");
        }
        return new TakeTransferTripFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TakeTransferTripFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Holds no state of its own. Its inject sets the fragment's view-model factory from the
     * enclosing activity subcomponent.
     */
    private final class CurrentTripFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeCurrentTripFragment.CurrentTripFragmentSubcomponent {
      private CurrentTripFragmentSubcomponentImpl(CurrentTripFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(CurrentTripFragment fragment) {
        injectCurrentTripFragment(fragment);
      }

      private CurrentTripFragment injectCurrentTripFragment(CurrentTripFragment instance) {
        // Gets a new ViewModelFactory from the enclosing activity subcomponent. A
        // CurrentTripViewModel made through it uses the same singleton repositories as every other
        // view model.
        CurrentTripFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        return instance;
      }
    }

    /**
     * Same single-member injection as the other fragment subcomponents, here for the
     * record-boarding fragment.
     */
    private final class RecordBoardingFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeRecordBoardingFragment.RecordBoardingFragmentSubcomponent {
      private RecordBoardingFragmentSubcomponentImpl(RecordBoardingFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(RecordBoardingFragment fragment) {
        injectRecordBoardingFragment(fragment);
      }

      private RecordBoardingFragment injectRecordBoardingFragment(RecordBoardingFragment instance) {
        // The record-boarding view model reached through this factory runs through the
        // per-activity passenger-events factory.
        RecordBoardingFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        return instance;
      }
    }

    /**
     * Sets only the home fragment's view-model factory.
     */
    private final class HomeFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeHomeFragment.HomeFragmentSubcomponent {
      private HomeFragmentSubcomponentImpl(HomeFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(HomeFragment fragment) {
        injectHomeFragment(fragment);
      }

      private HomeFragment injectHomeFragment(HomeFragment instance) {
        HomeFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        return instance;
      }
    }

    /**
     * Sets only the create-trip fragment's view-model factory.
     */
    private final class CreateTripFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeCreateTripFragment.CreateTripFragmentSubcomponent {
      private CreateTripFragmentSubcomponentImpl(CreateTripFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(CreateTripFragment fragment) {
        injectCreateTripFragment(fragment);
      }

      private CreateTripFragment injectCreateTripFragment(CreateTripFragment instance) {
        CreateTripFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        return instance;
      }
    }

    /**
     * Sets only the map fragment's view-model factory.
     */
    private final class CurrentTripMapFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeCurrentTripMapFragment.CurrentTripMapFragmentSubcomponent {
      private CurrentTripMapFragmentSubcomponentImpl(CurrentTripMapFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(CurrentTripMapFragment fragment) {
        injectCurrentTripMapFragment(fragment);
      }

      private CurrentTripMapFragment injectCurrentTripMapFragment(CurrentTripMapFragment instance) {
        CurrentTripMapFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        return instance;
      }
    }

    /**
     * Sets only the boardings fragment's view-model factory.
     */
    private final class BoardingsFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeBoardingsFragment.BoardingsFragmentSubcomponent {
      private BoardingsFragmentSubcomponentImpl(BoardingsFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(BoardingsFragment fragment) {
        injectBoardingsFragment(fragment);
      }

      private BoardingsFragment injectBoardingsFragment(BoardingsFragment instance) {
        BoardingsFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        return instance;
      }
    }

    /**
     * Sets only the login fragment's view-model factory. Login and change-password view models
     * both reach the same security repository factory.
     */
    private final class LoginFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeLoginFragment.LoginFragmentSubcomponent {
      private LoginFragmentSubcomponentImpl(LoginFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(LoginFragment fragment) {
        injectLoginFragment(fragment);
      }

      private LoginFragment injectLoginFragment(LoginFragment instance) {
        LoginFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        return instance;
      }
    }

    /**
     * Sets only the change-password fragment's view-model factory.
     */
    private final class ChangeMyPasswordFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeChangePasswordFragment.ChangeMyPasswordFragmentSubcomponent {
      private ChangeMyPasswordFragmentSubcomponentImpl(ChangeMyPasswordFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(ChangeMyPasswordFragment fragment) {
        injectChangeMyPasswordFragment(fragment);
      }

      private ChangeMyPasswordFragment injectChangeMyPasswordFragment(ChangeMyPasswordFragment instance) {
        ChangeMyPasswordFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        return instance;
      }
    }

    /**
     * Sets only the points-of-interest fragment's view-model factory.
     */
    private final class PointsOfInterestFragmentSubcomponentImpl implements FragmentBuildersModule_ContributePointsOfInterestsFragment.PointsOfInterestFragmentSubcomponent {
      private PointsOfInterestFragmentSubcomponentImpl(PointsOfInterestFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(PointsOfInterestFragment fragment) {
        injectPointsOfInterestFragment(fragment);
      }

      private PointsOfInterestFragment injectPointsOfInterestFragment(PointsOfInterestFragment instance) {
        PointsOfInterestFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        return instance;
      }
    }

    /**
     * Sets only the my-trips fragment's view-model factory.
     */
    private final class MyTripsFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeMyTripsListFragment.MyTripsFragmentSubcomponent {
      private MyTripsFragmentSubcomponentImpl(MyTripsFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(MyTripsFragment fragment) {
        injectMyTripsFragment(fragment);
      }

      private MyTripsFragment injectMyTripsFragment(MyTripsFragment instance) {
        MyTripsFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        return instance;
      }
    }

    /**
     * Sets only the trip-details fragment's view-model factory.
     */
    private final class TripDetailsFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeTripDetailsFragment.TripDetailsFragmentSubcomponent {
      private TripDetailsFragmentSubcomponentImpl(TripDetailsFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(TripDetailsFragment fragment) {
        injectTripDetailsFragment(fragment);
      }

      private TripDetailsFragment injectTripDetailsFragment(TripDetailsFragment instance) {
        TripDetailsFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        return instance;
      }
    }

    /**
     * Sets only the transfer-trip fragment's view-model factory.
     */
    private final class TransferTripFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeTransferTripFragment.TransferTripFragmentSubcomponent {
      private TransferTripFragmentSubcomponentImpl(TransferTripFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(TransferTripFragment fragment) {
        injectTransferTripFragment(fragment);
      }

      private TransferTripFragment injectTransferTripFragment(TransferTripFragment instance) {
        TransferTripFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        return instance;
      }
    }

    /**
     * Sets only the take-transfer fragment's view-model factory.
     */
    private final class TakeTransferTripFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeTakeTransferTripFragment.TakeTransferTripFragmentSubcomponent {
      private TakeTransferTripFragmentSubcomponentImpl(TakeTransferTripFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(TakeTransferTripFragment fragment) {
        injectTakeTransferTripFragment(fragment);
      }

      private TakeTransferTripFragment injectTakeTransferTripFragment(TakeTransferTripFragment instance) {
        TakeTransferTripFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        return instance;
      }
    }
  }

  /**
   * Builder for the activity subcomponent, with the same contract as the fragment builders: seed
   * it with the activity, then build. Null and missing seeds are rejected.
   */
  private final class MainActivitySubcomponentBuilder extends MainActivityModule_ContributeMainActivity.MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    @Override
    public MainActivityModule_ContributeMainActivity.MainActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects the location-update service with six members. The hub and the location request are
   * singletons, while the geofence manager, pulse sender and location callback are created new for
   * each injection.
   */
  private final class LocationUpdateServiceSubcomponentImpl implements ServiceBuilderModule_LocationUpdateService$app_release.LocationUpdateServiceSubcomponent {
    private LocationUpdateServiceSubcomponentImpl(LocationUpdateServiceSubcomponentBuilder builder) {

    }

    @Override
    public void inject(LocationUpdateService locationUpdateService) {
      injectLocationUpdateService(locationUpdateService);
    }

    private LocationUpdateService injectLocationUpdateService(LocationUpdateService instance) {
      // The same singleton hub that the callback built below also receives.
      LocationUpdateService_MembersInjector.injectHub(instance, provideHubConnection$app_releaseProvider.get());
      LocationUpdateService_MembersInjector.injectLocationRequest(instance, provideLocationRequest$app_releaseProvider.get());
      // A new manager for each injection, wrapping the shared points-of-interest repository.
      LocationUpdateService_MembersInjector.injectPointsOfInterestGeofenceManager(instance, getPointsOfInterestGeofenceManager());
      // These two repository members are the same singletons the activity's view models use.
      LocationUpdateService_MembersInjector.injectTripsRepository(instance, tripsRepositoryProvider.get());
      LocationUpdateService_MembersInjector.injectPointsOfInterestRepository(instance, pointsOfInterestRepositoryProvider.get());
      // Built last in this method, but it does not depend on the members set before it; its inputs
      // come straight from providers.
      LocationUpdateService_MembersInjector.injectLocationCallback(instance, getTransportUpdateLocationCallBack());
      return instance;
    }

    /**
     * Creates its manager on each call. No caching exists for this type.
     */
    private PointsOfInterestGeofenceManager getPointsOfInterestGeofenceManager() {
      return new PointsOfInterestGeofenceManager(pointsOfInterestRepositoryProvider.get());
    }

    /**
     * A new sender per call, wrapping the shared trip-points repository.
     */
    private PulseSender getPulseSender() {
      return new PulseSender(tripPointsRepositoryProvider.get());
    }

    /**
     * Combines the shared hub connection, the Application object itself rather than a provider,
     * and a new PulseSender.
     */
    private TransportUpdateLocationCallBack getTransportUpdateLocationCallBack() {
      return new TransportUpdateLocationCallBack(provideHubConnection$app_releaseProvider.get(), application, getPulseSender());
    }
  }

  /**
   * Seed-then-build builder for the location-update service subcomponent, with the usual null and
   * missing-seed checks.
   */
  private final class LocationUpdateServiceSubcomponentBuilder extends ServiceBuilderModule_LocationUpdateService$app_release.LocationUpdateServiceSubcomponent.Builder {
    private LocationUpdateService seedInstance;

    @Override
    public ServiceBuilderModule_LocationUpdateService$app_release.LocationUpdateServiceSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LocationUpdateService.class.getCanonicalName() + " must be set");
      }
      return new LocationUpdateServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LocationUpdateService instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Sets only the points-of-interest repository, the same singleton that the location-update
   * service and the geofence receiver get.
   */
  private final class GeofenceTransitionServiceSubcomponentImpl implements ServiceBuilderModule_GeofenceTransitionService$app_release.GeofenceTransitionServiceSubcomponent {
    private GeofenceTransitionServiceSubcomponentImpl(GeofenceTransitionServiceSubcomponentBuilder builder) {

    }

    @Override
    public void inject(GeofenceTransitionService service) {
      injectGeofenceTransitionService(service);
    }

    private GeofenceTransitionService injectGeofenceTransitionService(GeofenceTransitionService instance) {
      GeofenceTransitionService_MembersInjector.injectPointsOfInterestRepository(instance, pointsOfInterestRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Seed-then-build builder for the geofence transition service.
   */
  private final class GeofenceTransitionServiceSubcomponentBuilder extends ServiceBuilderModule_GeofenceTransitionService$app_release.GeofenceTransitionServiceSubcomponent.Builder {
    private GeofenceTransitionService seedInstance;

    @Override
    public ServiceBuilderModule_GeofenceTransitionService$app_release.GeofenceTransitionServiceSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(GeofenceTransitionService.class.getCanonicalName() + " must be set");
      }
      return new GeofenceTransitionServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GeofenceTransitionService instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent whose injection leaves the end-of-trip service untouched.
   */
  private final class EndOfTripGeofenceIntentSubcomponentImpl implements ServiceBuilderModule_EndOfTripGeofenceIntent$app_release.EndOfTripGeofenceIntentSubcomponent {
    private EndOfTripGeofenceIntentSubcomponentImpl(EndOfTripGeofenceIntentSubcomponentBuilder builder) {

    }

    /**
     * Has no members to set, so calling it has no effect on the service.
     */
    @Override
    public void inject(EndOfTripGeofenceIntent service) {
    }
  }

  /**
   * Seed-then-build builder for the end-of-trip service. It still rejects a null or missing seed
   * even though injection sets nothing.
   */
  private final class EndOfTripGeofenceIntentSubcomponentBuilder extends ServiceBuilderModule_EndOfTripGeofenceIntent$app_release.EndOfTripGeofenceIntentSubcomponent.Builder {
    private EndOfTripGeofenceIntent seedInstance;

    @Override
    public ServiceBuilderModule_EndOfTripGeofenceIntent$app_release.EndOfTripGeofenceIntentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(EndOfTripGeofenceIntent.class.getCanonicalName() + " must be set");
      }
      return new EndOfTripGeofenceIntentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EndOfTripGeofenceIntent instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Receiver subcomponent that sets the single shared points-of-interest repository.
   */
  private final class GeofenceBroadcastReceivingSubcomponentImpl implements BroadcastReceiverModule_ContributesGeofencesReceiver.GeofenceBroadcastReceivingSubcomponent {
    private GeofenceBroadcastReceivingSubcomponentImpl(GeofenceBroadcastReceivingSubcomponentBuilder builder) {

    }

    @Override
    public void inject(GeofenceBroadcastReceiving receiving) {
      injectGeofenceBroadcastReceiving(receiving);
    }

    /**
     * Sets the same repository instance the geofence transition service receives.
     */
    private GeofenceBroadcastReceiving injectGeofenceBroadcastReceiving(GeofenceBroadcastReceiving instance) {
      GeofenceBroadcastReceiving_MembersInjector.injectPointsOfInterestRepository(instance, pointsOfInterestRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Seed-then-build builder for the geofence broadcast receiver.
   */
  private final class GeofenceBroadcastReceivingSubcomponentBuilder extends BroadcastReceiverModule_ContributesGeofencesReceiver.GeofenceBroadcastReceivingSubcomponent.Builder {
    private GeofenceBroadcastReceiving seedInstance;

    @Override
    public BroadcastReceiverModule_ContributesGeofencesReceiver.GeofenceBroadcastReceivingSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(GeofenceBroadcastReceiving.class.getCanonicalName() + " must be set");
      }
      return new GeofenceBroadcastReceivingSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GeofenceBroadcastReceiving instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Collects the Application and the module instances. Only the Application has a setter here, so
   * the three modules are always the defaults that build creates.
   */
  private static final class Builder implements AppComponent.Builder {
    private ApiModule apiModule;

    private Application application;

    private DbModule dbModule;

    private LocationUpdatesModule locationUpdatesModule;

    /**
     * Missing modules get defaults first, then a missing Application throws IllegalStateException.
     * Calling build twice on one builder reuses the modules created the first time but makes a
     * second component with its own separate singletons.
     */
    @Override
    public AppComponent build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (dbModule == null) {
        this.dbModule = new DbModule();
      }
      if (locationUpdatesModule == null) {
        this.locationUpdatesModule = new LocationUpdatesModule();
      }
      // Checked after the module defaults, so on this failure the default modules have already
      // been created and stay on the builder.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Returns this builder so the call can be chained into build.
     */
    @Override
    public Builder application(Application application) {
      // A null Application is rejected at once with the NullPointerException thrown by
      // checkNotNull.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }
}
