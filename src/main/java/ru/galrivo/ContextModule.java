package ru.galrivo;

/**
 * The context a ConfiguredService is built with.
 */
public interface ContextModule {
}
