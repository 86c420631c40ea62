/*
 * Builds a JsonParserImp for Dagger, taking a Gson from the provider on each get call, so every
 * call returns a new parser.
 */
package com.cydevan.data.entity.mapper.json;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JsonParserImp_Factory implements Factory<JsonParserImp> {
  private final Provider<Gson> gsonProvider;

  public JsonParserImp_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public JsonParserImp get() {
    return newInstance(gsonProvider.get());
  }

  public static JsonParserImp_Factory create(Provider<Gson> gsonProvider) {
    return new JsonParserImp_Factory(gsonProvider);
  }

  public static JsonParserImp newInstance(Gson gson) {
    return new JsonParserImp(gson);
  }
}
