/*
 * Carries the name of the script callback to register for widget activation. The field is also
 * public.
 */
package com.melletro.widget.events;

/**
 * Событие: установка обратного вызова активации виджета
 */
public class SetActivationCallbackEvent {
    public String callback;

    public SetActivationCallbackEvent(String callback) {
        this.callback = callback;
    }

    public String getCallback() {
        return callback;
    }
}
