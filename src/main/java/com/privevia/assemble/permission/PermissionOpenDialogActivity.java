package com.privevia.assemble.permission;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that lists the permissions still to open; its close button finishes it
 * (FinishClickListener) and its "don't show again" switch is saved by PermissionSwitchListener.
 */
public class PermissionOpenDialogActivity extends Activity {

    /** The permissions the screen lists, shared by every instance. */
    public static List<PermissionEntity> permissionEntities = new ArrayList<>();

    /**
     * One permission row of the screen.
     */
    public static class PermissionEntity {
    }
}
