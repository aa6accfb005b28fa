package ru.galrivo;

/**
 * The ads SDK's timer, one shared through ServiceLocator.
 */
public class TimerService {
}
