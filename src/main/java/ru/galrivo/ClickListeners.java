package ru.galrivo;

/**
 * The listeners of ad clicks, handed in by the ads SDK.
 */
public interface ClickListeners {
}
