/*
 * Immutable message pairing a script callback name with whether the login succeeded.
 */
package com.melletro.widget.events;

public class LoginResultEvent {
    private String callback;
    private boolean result;

    public LoginResultEvent(String callback, boolean result) {
        this.callback = callback;
        this.result = result;
    }

    public String getCallback() {
        return callback;
    }

    public boolean getResult() {
        return result;
    }
}
