/* Stand-in for Firebase (not served by any registry here): remote config's fetch step; with no config server it fails. */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.Date;

public class ConfigFetchHandler {
    /** The continuation that would fetch after the installation tasks: no config server is reached. */
    public static Task<Object> a(ConfigFetchHandler handler, Task<?> installationId, Task<?> installationToken,
            Date fetchTime, Task<?> previous) {
        return Tasks.forException(new IOException("Remote config: no config server in this build"));
    }
}
