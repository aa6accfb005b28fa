// Stand-in for the Google Mobile Ads SDK's load future (not in the served SDK): p0 runs the
// listener on the executor once the load completes.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public interface x9 {
    void p0(Runnable listener, Executor executor);
}
