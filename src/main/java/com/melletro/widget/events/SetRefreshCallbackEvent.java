package com.melletro.widget.events;

/**
 * Событие: установка колбека, которое будет вызвано для обновления данных приложения
 */
public class SetRefreshCallbackEvent {
    public String callback;

    /**
     * The callback name is passed from JavaScript unchecked and may be null.
     */
    public SetRefreshCallbackEvent(String callback) {
        this.callback = callback;
    }

    public String getCallback() {
        return callback;
    }
}
