/*
 * Application base that, when the process starts, initializes Facebook event logging, Timber,
 * Calligraphy fonts through ViewPump and Yandex AppMetrica, in that order. It also exposes static
 * access to a context set by callers, to the application's resources, and to a lazily created
 * analytics Tracker.
 */
package com.lanririo.android;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import androidx.multidex.MultiDexApplication;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.Tracker;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import timber.log.Timber;

public class ApplicationWrapper extends MultiDexApplication {

    public static final String TAG = "ApplicationWrapper";
    private static Tracker mTracker;
    private static AppEventsLogger logger;
    /**
     * Holds whatever was last passed to setContext; onCreate never assigns it, so getContext
     * returns null until some caller does.
     */
    private static volatile Context appcontext;
    private static volatile ApplicationWrapper instance;

    public ApplicationWrapper() {
    }

    public static void setContext(Context context) {
        appcontext = context;
    }

    public static Context getContext() {
        return appcontext;
    }

    public static Resources getRes() {
        // Uses the instance saved in onCreate; called before onCreate has run, instance is null
        // and this throws NullPointerException.
        return instance.getResources();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The Facebook SDK must be initialized before activateApp can record the app launch.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        instance = this;
        initTimber();
        initCalligraphy();
        initYandexMetrica();
    }


    private void initCalligraphy() {
        // Inflated text views get the default font from R.string.fontDefault unless a view sets
        // the fontPath attribute.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(getString(R.string.fontDefault))
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
    }

    private void initTimber() {
        // DebugTree sends Timber output to Logcat, tagged with the calling class.
        Timber.plant(new Timber.DebugTree());
    }

    /**
     * Synchronized so that concurrent first calls create one Tracker, which every later call
     * reuses.
     */
    private static synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = new Tracker();
        }
        return mTracker;
    }

    public static void sendAnalyticsAction(String category, String action, String label) {
        getDefaultTracker().send(category, action, label);
    }

    private static AppEventsLogger getFbEventsLogger() {
        return logger;
    }

    /**
     * Activates AppMetrica with the key from R.string.app_metrica_id and SDK logging on, then
     * tracks activity sessions automatically.
     */
    private void initYandexMetrica() {
        // Creating an extended library configuration.
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(getString(R.string.app_metrica_id))
                .withLogs()
                .build();
        // Initializing the AppMetrica SDK.
        YandexMetrica.activate(getApplicationContext(), config);
        // Automatic tracking of user activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            YandexMetrica.enableActivityAutoTracking(this);
        }
    }
}
