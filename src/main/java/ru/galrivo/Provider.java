/*
 * ProviderFactory asks for a value on each build, so the value returned may change between calls.
 */
package ru.galrivo;

/**
 * Provides a value each time it is asked.
 */
public interface Provider<T> {
    T get();
}
