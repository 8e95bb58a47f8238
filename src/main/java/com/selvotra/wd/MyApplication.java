/*
 * Application subclass that only calls the base onCreate and adds no setup.
 */
package com.selvotra.wd;

import android.app.Application;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
