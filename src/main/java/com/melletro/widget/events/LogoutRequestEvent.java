package com.melletro.widget.events;

/**
 * Событие: запрос сброса авторизации
 */
public class LogoutRequestEvent {
}
