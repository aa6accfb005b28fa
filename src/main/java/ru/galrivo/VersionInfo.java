/*
 * In the test, version code 4099999 makes the renderer call loadAdLegacy and 4100000 makes it call
 * loadAd.
 */
package ru.galrivo;

/**
 * The version of a mediation adapter.
 */
public final class VersionInfo {
    public final int versionCode;

    public VersionInfo(int versionCode) {
        this.versionCode = versionCode;
    }
}
