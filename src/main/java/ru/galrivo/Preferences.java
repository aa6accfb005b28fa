package ru.galrivo;

/**
 * The ads SDK's preferences.
 */
public interface Preferences {
}
