/*
 * A folder item whose items list holds its contents, filled by AppsRepository.merge.
 */
package model;

import java.util.ArrayList;
import java.util.List;

/** A folder: its items keep the folder's id (as a number) in their container. */
public class FolderItem extends DbItem {
    public List items = new ArrayList();

    public FolderItem() {
        itemType = 2;
    }
}
