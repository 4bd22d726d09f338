// Stand-in for XXPermissions (not served by any registry): isGranted asks the platform
// (checkSelfPermission; Environment.isExternalStorageManager for MANAGE_EXTERNAL_STORAGE on API 30+),
// and a request goes through a headless fragment: all-files access through the system settings
// screen, runtime permissions through requestPermissions. When the screen comes back (onResume) or
// the result arrives, it checks again, calls back once and removes itself.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private static final String MANAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    private static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * Calls back at once when everything is granted, otherwise after asking the user.
     */
    public void request(OnPermissionCallback callback) {
        if (isGranted(activity, permissions.toArray(new String[0]))) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    /** True when every one of the permissions is granted. */
    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isGranted(Context context, String permission) {
        if (MANAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return isStorageManager();
            }
            permission = WRITE;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * All-files access for the primary external storage (the check that
     * Environment.isExternalStorageManager() makes, with the volume named directly).
     */
    private static boolean isStorageManager() {
        return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
    }

    /**
     * Asks for the missing permissions and reports once the user is back.
     */
    public static class RequestFragment extends Fragment {
        List<String> permissions;
        OnPermissionCallback callback;
        private boolean settingsAsked;
        private boolean runtimeAsked;
        private boolean left;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Recreated by the system without its request: nothing to report.
                remove();
                return;
            }
            askNext();
        }

        @Override
        public void onPause() {
            super.onPause();
            left = true;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (left) {
                left = false;
                askNext();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] perms, int[] results) {
            askNext();
        }

        /** Opens the settings screen or the runtime dialog for what is missing, else reports. */
        private void askNext() {
            if (callback == null) {
                return;
            }
            Activity activity = getActivity();
            if (!settingsAsked && permissions.contains(MANAGE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    && !isStorageManager()) {
                settingsAsked = true;
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName()));
                try {
                    startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    // No such settings screen: report what is granted now.
                }
            }
            List<String> runtime = new ArrayList<>();
            for (String permission : permissions) {
                String asked = MANAGE.equals(permission) ? WRITE : permission;
                if ((!MANAGE.equals(permission) || Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                        && !isGranted(activity, asked)) {
                    runtime.add(asked);
                }
            }
            if (!runtimeAsked && !runtime.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                runtimeAsked = true;
                requestPermissions(runtime.toArray(new String[0]), 1);
                return;
            }
            report(activity);
        }

        private void report(Activity activity) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                (isGranted(activity, permission) ? granted : denied).add(permission);
            }
            OnPermissionCallback cb = callback;
            callback = null;
            remove();
            if (!granted.isEmpty()) {
                cb.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                cb.onDenied(denied, false);
            }
        }

        private void remove() {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
