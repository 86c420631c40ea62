/*
 * Dagger factory for the stateless PlayerServiceConnectionFactory, creating a new one on each
 * get().
 */
package com.cydevan.infrastructure.player;

import dagger.internal.Factory;

public final class PlayerServiceConnectionFactory_Factory
    implements Factory<PlayerServiceConnectionFactory> {
  @Override
  public PlayerServiceConnectionFactory get() {
    return newInstance();
  }

  public static PlayerServiceConnectionFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlayerServiceConnectionFactory newInstance() {
    return new PlayerServiceConnectionFactory();
  }

  /**
   * The holder class is initialised on first use of create, giving one shared factory instance.
   */
  private static final class InstanceHolder {
    private static final PlayerServiceConnectionFactory_Factory INSTANCE =
        new PlayerServiceConnectionFactory_Factory();
  }
}
