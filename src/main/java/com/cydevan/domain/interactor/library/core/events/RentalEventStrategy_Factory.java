/*
 * Dagger Factory for RentalEventStrategy. create keeps the key-generator provider, and each get
 * reads it and builds a new strategy through newInstance. newInstance can also be called with an
 * existing key generator.
 */
package com.cydevan.domain.interactor.library.core.events;

import com.cydevan.utils.StringUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RentalEventStrategy_Factory implements Factory<RentalEventStrategy> {
  private final Provider<StringUtils> keyGeneratorProvider;

  public RentalEventStrategy_Factory(Provider<StringUtils> keyGeneratorProvider) {
    this.keyGeneratorProvider = keyGeneratorProvider;
  }

  @Override
  public RentalEventStrategy get() {
    // Builds a new strategy on each call.
    return newInstance(keyGeneratorProvider.get());
  }

  public static RentalEventStrategy_Factory create(Provider<StringUtils> keyGeneratorProvider) {
    return new RentalEventStrategy_Factory(keyGeneratorProvider);
  }

  public static RentalEventStrategy newInstance(StringUtils keyGenerator) {
    return new RentalEventStrategy(keyGenerator);
  }
}
