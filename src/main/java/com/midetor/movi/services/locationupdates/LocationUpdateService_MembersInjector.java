/*
 * Fills the injectable fields of an already constructed LocationUpdateService from six Dagger
 * providers. The providers are captured once, either through the constructor or the static create
 * method. Later, injectMembers pulls one value from each provider and hands it to a static
 * per-field setter. The setters write straight into the service's fields, so those fields must be
 * visible within this package. Nothing is written to the service until injectMembers runs.
 */
package com.midetor.movi.services.locationupdates;

import com.google.android.gms.location.LocationRequest;
import com.microsoft.signalr.HubConnection;
import com.midetor.movi.repositories.PointsOfInterestRepository;
import com.midetor.movi.repositories.TripsRepository;
import com.midetor.movi.ui.trips.ui.currenttrip.points_of_interest.PointsOfInterestGeofenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationUpdateService_MembersInjector
    implements MembersInjector<LocationUpdateService> {
  /**
   * Each provider is held rather than its value, so a fresh get() happens on every injectMembers
   * call. Whether two services end up sharing the same hub, request or repository object depends
   * on what each provider returns.
   */
  private final Provider<HubConnection> hubProvider;

  private final Provider<LocationRequest> locationRequestProvider;

  private final Provider<PointsOfInterestGeofenceManager>
      pointsOfInterestGeofenceManagerProvider;

  private final Provider<TripsRepository> tripsRepositoryProvider;

  private final Provider<PointsOfInterestRepository> pointsOfInterestRepositoryProvider;

  private final Provider<TransportUpdateLocationCallBack> locationCallbackProvider;

  public LocationUpdateService_MembersInjector(Provider<HubConnection> hubProvider,
      Provider<LocationRequest> locationRequestProvider,
      Provider<PointsOfInterestGeofenceManager> pointsOfInterestGeofenceManagerProvider,
      Provider<TripsRepository> tripsRepositoryProvider,
      Provider<PointsOfInterestRepository> pointsOfInterestRepositoryProvider,
      Provider<TransportUpdateLocationCallBack> locationCallbackProvider) {
    this.hubProvider = hubProvider;
    this.locationRequestProvider = locationRequestProvider;
    this.pointsOfInterestGeofenceManagerProvider = pointsOfInterestGeofenceManagerProvider;
    this.tripsRepositoryProvider = tripsRepositoryProvider;
    this.pointsOfInterestRepositoryProvider = pointsOfInterestRepositoryProvider;
    this.locationCallbackProvider = locationCallbackProvider;
  }

  /**
   * Static entry point that does the same as the constructor, but returns the instance typed as
   * the MembersInjector interface so callers depend only on that contract.
   */
  public static MembersInjector<LocationUpdateService> create(Provider<HubConnection> hubProvider,
      Provider<LocationRequest> locationRequestProvider,
      Provider<PointsOfInterestGeofenceManager> pointsOfInterestGeofenceManagerProvider,
      Provider<TripsRepository> tripsRepositoryProvider,
      Provider<PointsOfInterestRepository> pointsOfInterestRepositoryProvider,
      Provider<TransportUpdateLocationCallBack> locationCallbackProvider) {
    return new LocationUpdateService_MembersInjector(hubProvider, locationRequestProvider,
        pointsOfInterestGeofenceManagerProvider, tripsRepositoryProvider,
        pointsOfInterestRepositoryProvider, locationCallbackProvider);
  }

  @Override
  public void injectMembers(LocationUpdateService instance) {
    // Fields are assigned in a fixed order, hub first and location callback last. Each get() may
    // itself build further dependencies. If one throws, the fields set before it stay assigned and
    // the later ones are left untouched.
    injectHub(instance, hubProvider.get());
    injectLocationRequest(instance, locationRequestProvider.get());
    injectPointsOfInterestGeofenceManager(instance, pointsOfInterestGeofenceManagerProvider.get());
    injectTripsRepository(instance, tripsRepositoryProvider.get());
    injectPointsOfInterestRepository(instance, pointsOfInterestRepositoryProvider.get());
    injectLocationCallback(instance, locationCallbackProvider.get());
  }

  /**
   * The static setters let a caller inject one field with a value it already holds, bypassing the
   * providers; injectMembers routes every field through them.
   */
  public static void injectHub(LocationUpdateService instance, HubConnection hub) {
    instance.hub = hub;
  }

  public static void injectLocationRequest(LocationUpdateService instance,
      LocationRequest locationRequest) {
    instance.locationRequest = locationRequest;
  }

  public static void injectPointsOfInterestGeofenceManager(LocationUpdateService instance,
      PointsOfInterestGeofenceManager pointsOfInterestGeofenceManager) {
    instance.pointsOfInterestGeofenceManager = pointsOfInterestGeofenceManager;
  }

  public static void injectTripsRepository(LocationUpdateService instance,
      TripsRepository tripsRepository) {
    instance.tripsRepository = tripsRepository;
  }

  public static void injectPointsOfInterestRepository(LocationUpdateService instance,
      PointsOfInterestRepository pointsOfInterestRepository) {
    instance.pointsOfInterestRepository = pointsOfInterestRepository;
  }

  public static void injectLocationCallback(LocationUpdateService instance,
      TransportUpdateLocationCallBack locationCallback) {
    instance.locationCallback = locationCallback;
  }
}
