package com.melletro.widget.events;

/**
 * Событие: отсутствует сеть
 */
public class NoInternetEvent {
}
