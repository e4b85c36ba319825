/*
 * Produces SecurityRepository instances for Dagger from a SecurityWebService provider. get()
 * delegates to provideInstance, which resolves the provider and constructs the repository. create
 * and newSecurityRepository accept a provider and a resolved value respectively.
 */
package com.midetor.movi.repositories;

import com.midetor.movi.api.SecurityWebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecurityRepository_Factory implements Factory<SecurityRepository> {
  /**
   * Despite its name, this field holds a provider of SecurityWebService, which is the
   * constructor's only dependency.
   */
  private final Provider<SecurityWebService> securityServiceProvider;

  public SecurityRepository_Factory(Provider<SecurityWebService> securityServiceProvider) {
    this.securityServiceProvider = securityServiceProvider;
  }

  /**
   * Every call asks the provider again, so the web service each repository receives is whatever
   * the provider returns at that moment.
   */
  @Override
  public SecurityRepository get() {
    return provideInstance(securityServiceProvider);
  }

  public static SecurityRepository provideInstance(
      Provider<SecurityWebService> securityServiceProvider) {
    return new SecurityRepository(securityServiceProvider.get());
  }

  public static SecurityRepository_Factory create(
      Provider<SecurityWebService> securityServiceProvider) {
    return new SecurityRepository_Factory(securityServiceProvider);
  }

  public static SecurityRepository newSecurityRepository(SecurityWebService securityWebService) {
    return new SecurityRepository(securityWebService);
  }
}
