/*
 * Sets up process-wide services once per process start. MultiDex is installed in
 * attachBaseContext; then onCreate calls initServices, which sets the default Realm configuration,
 * starts Mobile Ads and gets the Firebase Analytics instance, and finally logs device details.
 */
package com.jalvavan.pudding;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.nio.charset.Charset;

import app.core.DbMigration;

import androidx.multidex.MultiDex;

import app.database.AppHelper;
import app.database.Constants;

/**
 * The Main Application.
 *
 */
public final class MainApplication extends Application {

    // Attributes

    private boolean initialized = false;
    private FirebaseAnalytics analytics = null;


    // Methods

    public final void initServices() {
        // The flag is set before any service starts, so a second call returns at once even if the
        // first one threw partway through.
        if (initialized) return;
        initialized = true;

        Realm.init(this);
        // Realm encrypts the pudding.realm file with the UTF-8 bytes of the combined key parts.
        // When the stored schema version is older than the constant, it runs DbMigration on open.
        RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder()
            .name("pudding.realm")
            .encryptionKey(AppHelper.INSTANCE.combineKeyParts().getBytes(Charset.forName("UTF-8")))
            .schemaVersion(Constants.Companion.getSchemaVersion()).migration(new DbMigration()).allowWritesOnUiThread(true);
        RealmConfiguration config = configBuilder.build();
        Realm.setDefaultConfiguration(config);

        MobileAds.initialize(this);

        analytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.v("[debug_pudding]", "MainApplication onCreate()");

        initServices();

        Log.v("[debug_pudding]", "MANUFACTURER: " + Build.MANUFACTURER);
        Log.v("[debug_pudding]", "MODEL: " + Build.MODEL);
        Log.v("[debug_pudding]", "RELEASE: " + Build.VERSION.RELEASE);
    }

}
