/*
 * Pairs a readable error message with the exception that caused it.
 */
package com.cydevan.domain.exception;

public interface ErrorBundle {

    String getErrorMessage();
    Exception getException();
}
