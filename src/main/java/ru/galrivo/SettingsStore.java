/*
 * Typed get/set pairs for the SDK's session and sync values, plus some write-only and utility
 * calls. In the test, DualDelegate stores each set value in exactly one of two SettingsStores, and
 * the matching getter reads it back from that same store.
 */
package ru.galrivo;

import org.json.JSONObject;

/**
 * The ads SDK's settings, read and written through DualDelegate.
 */
public interface SettingsStore {
    void setSessionId(String sessionId);

    String getSessionId();

    long getLastSyncTime();

    void setLastSyncTime(long lastSyncTime);

    void setUserName(String userName);

    String getUserName();

    void setFlagA(boolean flagA);

    boolean isFlagA();

    void setFlagB(boolean flagB);

    boolean isFlagB();

    void setRetryCount(int retryCount);

    int getRetryCount();

    void setPriority(int priority);

    int getPriority();

    void setToken(String token);

    String getToken();

    void setStartTime(long startTime);

    long getStartTime();

    void setReady(boolean ready);

    boolean isReady();

    void storeEntry(String key, String value, boolean sync);

    void clearCache();

    com.google.android.gms.internal.ads.xy getStorage();

    void postTask(Runnable runnable);

    /**
     * No getter matches setLabel, so its value cannot be read back through this interface.
     */
    void setLabel(String label);

    JSONObject getConfigJson();

    SettingsSnapshot getSnapshot();
}
