// Stand-in for LitePal's entry point (not served by any registry): initialize keeps the application
// context; nothing in the app reads through LitePal.
package org.litepal;

import android.content.Context;

public class LitePal {
    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
