/*
 * Application subclass that enables MultiDex and subscribes the device to a Firebase Cloud
 * Messaging topic at startup.
 */
package com.almenix.businesscalculator.baseclass;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.google.firebase.messaging.FirebaseMessaging;

public class BaseClass extends Application {

    public int counter = 0;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, which runs before onCreate, so classes in secondary dex
        // files can be loaded from the start.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        FirebaseMessaging.getInstance().subscribeToTopic("com_almenix_businesscalculator");
    }
}
