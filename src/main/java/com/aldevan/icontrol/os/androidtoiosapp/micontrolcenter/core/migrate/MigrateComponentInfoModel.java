/*
 * Pairs an old component name with the name replacing it.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.migrate;

public class MigrateComponentInfoModel {
    String old_component_name;
    String new_component_name;
}
