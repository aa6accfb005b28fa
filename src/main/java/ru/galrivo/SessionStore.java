package ru.galrivo;

/**
 * The ads SDK's session store, one shared through ServiceLocator.
 */
public class SessionStore {
}
