package ru.galrivo;

/**
 * The listeners of ad impressions, handed in by the ads SDK.
 */
public interface ImpressionListeners {
}
