package ru.galrivo;

/**
 * The ads SDK's role registry, made by ServiceLocator.
 */
public class RoleRegistry {
}
