/*
 * Holds one notification's fields and also serves as a list of such items.
 */
package app.notification;

import java.util.ArrayList;

public final class NotificationItem extends ArrayList<NotificationItem> {
    public String dateTime, imageName, key, message, packageName, title;

}
