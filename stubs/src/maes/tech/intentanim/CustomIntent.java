// Stand-in for the CustomIntent screen-transition library (not served here). Only the transition
// the app names is given.
package maes.tech.intentanim;

import android.app.Activity;

/**
 * Applies a named transition to the activity that was just started or finished.
 */
public class CustomIntent {
    public static void customType(Activity activity, String name) {
        // Other names do nothing here.
        if ("fadein-to-fadeout".equals(name)) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
