/*
 * An eager singleton: the instance is made at class initialization, and the private constructor
 * prevents any other instance.
 */
package ru.galrivo;

/**
 * The single Preferences instance.
 */
public final class DefaultPreferences implements Preferences {
    private static final DefaultPreferences INSTANCE = new DefaultPreferences();

    private DefaultPreferences() {
    }

    public static DefaultPreferences getInstance() {
        return INSTANCE;
    }
}
