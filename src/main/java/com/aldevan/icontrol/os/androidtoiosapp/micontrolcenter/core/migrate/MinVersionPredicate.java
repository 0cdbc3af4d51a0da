/*
 * Raw Predicate keeping MigrationInfoModel entries whose startVersion is at least minStartVersion:
 * with 3, a start of 3 passes, 2 fails.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.migrate;

import java.util.function.Predicate;

public final class MinVersionPredicate implements Predicate {

    public final int minStartVersion;

    public MinVersionPredicate(int minStartVersion) {
        this.minStartVersion = minStartVersion;
    }

    @Override
    public final boolean test(Object o) {
        return ((MigrationInfoModel) o).startVersion >= minStartVersion;
    }
}
