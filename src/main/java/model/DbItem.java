/*
 * The base record for every launcher item, mapping one table row to fields that are read and
 * written directly; each subclass sets its own itemType.
 */
package model;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import user.UserProfile;

/**
 * One launcher item, a row of launcher_items: an app (itemType 0), a shortcut (1) or a folder (2).
 * container is -100 for a page, -101 for the dock, or else the id of the folder holding it;
 * screenId is the page index (-1 in the dock and in folders) and cell the position there.
 */
public class DbItem {
    public long keyId;
    /** Unique across the table: the component key of an app, the shortcut id, or a folder's time stamp. */
    public String id;
    public int itemType;
    /**
     * The defaults put a new item on a page, with screenId and cell at -1 until it is placed.
     */
    public long container = -100L;
    public long screenId = -1L;
    public int cell = -1;
    public String title;
    public Drawable icon;
    public String packageName;
    public UserProfile user;
    public Intent intent;

    public Intent getIntent() {
        return intent;
    }
}
