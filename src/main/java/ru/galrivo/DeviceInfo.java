/*
 * Immutable; the private constructor means instances come only from forSdkVersion, which stores
 * the level unchanged.
 */
package ru.galrivo;

/**
 * What the ads SDK knows of the device: the SDK level it runs on.
 */
public final class DeviceInfo {
    public final int sdkVersion;

    private DeviceInfo(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public static DeviceInfo forSdkVersion(int sdkVersion) {
        return new DeviceInfo(sdkVersion);
    }
}
