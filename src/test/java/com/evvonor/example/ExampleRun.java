/*
 * Runs the example flow end to end under Robolectric. It sets up the splash and starts a local SDK
 * server keyed with the game key from metadata. It then advances the main looper two seconds so
 * the splash launches its next activity, and builds ExampleGameActivity from that intent. It waits
 * for a pay line, tears the game down, and stops the server even if a step throws.
 */
package com.evvonor.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evvonor.TestSupport;
import com.evvonor.activity.FSdkSplashActivity;
import com.evvonor.config.AppConfig;
import com.evvonor.stubs.SdkServerStub;
import com.evvonor.utils.Utils;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the example from the splash, with Robolectric as the host and the stand-ins in stubs/:
 * mvn -B -q test -Dtest=ExampleRun
 * Not part of the test suite (its name is not a test's).
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

	@Test
	public void run() throws Exception {
		FSdkSplashActivity splash = Robolectric.buildActivity(FSdkSplashActivity.class).setup().get();
		// Started before the looper advances, so the server is already listening when the game's
		// first requests go out.
		SdkServerStub server = SdkServerStub.start(Utils.getStrMetaData(splash, AppConfig.META_NAME_GAMEKEY));
		try {
			ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
			Intent intent = shadowOf(splash).getNextStartedActivity();
			System.out.println("splash: started " + intent.getComponent().getClassName());
			ActivityController<ExampleGameActivity> game = Robolectric.buildActivity(ExampleGameActivity.class, intent).setup();
			// Any pay outcome, whether paid, failed or unpaid, ends the wait. With none after 10
			// s, TestSupport.await fails the run.
			TestSupport.await(() -> game.get().shown.getText().toString().contains("pay:"));
			game.pause().stop().destroy();
		} finally {
			server.stop();
		}
	}
}
