/*
 * Runs the plug-in end to end as a demo rather than a check: it launches the launcher activity,
 * presses and releases each key named in the keys system property, prints the three static getters
 * after every event, then starts the process killer and reports whether and when the kill came.
 */
package com.galterex.CheckEnter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.galterex.nativejavabridge.JavaClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/**
 * The start: Robolectric hosts the plug-in as Android would, and this plays the game's scripts.
 * mvn -q test -Dtest=UnityHostExample -Dkeys=DPAD_UP,ENTER,BUTTON_1,A
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	/** Starts the app's launcher activity from its launch intent, as Android does. */
	static Activity launch() throws Exception {
		// Takes the launcher class from the manifest's launch intent; with no launcher entry the
		// intent is null and this method fails.
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start and resume, so the window flags that callers check are
		// already set.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void run() throws Exception {
		Activity activity = launch();
		boolean screenOn = (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
		System.out.println("started " + activity.getClass().getName() + ", screen kept on: " + screenOn);
		// An unset property still yields one empty name, since splitting an empty string gives a
		// single empty element.
		for (String key : System.getProperty("keys", "").split(",")) {
			int code = KeyEvent.keyCodeFromString(key.trim());
			for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
				// The two-argument constructor leaves the repeat count at zero, so each down
				// counts as a fresh press.
				activity.dispatchKeyEvent(new KeyEvent(action, code));
				System.out.println(key.trim() + (action == KeyEvent.ACTION_DOWN ? " down" : " up")
						+ ": getButtonStirng()=" + CheckEnterActivity.getButtonStirng()
						+ " getEnterCount()=" + CheckEnterActivity.getEnterCount()
						+ " getLastKeyCode()=" + CheckEnterActivity.getLastKeyCode());
			}
		}
		System.out.println("quitting: new JavaClass().startProcessKiller()");
		new JavaClass().startProcessKiller();
		long start = System.currentTimeMillis();
		// Polls every 100 ms and gives up after 12 s, leaving room past the 8 s delay; the last
		// line reports either outcome.
		while (!ShadowProcess.wasKilled(Process.myPid()) && System.currentTimeMillis() - start < 12000) {
			Thread.sleep(100);
		}
		System.out.println("own process killed: " + ShadowProcess.wasKilled(Process.myPid())
				+ " after " + (System.currentTimeMillis() - start) / 1000.0 + " s");
	}
}
