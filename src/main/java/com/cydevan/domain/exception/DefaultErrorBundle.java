package com.cydevan.domain.exception;

/**
 * Wraps an exception; the message falls back to a fixed text when there is none.
 */
public class DefaultErrorBundle implements ErrorBundle {

    private static final String DEFAULT_ERROR_MSG = "Unknown error";

    private final Exception exception;

    public DefaultErrorBundle(Exception exception) {
        this.exception = exception;
    }

    @Override
    public Exception getException() {
        return exception;
    }

    @Override
    public String getErrorMessage() {
        return (exception != null && exception.getMessage() != null) ? exception.getMessage() : DEFAULT_ERROR_MSG;
    }
}
