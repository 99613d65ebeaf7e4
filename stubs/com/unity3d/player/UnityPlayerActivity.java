// Stand-in for Unity's player activity, so the plug-in builds and runs without Unity.
// It is not packed into the jar: in a Unity project, Unity brings the real class.
package com.unity3d.player;

/**
 * Empty stub; Unity's real class creates a UnityPlayer view and forwards input.
 */
public class UnityPlayerActivity extends android.app.Activity {
}
