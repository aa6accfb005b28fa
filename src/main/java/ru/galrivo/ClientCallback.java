/*
 * Binder-compatible callback with one method that takes an event payload, a key and a value.
 */
package ru.galrivo;

import android.os.IInterface;

public interface ClientCallback extends IInterface {
    void onEventReceived(EventPayload data, String key, String value);
}
