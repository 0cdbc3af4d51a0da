/*
 * Applies a row mapper to an open cursor and returns its result. The cursor is closed in a finally
 * block, even when the mapper throws.
 */
package store;

import android.database.Cursor;

import androidx.camera.core.processing.PaidEventOrRowMapper;

import logging.StoreLogger;

/** Runs a mapper over a query's cursor and closes the cursor afterwards. */
public final class EventStore {
    public static StoreLogger logger = new StoreLogger();

    public static Object withCursor(Cursor cursor, PaidEventOrRowMapper mapper) {
        try {
            return mapper.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
