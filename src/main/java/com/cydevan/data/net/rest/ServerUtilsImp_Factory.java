/*
 * Builds ServerUtilsImp from an Android Context taken from the provider on each get. newInstance
 * lets a caller pass the Context directly instead.
 */
package com.cydevan.data.net.rest;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServerUtilsImp_Factory implements Factory<ServerUtilsImp> {
  private final Provider<Context> contextProvider;

  public ServerUtilsImp_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ServerUtilsImp get() {
    return newInstance(contextProvider.get());
  }

  public static ServerUtilsImp_Factory create(Provider<Context> contextProvider) {
    return new ServerUtilsImp_Factory(contextProvider);
  }

  public static ServerUtilsImp newInstance(Context context) {
    return new ServerUtilsImp(context);
  }
}
