/*
 * Builds RestClient for Dagger from four providers, where the String provider supplies the base
 * URL that RestClient receives under @Named("baseApiUrl"). get itself caches nothing: each call
 * constructs a new RestClient. Any single-instance guarantee must therefore come from whatever
 * holds this factory.
 */
package com.cydevan.data.net.rest;

import com.cydevan.data.entity.mapper.json.IJsonParser;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RestClient_Factory implements Factory<RestClient> {
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<IJsonParser> jsonParserProvider;
  private final Provider<IServerUtils> serverUtilsProvider;
  /**
   * This provider supplies the base URL string that RestClient receives as baseApiUrl.
   */
  private final Provider<String> baseApiUrlProvider;

  public RestClient_Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<IJsonParser> jsonParserProvider, Provider<IServerUtils> serverUtilsProvider,
      Provider<String> baseApiUrlProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.serverUtilsProvider = serverUtilsProvider;
    this.baseApiUrlProvider = baseApiUrlProvider;
  }

  @Override
  public RestClient get() {
    return newInstance(okHttpClientProvider.get(), jsonParserProvider.get(),
        serverUtilsProvider.get(), baseApiUrlProvider.get());
  }

  public static RestClient_Factory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<IJsonParser> jsonParserProvider, Provider<IServerUtils> serverUtilsProvider,
      Provider<String> baseApiUrlProvider) {
    return new RestClient_Factory(okHttpClientProvider, jsonParserProvider, serverUtilsProvider,
        baseApiUrlProvider);
  }

  /**
   * Builds a RestClient from the given values directly, with no providers involved.
   */
  public static RestClient newInstance(OkHttpClient okHttpClient, IJsonParser jsonParser,
      IServerUtils serverUtils, String baseApiUrl) {
    return new RestClient(okHttpClient, jsonParser, serverUtils, baseApiUrl);
  }
}
