/*
 * Maps an exception to a display string, starting from the generic message resource and replacing
 * it according to the exception type; any type not listed keeps the generic text.
 */
package com.cydevan.presentation.exception;

import android.content.Context;

import com.cydevan.R;
import com.cydevan.data.exception.ApiException;
import com.cydevan.data.exception.NetworkException;

import java.text.ParseException;

/**
 * Factory used to create error messages from an Exception as a condition.
 */
public class ErrorMessageFactory {

    public static String create(Context context, Exception exception) {
        String message = context.getString(R.string.exception_message_generic);

        if (exception instanceof NetworkException) {
            // Only a message exactly equal to "timeout" selects the timeout text; a null message
            // or any other message selects the no-connection text.
            if (exception.getMessage() != null && exception.getMessage().equals("timeout")) {
                message = context.getString(R.string.exception_message_network_timeout);
            }
            else {
                message = context.getString(R.string.exception_message_no_connection);
            }
        }
        else if (exception instanceof ApiException) {
            // The exception's own message is returned unchanged, which is null if the exception
            // has none.
            message = exception.getMessage();
        }
        else if( exception instanceof ParseException) {
            message = context.getString(R.string.exception_message_parse);
        }
        return message;
    }
}
