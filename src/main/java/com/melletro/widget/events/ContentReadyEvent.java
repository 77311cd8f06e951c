package com.melletro.widget.events;

/**
 * Событие: загружен клиентский скрипт
 */
public class ContentReadyEvent {
}
