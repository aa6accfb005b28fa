package ru.galrivo;

/**
 * The ads SDK's analytics, one shared through ServiceLocator.
 */
public class Analytics {
}
