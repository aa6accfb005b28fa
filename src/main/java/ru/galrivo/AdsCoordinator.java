package ru.galrivo;

/**
 * The ads SDK's ads coordinator, one shared through ServiceLocator.
 */
public class AdsCoordinator {
}
