package ru.galrivo;

/**
 * The ads SDK's clock, one shared through ServiceLocator.
 */
public class ClockService {
}
