/*
 * Builds RestApiImp for Dagger from a RestClient, an IJsonParser and a String session id. Each one
 * is taken from its provider every time get runs, so each new instance receives whatever session
 * id the provider yields at that moment.
 */
package com.cydevan.data.net.rest;

import com.cydevan.data.entity.mapper.json.IJsonParser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestApiImp_Factory implements Factory<RestApiImp> {
  private final Provider<RestClient> restClientProvider;
  private final Provider<IJsonParser> jsonParserProvider;
  /**
   * This String provider is the only input that RestApiNonAuthImp_Factory lacks.
   */
  private final Provider<String> sessionIdProvider;

  public RestApiImp_Factory(Provider<RestClient> restClientProvider,
      Provider<IJsonParser> jsonParserProvider, Provider<String> sessionIdProvider) {
    this.restClientProvider = restClientProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.sessionIdProvider = sessionIdProvider;
  }

  @Override
  public RestApiImp get() {
    return newInstance(restClientProvider.get(), jsonParserProvider.get(), sessionIdProvider.get());
  }

  public static RestApiImp_Factory create(Provider<RestClient> restClientProvider,
      Provider<IJsonParser> jsonParserProvider, Provider<String> sessionIdProvider) {
    return new RestApiImp_Factory(restClientProvider, jsonParserProvider, sessionIdProvider);
  }

  /**
   * Skips the providers entirely and uses the given values as they are.
   */
  public static RestApiImp newInstance(RestClient restClient, IJsonParser jsonParser,
      String sessionId) {
    return new RestApiImp(restClient, jsonParser, sessionId);
  }
}
