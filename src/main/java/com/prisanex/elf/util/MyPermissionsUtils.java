package com.prisanex.elf.util;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * Asks for permissions through XXPermissions and goes on only when all of them are granted.
 */
public class MyPermissionsUtils {

    /**
     * Calls the listener once every permission is granted (at once when they already are); a refusal
     * ends the request without a call.
     */
    public static void requestPermissionsTurn(Activity activity, HavePermissionListener listener, String... permissions) {
        XXPermissions.with(activity)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        if (all) {
                            listener.havePermission();
                        }
                    }
                });
    }

    /** The action to run once the permissions are granted. */
    public interface HavePermissionListener {
        void havePermission();
    }
}
