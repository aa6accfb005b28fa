/*
 * Splits one SettingsStore surface across two backing stores. The secondary store owns the last
 * sync time, start time, priority and flag B. Everything else goes to primary, including entry
 * storage, cache clearing, task posting, the snapshot, the config JSON and the storage object.
 * Reads never fall back from one store to the other, so a value written directly to the other
 * backing store is not seen through this class.
 */
package ru.galrivo;

import org.json.JSONObject;

/**
 * Forwards each SettingsStore call to a fixed one of two stores. Each getter reads the store its
 * setter writes.
 */
public final class DualDelegate implements SettingsStore {
    /**
     * Set only in the constructor and never null-checked; any call routed to a null store throws
     * NullPointerException.
     */
    private SettingsStore primary;
    /**
     * Receives only four getter/setter pairs: last sync time, flag B, priority and start time.
     */
    private SettingsStore secondary;

    public DualDelegate(SettingsStore primary, SettingsStore secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void setSessionId(String sessionId) {
        primary.setSessionId(sessionId);
    }

    @Override
    public final String getSessionId() {
        return primary.getSessionId();
    }

    @Override
    public final long getLastSyncTime() {
        return secondary.getLastSyncTime();
    }

    @Override
    public final void setUserName(String userName) {
        primary.setUserName(userName);
    }

    @Override
    public final void setFlagA(boolean flagA) {
        primary.setFlagA(flagA);
    }

    @Override
    public final void setRetryCount(int retryCount) {
        primary.setRetryCount(retryCount);
    }

    @Override
    public final String getUserName() {
        return primary.getUserName();
    }

    @Override
    public final boolean isFlagA() {
        return primary.isFlagA();
    }

    @Override
    public final int getRetryCount() {
        return primary.getRetryCount();
    }

    @Override
    public final void storeEntry(String key, String value, boolean sync) {
        // The sync flag is passed through unchanged, and every entry goes to primary whatever its
        // key.
        primary.storeEntry(key, value, sync);
    }

    @Override
    public final void setLastSyncTime(long lastSyncTime) {
        secondary.setLastSyncTime(lastSyncTime);
    }

    @Override
    public final void setFlagB(boolean flagB) {
        secondary.setFlagB(flagB);
    }

    @Override
    public final void setToken(String token) {
        primary.setToken(token);
    }

    @Override
    public final int getPriority() {
        return secondary.getPriority();
    }

    @Override
    public final String getToken() {
        return primary.getToken();
    }

    @Override
    public final void setPriority(int priority) {
        secondary.setPriority(priority);
    }

    @Override
    public final void clearCache() {
        // Only primary's cache is cleared; secondary is not involved.
        primary.clearCache();
    }

    @Override
    public final com.google.android.gms.internal.ads.xy getStorage() {
        return primary.getStorage();
    }

    @Override
    public final void postTask(Runnable runnable) {
        // Runs the task however primary schedules it; this class adds no threading of its own.
        primary.postTask(runnable);
    }

    @Override
    public final long getStartTime() {
        return secondary.getStartTime();
    }

    @Override
    public final void setLabel(String label) {
        // The label has no getter in this class; it is written only to primary.
        primary.setLabel(label);
    }

    @Override
    public final boolean isFlagB() {
        return secondary.isFlagB();
    }

    @Override
    public final boolean isReady() {
        return primary.isReady();
    }

    @Override
    public final JSONObject getConfigJson() {
        return primary.getConfigJson();
    }

    @Override
    public final SettingsSnapshot getSnapshot() {
        // The snapshot is built by primary alone; this class does not merge in the values held by
        // secondary.
        return primary.getSnapshot();
    }

    @Override
    public final void setReady(boolean ready) {
        primary.setReady(ready);
    }

    @Override
    public final void setStartTime(long startTime) {
        secondary.setStartTime(startTime);
    }
}
