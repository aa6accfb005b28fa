package ru.galrivo;

/**
 * The listeners of app events, handed in by the ads SDK.
 */
public interface AppEventListeners {
}
