package com.melletro.widget.events;

/**
 * Событие: регистрация завершена с ошибкой
 */
public class LoginFailedEvent {
}
