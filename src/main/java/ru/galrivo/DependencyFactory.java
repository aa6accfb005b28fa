/*
 * Returns the dependency as an Object, and callers cast it, as the test does.
 */
package ru.galrivo;

/**
 * Makes one dependency of the ads SDK.
 */
public interface DependencyFactory {
    Object get();
}
