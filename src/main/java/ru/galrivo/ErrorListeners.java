/*
 * A single-method sink for int error codes; the test passes a lambda for it.
 */
package ru.galrivo;

/**
 * The listeners of ad errors that carry an int code.
 */
public interface ErrorListeners {
    void onAdError(int code);
}
