package ru.galrivo;

/**
 * The ads SDK's remote configuration, one shared through ServiceLocator.
 */
public class RemoteConfig {
}
