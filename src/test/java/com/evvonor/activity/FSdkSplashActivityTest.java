/*
 * Checks the splash screen: landscape by default and portrait when FSCREENTYPE metadata is 0. It
 * also checks that the logo drawable is the background of the content view's first child. Finally,
 * the game activity must start and the splash finish at two seconds after setup, not before.
 */
package com.evvonor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FSdkSplashActivityTest {

	@Test
	public void showsTheLogoThenStartsTheGameActivityAfterTwoSeconds() {
		FSdkSplashActivity splash = Robolectric.buildActivity(FSdkSplashActivity.class).setup().get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, splash.getRequestedOrientation());
		ViewGroup content = splash.findViewById(android.R.id.content);
		// getIdentifier returns 0 for an unknown name, so a missing drawable fails the assert just
		// below.
		int logo = splash.getResources().getIdentifier("evvonor_channel_logo", "drawable", splash.getPackageName());
		assertTrue(logo != 0);
		assertEquals(logo, shadowOf(content.getChildAt(0).getBackground()).getCreatedFromResId());

		// After 1.9 s nothing has started. The next 0.1 s makes 2 s in total, when the launch is
		// due.
		ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		Intent started = shadowOf(splash).getNextStartedActivity();
		assertEquals("com.evvonor.example.ExampleGameActivity", started.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void screenTypeZeroGivesPortrait() {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		// The package metadata is changed before the activity is built because the orientation is
		// decided during setup.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(pkg).applicationInfo.metaData.putInt("FSCREENTYPE", 0);
		FSdkSplashActivity splash = Robolectric.buildActivity(FSdkSplashActivity.class).setup().get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, splash.getRequestedOrientation());
	}
}
