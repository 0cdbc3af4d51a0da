/* Stand-in for Play Billing's internal helpers (not served in a form that takes the project's own app.ads3 types): an immutable list. */
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class zzco<E> extends AbstractList<E> {
    private final List<E> items;

    private zzco(List<E> items) {
        this.items = items;
    }

    /** A copy of the list. */
    public static <E> zzco<E> zzk(List<E> list) {
        return new zzco<>(Collections.unmodifiableList(new ArrayList<>(list)));
    }

    /** The empty list. */
    public static <E> zzco<E> zzl() {
        return new zzco<>(Collections.emptyList());
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
