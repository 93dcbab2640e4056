/*
 * Measures how long the app stays in the foreground and records it as a statistic when the last
 * started activity stops. onActivityStarted counts started activities and stamps the start time
 * while the app is not yet confirmed foreground. onActivityResumed confirms foreground only if the
 * screen is interactive. onActivityStopped decrements the count and, when it reaches zero, reports
 * the elapsed seconds if tracking is enabled. Stops caused by configuration changes are skipped,
 * so a rotation neither ends the session nor double-counts the restarted activity.
 */
package com.zenvetia.dailystudy;

import app.util.StatisticsHelper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

import com.zenvetia.calligraphy.base.AppConfig;

public class ForegroundDurationTracker implements Application.ActivityLifecycleCallbacks {
    private int activityCount = 0;
    /**
     * Set by a configuration-change stop, which leaves activityCount untouched, so the matching
     * restart must not increment it either.
     */
    private boolean changingConfigurations = false;
    private boolean startedFromBackground = false;
    private boolean isForeground = false;


    private long foregroundStartTime = 0;

    private boolean isScreenInteractive(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        // Uses isInteractive on API 20 and later, and isScreenOn on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            return powerManager.isInteractive();
        } else {
            return powerManager.isScreenOn();
        }
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The start time is re-stamped on every start until a resume confirms foreground, so a
        // session is timed from the last start before that resume.
        if (activityCount == 0 || !isForeground) {
            startedFromBackground = true;
            foregroundStartTime = System.currentTimeMillis();
        }

        if (changingConfigurations) {
            changingConfigurations = false;
        } else {
            activityCount = activityCount + 1;
        }

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // If the screen is off at resume, isForeground stays false, and a later stop to zero
        // records nothing.
        if (startedFromBackground
                && isScreenInteractive(activity)) {
            isForeground = true;
        }

        if (isForeground) {
            startedFromBackground = false;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity.isChangingConfigurations()) {
            changingConfigurations = true;
            return;
        }

        activityCount = activityCount - 1;

        if (activityCount == 0) {
            // App goes background
            boolean wasForeground = isForeground;
            isForeground = false;
            //触发前台停止埋点
            if(wasForeground && AppConfig.INSTANCE.isTrackingEnabled()){
                // Whole seconds by integer division, so 95400 ms gives 95.
                long duration = (System.currentTimeMillis() - foregroundStartTime) / 1000;
                StatisticsHelper.INSTANCE.recordAction("serviceduration", "app",""+duration);
                Log.e("tutu","onActivityDestroyed=" + duration);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
