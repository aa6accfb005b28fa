package ru.galrivo;

/**
 * The settings a ConfiguredService is built with.
 */
public interface SettingsModule {
}
