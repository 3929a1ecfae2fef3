/*
 * Sets a default handler for uncaught exceptions that logs the throwable, schedules
 * MainActivity.intent through AlarmManager two seconds ahead and ends the process with status 2.
 */
package com.quarovia.namemyworld;

import android.app.AlarmManager;
import android.app.Application;
import android.util.Log;

public class ApplicationClass extends Application {

    private Thread.UncaughtExceptionHandler mOnRuntimeError;


    @Override
    public void onCreate() {
        super.onCreate();
        mOnRuntimeError = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                Log.e("ShowboxApplication", "crash caught" + ex);
                AlarmManager mgr = (AlarmManager) getSystemService(ALARM_SERVICE);
                // An RTC alarm does not wake a sleeping device, so it may fire later than two
                // seconds.
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 2000, MainActivity.intent);
                System.exit(2);
            }
        };
        Thread.setDefaultUncaughtExceptionHandler(mOnRuntimeError);
    }
}
