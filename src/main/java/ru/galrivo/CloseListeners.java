package ru.galrivo;

/**
 * The listeners of ad closings, handed in by the ads SDK.
 */
public interface CloseListeners {
}
