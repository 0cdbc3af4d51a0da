/*
 * Starts a local server before each test and queries the suggestion endpoint through ServiceHost.
 * It then walks the parsed JSON body as nested maps and lists to check the suggested words and
 * their order.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.network;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;
import localservices.LocalServices;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuggestionServicesTest {
    private LocalServices services;

    @Before
    public void startServer() throws Exception {
        services = LocalServices.start();
    }

    @After
    public void stopServer() {
        services.stop();
    }

    @Test
    public void qwantSuggestsWordsWithThePrefix() {
        // blockingFirst waits for the first emitted response, and the body is expected as a map
        // holding data.items, a list of maps that each have a value.
        Map<?, ?> body = (Map<?, ?>) ServiceHost.qwant().query("cal").blockingFirst();
        List<?> items = (List<?>) ((Map<?, ?>) body.get("data")).get("items");
        assertEquals(2, items.size());
        assertEquals("calendar", ((Map<?, ?>) items.get(0)).get("value"));
        assertEquals("calculator", ((Map<?, ?>) items.get(1)).get("value"));
    }
}
