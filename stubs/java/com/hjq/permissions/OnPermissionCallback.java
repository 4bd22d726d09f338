// Stand-in for XXPermissions' OnPermissionCallback (not served by any registry): the result of a
// request, called once.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** The permissions that are granted; all is true when every asked permission is. */
    void onGranted(List<String> permissions, boolean all);

    /** The permissions still refused after the request. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
