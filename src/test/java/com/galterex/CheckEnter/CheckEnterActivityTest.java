/*
 * Drives the app's launcher activity under Robolectric: each test dispatches key events to it and
 * reads CheckEnterActivity's static getters. The tests expect getButtonStirng() to give twelve
 * comma-separated states (1 for a new press, 2 for a release, 0 otherwise) and to clear them once
 * read. Since that state is static and shared, enter counts are compared with a value taken at
 * each test's start.
 */
package com.galterex.CheckEnter;

import static android.view.KeyEvent.*;
import static com.galterex.CheckEnter.CheckEnterActivity.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckEnterActivityTest {
	/** The mapped keys in the order of their index in getButtonStirng(). */
	static final int[] KEYS = {KEYCODE_BUTTON_7, KEYCODE_BUTTON_8, KEYCODE_DPAD_UP, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_LEFT,
			KEYCODE_DPAD_RIGHT, KEYCODE_BUTTON_2, KEYCODE_BUTTON_3, KEYCODE_BUTTON_4, KEYCODE_BUTTON_1, KEYCODE_BACK, KEYCODE_MENU};
	/**
	 * Twelve zeros, one per entry of KEYS: what a read gives when nothing happened since the last
	 * one.
	 */
	static final String IDLE = "0,0,0,0,0,0,0,0,0,0,0,0";

	Activity activity;

	@Before
	public void launch() throws Exception {
		activity = UnityHostExample.launch();
		getButtonStirng(); // the states are static: clear what earlier tests left
	}

	/**
	 * Uses the (downTime, eventTime, action, code, repeatCount) constructor, so a repeat above
	 * zero stands for an auto-repeated hold.
	 */
	void send(int action, int code, int repeat) {
		activity.dispatchKeyEvent(new KeyEvent(0, 0, action, code, repeat));
	}

	/**
	 * Builds the expected string with one entry changed, e.g. only(2, "1") gives
	 * 0,0,1,0,0,0,0,0,0,0,0,0.
	 */
	static String only(int index, String state) {
		String[] states = IDLE.split(",");
		states[index] = state;
		return String.join(",", states);
	}

	@Test
	public void launcherActivityKeepsScreenOn() {
		assertTrue(activity instanceof CheckEnterActivity);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}

	@Test
	public void heldKeyReportsPressOnceThenRelease() {
		send(ACTION_DOWN, KEYCODE_DPAD_UP, 0);
		assertEquals(only(2, "1"), getButtonStirng());
		assertEquals(IDLE, getButtonStirng());
		// An auto-repeat of the held key must not report a new press.
		send(ACTION_DOWN, KEYCODE_DPAD_UP, 1);
		assertEquals(IDLE, getButtonStirng());
		send(ACTION_UP, KEYCODE_DPAD_UP, 0);
		assertEquals(only(2, "2"), getButtonStirng());
	}

	@Test
	public void eachMappedKeyHasItsIndex() {
		for (int i = 0; i < KEYS.length; i++) {
			send(ACTION_DOWN, KEYS[i], 0);
			// The key name is the assertion message, so a failure tells which key broke.
			assertEquals(keyCodeToString(KEYS[i]), only(i, "1"), getButtonStirng());
			send(ACTION_UP, KEYS[i], 0);
			assertEquals(keyCodeToString(KEYS[i]), only(i, "2"), getButtonStirng());
		}
	}

	@Test
	public void enterAndCenterCountOnDownAndUp() {
		int before = getEnterCount();
		for (int code : new int[] {KEYCODE_ENTER, KEYCODE_DPAD_CENTER}) {
			send(ACTION_DOWN, code, 0);
			send(ACTION_UP, code, 0);
		}
		// Two keys, each down and up, add four, and neither touches the button states.
		assertEquals(before + 4, getEnterCount());
		assertEquals(IDLE, getButtonStirng());
	}

	@Test
	public void unmappedKeyChangesOnlyLastKeyCode() {
		int before = getEnterCount();
		send(ACTION_DOWN, KEYCODE_A, 0);
		assertEquals(KEYCODE_A, getLastKeyCode());
		send(ACTION_UP, KEYCODE_B, 0);
		assertEquals(KEYCODE_B, getLastKeyCode());
		assertEquals(IDLE, getButtonStirng());
		assertEquals(before, getEnterCount());
	}
}
