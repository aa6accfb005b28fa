/*
 * An immutable pair of the two modules; the test shows ProviderFactory building a new one on each
 * get.
 */
package ru.galrivo;

/**
 * A service built from a settings and a context module.
 */
public final class ConfiguredService {
    public final SettingsModule settings;
    public final ContextModule context;

    public ConfiguredService(SettingsModule settings, ContextModule context) {
        this.settings = settings;
        this.context = context;
    }
}
