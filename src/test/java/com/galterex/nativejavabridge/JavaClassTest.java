/*
 * Checks the delayed kill through Robolectric's ShadowProcess: one test waits for the kill and
 * times it, the other interrupts the killer thread first.
 */
package com.galterex.nativejavabridge;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class JavaClassTest {
	@Test
	public void killsOwnProcessAfterEightSeconds() throws Exception {
		long start = System.nanoTime();
		new JavaClass().startProcessKiller();
		// nanoTime is monotonic; the 12 s cap stops the loop from hanging when no kill comes.
		while (!ShadowProcess.wasKilled(Process.myPid()) && System.nanoTime() - start < 12_000_000_000L) {
			Thread.sleep(10);
		}
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertTrue("killed before 8 s", System.nanoTime() - start >= 8_000_000_000L);
	}

	@Test
	public void interruptDuringSleepSkipsKill() throws Exception {
		Thread thread = new Thread(new ProcessKillerTask(new JavaClass()));
		thread.start();
		// Interrupted straight after start, the thread must end within the join without a recorded
		// kill.
		thread.interrupt();
		thread.join(12000);
		assertFalse(thread.isAlive());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}
}
