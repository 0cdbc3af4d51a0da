package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.services;

import android.app.admin.DeviceAdminReceiver;

/** The device admin (force-lock policy, xml/lock_device_admin) through which lockNow() locks the screen. */
public class IOSAdminReceiver extends DeviceAdminReceiver {
}
