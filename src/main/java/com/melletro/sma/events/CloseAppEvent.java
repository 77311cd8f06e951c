package com.melletro.sma.events;

/**
 * Событие: закрыть приложение
 */
public class CloseAppEvent {
}
