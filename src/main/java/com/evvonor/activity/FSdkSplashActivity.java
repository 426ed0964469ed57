/*
 * Shows a full-screen splash image for two seconds, then StartMainRunnable opens the activity
 * named in manifest metadata and closes this one. Orientation comes from the FSCREENTYPE metadata:
 * 0 selects portrait and any other value selects landscape.
 */
package com.evvonor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvonor.utils.Utils;

public class FSdkSplashActivity extends Activity{
	/**
	 * Metadata key whose string value is the class name StartMainRunnable launches;
	 * package-private so that runnable can read it.
	 */
	static final String MAIN_META = "FSDK_MAINACTIIVTY";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(Utils.getIntMetaData(this, "FSCREENTYPE")==0?
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
					ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		ImageView iv = new ImageView(this);
		iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		iv.setBackgroundResource(getResId(this,"evvonor_channel_logo","drawable"));
		setContentView(iv);
		
		// A Handler created here on the main thread runs the runnable on the UI thread 2000 ms
		// later.
		new Handler().postDelayed(new StartMainRunnable(this), 2000);
	}
	
	/**
	 * Looks the resource up by name in the app's own package rather than through R; getIdentifier
	 * returns 0 when no such resource exists.
	 */
	private int getResId(Context context, String name, String type) {
	    Resources resources = context.getResources();
	    String pkgName = context.getApplicationInfo().packageName;
	    return resources.getIdentifier(name, type, pkgName);
	}
}
