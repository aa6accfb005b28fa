/*
 * Single-method listener; implementers get the ad object passed to onLoaded.
 */
package ru.galrivo;

public interface LoadListener {
    void onLoaded(com.google.android.gms.internal.ads.f10 ad);
}
