// Stand-in for QMUI arch's QMUISwipeBackActivityManager (the arch module is not served): init keeps
// the application; no swipe-back screens use it.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public class QMUISwipeBackActivityManager {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}
