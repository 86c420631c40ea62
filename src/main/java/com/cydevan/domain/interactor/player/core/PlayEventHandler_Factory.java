/*
 * Supplies PlayEventHandler instances. create returns one shared factory held in a nested holder
 * class, which the JVM initializes on first use, while get builds a new handler on each call.
 */
package com.cydevan.domain.interactor.player.core;

import dagger.internal.Factory;

public final class PlayEventHandler_Factory implements Factory<PlayEventHandler> {
  @Override
  public PlayEventHandler get() {
    return newInstance();
  }

  public static PlayEventHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlayEventHandler newInstance() {
    return new PlayEventHandler();
  }

  private static final class InstanceHolder {
    private static final PlayEventHandler_Factory INSTANCE = new PlayEventHandler_Factory();
  }
}
