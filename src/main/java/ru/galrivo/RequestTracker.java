package ru.galrivo;

/**
 * The ads SDK's request tracker, one shared through ServiceLocator.
 */
public class RequestTracker {
}
