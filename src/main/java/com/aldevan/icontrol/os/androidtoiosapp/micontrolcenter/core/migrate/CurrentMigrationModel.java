/*
 * Holds a current version number and its list of migration steps.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.migrate;

import java.util.List;

public class CurrentMigrationModel {
    public int currentVersion;
    public List<MigrationInfoModel> migrate_infos;
}
