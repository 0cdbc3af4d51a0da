/*
 * Tests that SearchSuggestionWatcher fills the suggestions container from a local suggestion
 * server as text is typed, and empties and hides it when the text is blank. setUp starts
 * LocalServices, inflates the network widgets page, and attaches the watcher to its search field
 * and suggestion container. The server is stopped after each test so the next one starts its own.
 */
package app.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import localservices.LocalServices;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchSuggestionWatcherTest {
    private LocalServices services;
    private EditText input;
    private ViewGroup suggestions;

    @Before
    public void setUp() throws Exception {
        services = LocalServices.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View page = activity.getLayoutInflater().inflate(R.layout.widgets_page_network, null);
        input = page.findViewById(R.id.search_input);
        suggestions = page.findViewById(R.id.searchSuggestions);
        // Only the watcher is attached; the inflated page is never put into a window, and the test
        // reads its views directly.
        input.addTextChangedListener(new SearchSuggestionWatcher(input, suggestions));
    }

    @After
    public void stopServer() {
        services.stop();
    }

    /**
     * Polls every 20 ms, for up to 10 s, until the exact row count appears, draining the main
     * looper so that results posted from the network side land. On a timeout it returns silently
     * and leaves the assertions to fail.
     */
    private void waitForRows(int rows) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (suggestions.getChildCount() != rows && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void typingListsTheServersSuggestionsAndClearingHidesThem() throws Exception {
        input.setText("we");
        waitForRows(5);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        // The rows keep the server's order: "weather" comes first and "web browser" fifth.
        assertEquals("weather", ((TextView) suggestions.getChildAt(0)).getText().toString());
        assertEquals("web browser", ((TextView) suggestions.getChildAt(4)).getText().toString());

        // A single space counts as blank: the rows are removed and the container is hidden at
        // once, with no looper drain needed.
        input.setText(" ");
        assertEquals(0, suggestions.getChildCount());
        assertEquals(View.GONE, suggestions.getVisibility());
    }
}
