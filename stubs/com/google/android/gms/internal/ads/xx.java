// Stand-in for the Google Mobile Ads SDK's binder base (not in the served SDK): it attaches itself
// under the descriptor given to its constructor and hands each incoming call transaction that
// carries that descriptor to e7.
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class xx extends Binder implements IInterface {
    private final String descriptor;

    protected xx(String descriptor) {
        this.descriptor = descriptor;
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(descriptor);
        return e7(code, data, reply, flags);
    }

    protected abstract boolean e7(int code, Parcel data, Parcel reply, int flags);
}
