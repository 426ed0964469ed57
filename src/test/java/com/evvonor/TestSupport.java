/*
 * Polls a condition from the test thread. Each round first drains the main looper, so results
 * posted back from worker threads are delivered before the check.
 */
package com.evvonor;

import static org.junit.Assert.fail;

import java.util.function.Supplier;

import org.robolectric.shadows.ShadowLooper;

/** Waits, at most 10 s, for work finished on another thread and posted back to the main looper. */
public class TestSupport {
	public static <T> T await(Supplier<T> found) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			T value = found.get();
			// FALSE counts as "not yet", so a Boolean condition works as well as one that returns
			// the found object. Polling repeats every 20 ms.
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		// fail throws, so the return below exists only for the compiler.
		fail("nothing arrived in 10 s");
		return null;
	}
}
