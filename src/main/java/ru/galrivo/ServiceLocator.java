/*
 * Holds one process-wide set of shared service objects and hands them out through static getters.
 * A single instance is built when the class is initialized, through the protected constructor,
 * which creates a default for each service and passes them all to the private constructor. Every
 * getter reads a field of that one instance, so callers across the app share the same objects and
 * no getter creates anything lazily. Device information is chosen once, from the SDK level at
 * construction.
 */
package ru.galrivo;

import android.os.Build;

import com.google.android.gms.internal.ads.a1;
import com.google.android.gms.internal.ads.a20;
import com.google.android.gms.internal.ads.a4;
import com.google.android.gms.internal.ads.f00;
import com.google.android.gms.internal.ads.f6;
import com.google.android.gms.internal.ads.h4;
import com.google.android.gms.internal.ads.m5;
import com.google.android.gms.internal.ads.o3;
import com.google.android.gms.internal.ads.oz;
import com.google.android.gms.internal.ads.pz;
import com.google.android.gms.internal.ads.q4;
import com.google.android.gms.internal.ads.s4;
import com.google.android.gms.internal.ads.t;
import com.google.android.gms.internal.ads.ty;
import com.google.android.gms.internal.ads.u2;
import com.google.android.gms.internal.ads.y1;
import com.google.android.gms.internal.ads.z1;

public final class ServiceLocator {
    /**
     * Created eagerly during class initialization, so the first call to any static getter
     * constructs every service below. Nothing in this class reassigns it, so each getter returns
     * the same object for the life of the process.
     */
    private static ServiceLocator instance = new ServiceLocator();
    private final Logger logger;
    private final RequestTracker requestTracker;
    private final ClockService clock;
    private final DeviceInfo deviceInfo;
    private final Preferences preferences;
    private final oz eventBus;
    private final a4 settingsStore;
    private final SessionStore sessionStore;
    private final com.google.android.gms.ads.internal.b adsBuilder;
    private final a20 adsConfig;
    private final TaskRunner taskRunner;
    private final ty signalStore;
    private final h4 adsCache;
    private final TimerService timer;
    private final s4 adsLoader;
    private final a1 adsRequester;
    private final AdsCoordinator adsCoordinator;
    private final RemoteConfig remoteConfig;
    private final o3 networkMonitor;
    private final Analytics analytics;
    private final f6 executorStore;
    private final f00 adsTracker;
    private final y1 adsRegistry;
    private final u2 utilities;
    private final q4 mediaStore;
    private final m5 eventLog;
    private final AdsPolicy adsPolicy;

    /**
     * Builds the default set in the argument order the private constructor expects. DeviceInfo is
     * selected from Build.VERSION.SDK_INT of the running device, and preferences come from
     * DefaultPreferences.getInstance() instead of a new object. Protected access lets a subclass
     * build another locator, but the static instance is always created from this class.
     */
    protected ServiceLocator() {
        this(new ClockService(), new RoleRegistry(), new RequestTracker(), new z1(), 
             new a4(), new f6(), DeviceInfo.forSdkVersion(Build.VERSION.SDK_INT), new ty(), new o3(), 
             new Logger(), new pz(), new oz(), DefaultPreferences.getInstance(), 
             new com.google.android.gms.ads.internal.b(), new a20(), new h4(), 
             new RemoteConfig(), new ServiceExtension(), new s4(), new a1(), 
             new AdsCoordinator(), new TaskRunner(), new SessionStore(), 
             new Analytics(), new TimerService(), new y1(), 
             new f00(), new u2(), new q4(), 
             new m5(), new AdsPolicy());
    }

