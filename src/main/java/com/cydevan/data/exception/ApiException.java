/*
 * A checked exception for an API call that failed. It carries the server's error code and the
 * request URL in public fields, which only the three-argument constructor fills.
 */
package com.cydevan.data.exception;

public class ApiException extends Exception {

    public String uri;
    public String error;

    public ApiException() {
        super();
    }

    public ApiException(String message, String error, String uri) {
        super(message);
        this.error = error;
        this.uri = uri;
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }

    public ApiException(Throwable cause) {
        super(cause);
    }
}
