/*
 * Pairs a billing response code with its message. Only the message has a getter, so mResponse can
 * be reached only from inside this package.
 */
package com.telbedor.id.util;

/**
 * The outcome of an in-app billing call: its response code and a message that names it.
 */
public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
