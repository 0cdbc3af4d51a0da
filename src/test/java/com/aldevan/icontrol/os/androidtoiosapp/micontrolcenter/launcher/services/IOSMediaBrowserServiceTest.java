/*
 * Drives IOSMediaBrowserService through Robolectric's create and destroy steps. It checks what a
 * media browser is handed while the service is alive, then what destroy leaves behind in the
 * fields mediaSession and released.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class IOSMediaBrowserServiceTest {
    /** Media browsers get the service's own session and one root; destroying releases the session once. */
    @Test
    public void publishesItsSessionAndReleasesItOnDestroy() {
        ServiceController<IOSMediaBrowserService> controller = Robolectric.buildService(IOSMediaBrowserService.class).create();
        IOSMediaBrowserService service = controller.get();
        // assertSame checks identity, so the published token must be the very object the service's
        // own session returns, not an equal copy.
        assertSame(service.mediaSession.getSessionToken(), service.getSessionToken());
        // The caller package, uid 1000 and null hints are arbitrary inputs; only the returned root
        // id is checked.
        assertEquals("root", service.onGetRoot("some.player", 1000, null).getRootId());
        controller.destroy();
        assertNull(service.mediaSession);
        assertTrue(service.released);
    }
}
