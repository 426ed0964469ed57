/*
 * Runs once after the splash delay: it builds an explicit intent to the class named by the
 * FSDK_MAINACTIIVTY metadata, starts it, and then finishes the splash so Back does not return to
 * it.
 */
package com.evvonor.activity;

import android.content.Intent;

import com.evvonor.utils.Utils;

class StartMainRunnable implements Runnable {
    final FSdkSplashActivity splashActivity;

    StartMainRunnable(FSdkSplashActivity activity)
    {
    	splashActivity = activity;
    }

    @Override
    public void run()
    {
        Intent intent = new Intent();
        intent.setClassName(splashActivity, Utils.getStrMetaData(splashActivity, FSdkSplashActivity.MAIN_META));
        splashActivity.startActivity(intent);
        splashActivity.finish();
    }
}
