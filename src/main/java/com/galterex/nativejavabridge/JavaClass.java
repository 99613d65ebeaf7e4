/*
 * Each call starts a fresh thread running ProcessKillerTask for this instance; nothing keeps or
 * stops it.
 */
package com.galterex.nativejavabridge;

/**
 * Created by a Unity script through AndroidJavaObject; the script calls startProcessKiller() on
 * quitting, and the game's process ends 8 seconds later.
 */
public class JavaClass {
	public void startProcessKiller() {
		new Thread(new ProcessKillerTask(this)).start();
	}
}
