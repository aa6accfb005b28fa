/*
 * Builds a new ConfiguredService on every get() call, taking a fresh value from the settings
 * provider and from the context provider each time. Nothing is cached, and because the constructor
 * is private, create is the only way to obtain a factory.
 */
package ru.galrivo;

public final class ProviderFactory implements DependencyFactory {
    private final Provider<SettingsModule> settingsProvider;
    private final Provider<ContextModule> contextProvider;

    private ProviderFactory(Provider<SettingsModule> settingsProvider, Provider<ContextModule> contextProvider) {
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
    }

    public static ProviderFactory create(Provider<SettingsModule> settingsProvider, Provider<ContextModule> contextProvider) {
        return new ProviderFactory(settingsProvider, contextProvider);
    }

    @Override
    public final Object get() {
        return new ConfiguredService(this.settingsProvider.get(), this.contextProvider.get());
    }
}
