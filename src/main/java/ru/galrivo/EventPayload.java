package ru.galrivo;

/**
 * The data of a ClientCallback event.
 */
public interface EventPayload {
}
