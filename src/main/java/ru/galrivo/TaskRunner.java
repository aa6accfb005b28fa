package ru.galrivo;

/**
 * The ads SDK's task runner, one shared through ServiceLocator.
 */
public class TaskRunner {
}
