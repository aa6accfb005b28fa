package ru.galrivo;

/**
 * A snapshot of a SettingsStore's values.
 */
public interface SettingsSnapshot {
}
