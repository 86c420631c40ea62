/*
 * Dagger Factory for StorageStateListener, which needs no dependencies. create returns one lazily
 * created shared factory from InstanceHolder, while get and newInstance build a new listener on
 * every call.
 */
package com.cydevan.infrastructure.storage;

import dagger.internal.Factory;

public final class StorageStateListener_Factory implements Factory<StorageStateListener> {
  @Override
  public StorageStateListener get() {
    return newInstance();
  }

  public static StorageStateListener_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StorageStateListener newInstance() {
    return new StorageStateListener();
  }

  private static final class InstanceHolder {
    private static final StorageStateListener_Factory INSTANCE =
        new StorageStateListener_Factory();
  }
}
