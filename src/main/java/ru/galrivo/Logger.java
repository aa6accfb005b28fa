package ru.galrivo;

/**
 * The ads SDK's logger, one shared through ServiceLocator.
 */
public class Logger {
}
