/*
 * AdMetadataListenerProxy implements this for a remote binder and AdMetadataListenerStub for a
 * local one, as the test shows.
 */
package ru.galrivo;

import android.os.IInterface;

/**
 * Binder interface told when an ad's metadata changes.
 */
public interface IAdMetadataListener extends IInterface {
    void onMetadataChanged();
}