    /**
     * Takes every service as a parameter so each one can be supplied from outside; the fields are
     * final and are assigned only here.
     */
    private ServiceLocator(ClockService clock, RoleRegistry roles, RequestTracker requestTracker, z1 reader, a4 settingsStore, f6 executorStore, DeviceInfo deviceInfo, ty signalStore, o3 networkMonitor, Logger logger, pz auxiliary, oz eventBus, Preferences preferences, com.google.android.gms.ads.internal.b adsBuilder, a20 adsConfig, h4 adsCache, RemoteConfig remoteConfig, ServiceExtension extension, s4 adsLoader, a1 adsRequester, AdsCoordinator adsCoordinator, TaskRunner taskRunner, SessionStore sessionStore, Analytics analytics, TimerService timer, y1 adsRegistry, f00 adsTracker, u2 utilities, q4 mediaStore, m5 eventLog, AdsPolicy adsPolicy) {
        this.clock = clock;
        this.requestTracker=requestTracker;
        this.settingsStore=settingsStore;
        this.executorStore=executorStore;
        this.deviceInfo=deviceInfo;
        this.signalStore=signalStore;
        this.networkMonitor=networkMonitor;
        this.logger=logger;
        this.eventBus=eventBus;
        this.preferences=preferences;
        this.adsBuilder=adsBuilder;
        this.adsConfig=adsConfig;
        this.adsCache=adsCache;
        this.remoteConfig=remoteConfig;
        this.adsLoader=adsLoader;
        new t();
        this.adsRequester=adsRequester;
        this.adsCoordinator=adsCoordinator;
        this.taskRunner=taskRunner;
        this.sessionStore=sessionStore;
        this.analytics=analytics;
        this.timer=timer;
        this.adsRegistry=adsRegistry;
        this.adsTracker=adsTracker;
        this.utilities=utilities;
        this.mediaStore=mediaStore;
        this.eventLog=eventLog;
        this.adsPolicy=adsPolicy;
    }

    /**
     * Getters have no null checks and no synchronization; they rely on the fields being final and
     * assigned once in the constructor.
     */
    public static u2 getUtilities() {
        return instance.utilities;
    }

    public static ClockService getClock() {
        return instance.clock;
    }

    public static RequestTracker getRequestTracker() {
        return instance.requestTracker;
    }

    public static a4 getSettingsStore() {
        return instance.settingsStore;
    }

    public static f6 getExecutorStore() {
        return instance.executorStore;
    }

    /**
     * Reflects the SDK level read when the locator was built; it is not read again on later calls.
     */
    public static DeviceInfo getDeviceInfo() {
        return instance.deviceInfo;
    }

    public static ty getSignalStore() {
        return instance.signalStore;
    }

    public static o3 getNetworkMonitor() {
        return instance.networkMonitor;
    }

    public static Logger getLogger() {
        return instance.logger;
    }

    public static oz getEventBus() {
        return instance.eventBus;
    }

    /**
     * Returns the preferences object captured at construction, which is whatever
     * DefaultPreferences.getInstance() returned at that time.
     */
    public static Preferences getPreferences() {
        return instance.preferences;
    }

    public static com.google.android.gms.ads.internal.b getAdsBuilder() {
        return instance.adsBuilder;
    }

    public static a20 getAdsConfig() {
        return instance.adsConfig;
    }

    public static h4 getAdsCache() {
        return instance.adsCache;
    }

    public static RemoteConfig getRemoteConfig() {
        return instance.remoteConfig;
    }

    public static s4 getAdsLoader() {
        return instance.adsLoader;
    }

    public static a1 getAdsRequester() {
        return instance.adsRequester;
    }

    public static AdsCoordinator getAdsCoordinator() {
        return instance.adsCoordinator;
    }

    public static y1 getAdsRegistry() {
        return instance.adsRegistry;
    }

    public static TaskRunner getTaskRunner() {
        return instance.taskRunner;
    }

    public static SessionStore getSessionStore() {
        return instance.sessionStore;
    }

    public static Analytics getAnalytics() {
        return instance.analytics;
    }

    public static TimerService getTimer() {
        return instance.timer;
    }

    public static f00 getAdsTracker() {
        return instance.adsTracker;
    }

    public static q4 getMediaStore() {
        return instance.mediaStore;
    }

    public static m5 getEventLog() {
        return instance.eventLog;
    }

    /**
     * Like every getter here, it returns the stored reference itself, so any change made through
     * it is seen by every other caller.
     */
    public static AdsPolicy getAdsPolicy() {
        return instance.adsPolicy;
    }
}
