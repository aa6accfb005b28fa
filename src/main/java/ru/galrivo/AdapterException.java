package ru.galrivo;

/**
 * A mediation adapter failed.
 */
public class AdapterException extends Exception {
}
