package ru.galrivo;

/**
 * The ads SDK's ads policy, one shared through ServiceLocator.
 */
public class AdsPolicy {
}
