package ru.galrivo;

/**
 * The ads SDK's service extension, made by ServiceLocator.
 */
public class ServiceExtension {
}
