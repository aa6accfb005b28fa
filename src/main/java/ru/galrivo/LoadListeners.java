package ru.galrivo;

/**
 * The listeners of ad loads, handed in by the ads SDK.
 */
public interface LoadListeners {
}
