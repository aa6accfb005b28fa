/*
 * Binder stub for the IAdMetadataListener interface. asInterface yields null for a null binder,
 * the local object when queryLocalInterface returns one implementing IAdMetadataListener, and an
 * AdMetadataListenerProxy otherwise. e7 handles only transaction code 1, calling onMetadataChanged
 * and then writing a no-exception reply; any other code returns false and is left unhandled.
 */
package ru.galrivo;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class AdMetadataListenerStub extends com.google.android.gms.internal.ads.xx
        implements IAdMetadataListener {
    public AdMetadataListenerStub() {
        super("com.google.android.gms.ads.internal.client.IAdMetadataListener");
    }

    public static IAdMetadataListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdMetadataListener");
        if (iInterface instanceof IAdMetadataListener) {
            return (IAdMetadataListener) iInterface;
        }
        return new AdMetadataListenerProxy(iBinder);
    }

    @Override
    protected final boolean e7(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        onMetadataChanged();
        reply.writeNoException();
        return true;
    }
}
