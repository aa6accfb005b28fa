package ru.galrivo;

/**
 * Receives a mediation adapter's events.
 */
public interface AdapterListener {
}
