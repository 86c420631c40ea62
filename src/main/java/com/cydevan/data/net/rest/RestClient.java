/*
 * Wraps OkHttp calls against a base URL in RxJava Singles that emit the response body text. Each
 * request executes synchronously inside its Single through execute. A successful status emits the
 * body text. Any other status is turned by handleErrors into ApiException or NetworkException. The
 * GET methods check connectivity when called and return an immediate error Single. The POST and
 * DELETE methods check only when subscribed. getRaw skips both the check and Rx.
 */
package com.cydevan.data.net.rest;

import com.cydevan.data.entity.api.ApiError;
import com.cydevan.data.entity.mapper.json.IJsonParser;
import com.cydevan.data.exception.ApiException;
import com.cydevan.data.exception.NetworkException;
import com.orhanobut.logger.Logger;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * This clas ensables all kind of RESTfull requests
 */
@Singleton
public class RestClient {
    private final OkHttpClient okHttpClient;
    private final IJsonParser jsonParser;
    private final IServerUtils serverUtils;
    /**
     * This value is joined directly to each url without a separator, so the slash must come from
     * either the base or the path.
     */
    private final String baseApiUrl;


    @Inject
    public RestClient(OkHttpClient okHttpClient, IJsonParser jsonParser, IServerUtils serverUtils, @Named("baseApiUrl") String baseApiUrl) {
        this.okHttpClient = okHttpClient;
        this.jsonParser = jsonParser;
        this.serverUtils = serverUtils;
        this.baseApiUrl = baseApiUrl;
    }

    public Single<String> get(String url, Headers headers) {
        // Connectivity is checked once, when this method is called, not when the Single is
        // subscribed.
        if (serverUtils.isThereInternetConnection()) {
            Request request = new Request.Builder().get().headers(headers).url(baseApiUrl + url).build();
            Call call = okHttpClient.newCall(request);
            // The Call is created outside the lambda and an OkHttp Call can execute only once.
            // Subscribing a second time therefore fails with IllegalStateException, so subscribe
            // at most once.
            return Single.create(emitter -> execute(call, emitter));
        } else {
            return Single.error(new NetworkException());
        }
    }

    /**
     * This blocks on the calling thread and performs no connectivity or status check. Non-2xx
     * responses come back unchanged, and the caller must close the Response.
     */
    public Response getRaw(String url, Headers headers) throws IOException {
        Request request = new Request.Builder().get().headers(headers).url(baseApiUrl + url).build();
        return okHttpClient.newCall(request).execute();
    }


    public Single<String> get(String url) {
        if (serverUtils.isThereInternetConnection()) {
            Request request = new Request.Builder().get().url(baseApiUrl + url).build();
            Call call = okHttpClient.newCall(request);
            return Single.create(emitter -> execute(call, emitter));
        } else {
            return Single.error(new NetworkException());
        }
    }

    public Single<String> post(String url, RequestBody body) {
        // The connectivity check and the Call creation both happen inside the lambda. Each
        // subscription therefore builds a fresh Call, and the thrown NetworkException reaches the
        // subscriber through onError.
        return Single.create(emitter -> {
            if (serverUtils.isThereInternetConnection()) {
                Request request = new Request.Builder().post(body).url(baseApiUrl + url).build();
                Call call = okHttpClient.newCall(request);
                execute(call, emitter);
            } else {
                throw new NetworkException();
            }
        });
    }

    public Single<String> post(String url, Headers headers, RequestBody body) {
        return Single.create(emitter -> {
            if (serverUtils.isThereInternetConnection()) {
                Request request = new Request.Builder().post(body).headers(headers).url(baseApiUrl + url).build();
                Call call = okHttpClient.newCall(request);
                execute(call, emitter);
            } else {
                throw new NetworkException();
            }
        });
    }

    public Single<String> delete(String url, Headers headers, RequestBody body) {
        return Single.create(emitter -> {
            if (serverUtils.isThereInternetConnection()) {
                Request request = new Request.Builder().delete(body).url(baseApiUrl + url).headers(headers).build();
                Call call = okHttpClient.newCall(request);
                execute(call, emitter);
            } else {
                throw new NetworkException();
            }
        });
    }

    /**
     * Each map entry becomes one form field, and FormBody URL-encodes both names and values. An
     * empty map gives an empty form.
     */
    public RequestBody convertHashMapToRequestBody(HashMap<String, String> map) {
        FormBody.Builder formBuilder = new FormBody.Builder();

        for (String key : map.keySet()) {
            formBuilder.add(key, map.get(key));
        }

        RequestBody formBody = formBuilder.build();
        return formBody;
    }

    //helper methods
    private void execute(Call call, SingleEmitter<String> emitter) throws IOException {
        try {
            final Response response = call.execute();
            // The body is read in full before the status is checked, so the text is available to
            // both the success path and the error path; string() also closes the body.
            final String text = response.body().string();
            if (response.isSuccessful()) {
                emitter.onSuccess(text);
            } else {
                handleErrors(emitter, response, text);
            }
        } catch (InterruptedIOException ex) {
            // OkHttp timeouts raise InterruptedIOException subclasses. Cancelling frees the call.
            // The disposal check keeps an error from going out after the subscriber has left.
            call.cancel();
            if (!emitter.isDisposed()) {
                emitter.onError(new NetworkException("timeout", ex));
            }
        }
    }

    /**
     * A body such as {"error":"x","message":"y"} becomes ApiException("y", "x", url), while a body
     * such as "Not found" becomes ApiException("Not found", "", url). A plain substring test, not
     * a JSON check, decides which of these paths runs.
     */
    private void handleErrors(SingleEmitter<String> emitter, Response response, String text) {
        // The URL and the body are logged at debug level before the error is mapped.
        Logger.d(response.request().url());
        Logger.d(text);
        if (text != null &&  text.contains("error")) {
            ApiError apiError = jsonParser.parseApiError(text);
            emitter.onError(new ApiException(apiError.getMessage(), apiError.getError(), response.request().url().toString()));
        } else if(text != null){
            emitter.onError(new ApiException(text, "", response.request().url().toString()));
        } else {
            emitter.onError(new NetworkException("timeout"));
        }
    }
}
