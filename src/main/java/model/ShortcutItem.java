/*
 * A launcher item for a shortcut; only its itemType differs from DbItem.
 */
package model;

/** A pinned or deep shortcut of an app; its intent is stored as a URI. */
public class ShortcutItem extends DbItem {
    public ShortcutItem() {
        itemType = 1;
    }
}
