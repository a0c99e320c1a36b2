/*
 * Polls a condition for up to ten seconds: before each check it idles the Robolectric main looper
 * so posted callbacks run, sleeps 10 ms between checks, and fails the test on timeout.
 */
package testutil;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition that other threads bring about holds. */
public class Await {
	public static void until(BooleanSupplier condition) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > deadline)
				fail("timed out");
			Thread.sleep(10);
		}
	}
}
