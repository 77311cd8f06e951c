/*
 * Carries the callback name a script gave when asking for login information.
 */
package com.melletro.widget.events;

public class RequestLoginInfoEvent {
    private String mCallback;

    public RequestLoginInfoEvent(String callback) {
        mCallback = callback;
    }

    public String getCallback() {
        return mCallback;
    }
}
