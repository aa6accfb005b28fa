package ru.galrivo;

/**
 * The listeners of ad openings, handed in by the ads SDK.
 */
public interface OpenListeners {
}
