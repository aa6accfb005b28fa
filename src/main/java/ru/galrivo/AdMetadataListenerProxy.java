/*
 * The client side of the one-method metadata binder. Each call sends an empty request, marked with
 * the interface token, as transaction 1 and blocks until the reply comes back.
 */
package ru.galrivo;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calls an IAdMetadataListener in another process: transaction 1 under the stub's descriptor.
 */
public final class AdMetadataListenerProxy implements IAdMetadataListener {
    private final IBinder remote;

    public AdMetadataListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onMetadataChanged() {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.internal.client.IAdMetadataListener");
            // Flags 0 make this a two-way call, so the reply can carry an exception written by the
            // stub.
            remote.transact(1, data, reply, 0);
            // Rethrows here, in the calling process, any exception the remote side wrote into the
            // reply.
            reply.readException();
        } catch (RemoteException e) {
            // A dead or failing binder comes out as an unchecked exception, because the interface
            // method declares none.
            throw new RuntimeException(e);
        } finally {
            // This runs whether the call succeeded or threw, so both pooled parcels are always
            // returned.
            data.recycle();
            reply.recycle();
        }
    }
}
