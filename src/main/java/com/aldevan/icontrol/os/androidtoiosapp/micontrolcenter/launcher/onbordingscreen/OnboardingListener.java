/*
 * Declares no members, so it serves only as a type marker.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.onbordingscreen;

public interface OnboardingListener  {
}
