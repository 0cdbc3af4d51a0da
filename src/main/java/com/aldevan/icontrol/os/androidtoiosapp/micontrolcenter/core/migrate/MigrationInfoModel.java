/*
 * Describes one migration from startVersion to endVersion with its component renames; sorting
 * orders entries by ascending startVersion.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.migrate;

import java.util.List;

public class MigrationInfoModel implements Comparable<MigrationInfoModel> {
    public int startVersion;
    public int endVersion;
    public List<MigrateComponentInfoModel> components;

    @Override
    public int compareTo(MigrationInfoModel o) {
        return startVersion - o.startVersion;
    }
}
