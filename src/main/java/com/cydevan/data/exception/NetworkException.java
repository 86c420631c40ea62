/*
 * A checked exception that RestClient raises when no connection is available or a request times
 * out.
 */
package com.cydevan.data.exception;

public class NetworkException extends Exception {

    public NetworkException() {
        super();
    }

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }

    public NetworkException(Throwable cause) {
        super(cause);
    }
}
