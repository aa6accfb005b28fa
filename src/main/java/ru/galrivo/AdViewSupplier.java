/*
 * Each get() may return a different view; the adapter supplier reads the adapter again on every
 * call.
 */
package ru.galrivo;

import android.view.View;

/**
 * Supplies an ad's view when it is asked for.
 */
public interface AdViewSupplier {
    View get();
}
