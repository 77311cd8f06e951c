/*
 * Carries the callback name that came with a login request, fixed at construction.
 */
package com.melletro.widget.events;

/**
 * Событие: запрос авторизации
 */
public class LoginRequestEvent {
    private String mCallback;

    public LoginRequestEvent(String callback) {
        mCallback = callback;
    }

    public String getCallback() {
        return mCallback;
    }
}
