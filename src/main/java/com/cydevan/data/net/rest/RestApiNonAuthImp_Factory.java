/*
 * Builds RestApiNonAuthImp for Dagger from a RestClient and an IJsonParser, taking both from their
 * providers on each get. Unlike RestApiImp_Factory, no session id is involved.
 */
package com.cydevan.data.net.rest;

import com.cydevan.data.entity.mapper.json.IJsonParser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestApiNonAuthImp_Factory implements Factory<RestApiNonAuthImp> {
  private final Provider<RestClient> restClientProvider;
  private final Provider<IJsonParser> jsonParserProvider;

  public RestApiNonAuthImp_Factory(Provider<RestClient> restClientProvider,
      Provider<IJsonParser> jsonParserProvider) {
    this.restClientProvider = restClientProvider;
    this.jsonParserProvider = jsonParserProvider;
  }

  @Override
  public RestApiNonAuthImp get() {
    return newInstance(restClientProvider.get(), jsonParserProvider.get());
  }

  public static RestApiNonAuthImp_Factory create(Provider<RestClient> restClientProvider,
      Provider<IJsonParser> jsonParserProvider) {
    return new RestApiNonAuthImp_Factory(restClientProvider, jsonParserProvider);
  }

  /**
   * Constructs the object directly from the given values, without consulting the providers.
   */
  public static RestApiNonAuthImp newInstance(RestClient restClient, IJsonParser jsonParser) {
    return new RestApiNonAuthImp(restClient, jsonParser);
  }
}
