/*
 * A read-only error from the SDK; the forwarder copies its code and message into a new
 * AdErrorInfo.
 */
package ru.galrivo;

/**
 * An ad error's details, as the ads SDK hands them in.
 */
public interface AdErrorDetails {
    int getCode();

    String getMessage();
}
