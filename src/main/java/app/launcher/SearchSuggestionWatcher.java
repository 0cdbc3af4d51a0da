/*
 * Keeps at most one suggestion request alive: each text change cancels the last one, clears the
 * list and, for non-blank text, asks the service again. Results come back on the main thread into
 * show, which rebuilds the rows and sets the list's visibility from how many it made.
 */
package app.launcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.network.ServiceHost;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Search suggestions under the widgets page's search box: each edit asks the suggestion service
 * (DuckDuckGo, the engine the search itself opens) for the text and lists the phrases it answers.
 * A tap on a phrase puts it in the box and runs the box's search action.
 */
public final class SearchSuggestionWatcher implements TextWatcher {
    private final TextView searchInput;
    private final ViewGroup suggestions;
    /**
     * The one request in flight, replaced on every change.
     */
    private Disposable request;

    public SearchSuggestionWatcher(TextView searchInput, ViewGroup suggestions) {
        this.searchInput = searchInput;
        this.suggestions = suggestions;
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

    public void afterTextChanged(Editable editable) {}

    public void onTextChanged(CharSequence text, int start, int before, int count) {
        if (request != null) {
            // Disposing drops the older answer, so a slow reply to earlier text can't replace the
            // list for newer text.
            request.dispose();
        }
        // The old list is cleared at once rather than left showing phrases for older text.
        show(null);
        String query = text.toString().trim();
        // Blank text such as "   " trims to empty, so the list stays hidden and no request is
        // sent.
        if (query.isEmpty()) {
            return;
        }
        // The query runs on an IO thread and the answer is handled on the main thread, where views
        // may change; a failed query is only logged, so the list stays hidden as cleared above.
        request = ServiceHost.duckDuckGo().query(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, error -> Log.e("SearchSuggestions", "query: " + error.getMessage()));
    }

    /** Lists the answer's phrases ({"phrase": ...} items); null or an empty answer hides the list. */
    private void show(List<Object> answer) {
        suggestions.removeAllViews();
        if (answer != null) {
            for (Object item : answer) {
                // Items that aren't maps, or maps without a phrase, are skipped without a row.
                Object phrase = item instanceof Map ? ((Map<?, ?>) item).get("phrase") : null;
                if (phrase == null) continue;
                TextView row = new TextView(suggestions.getContext());
                row.setText(phrase.toString());
                row.setTextColor(suggestions.getContext().getResources().getColor(R.color.home_panel_text));
                // These values are pixels, not dp, so the row's spacing varies with screen
                // density.
                row.setPadding(16, 12, 16, 12);
                row.setOnClickListener(view -> {
                    searchInput.setText(phrase.toString());
                    // Sending the search action runs the same handling as the keyboard's search
                    // key.
                    searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                });
                suggestions.addView(row);
            }
        }
        // An answer whose items gave no rows hides the list just like an empty one.
        suggestions.setVisibility(suggestions.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
