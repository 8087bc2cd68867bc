// Stand-in for the screen-transition library class the first commit calls as c.a.a.a_2 (shrunk
// name; the library is not served here). Only the transition the app names is given.
package c.a.a;

import android.app.Activity;

/**
 * Applies a named transition to the activity that was just started or finished.
 */
public class a_2 {
    public static void a(Activity activity, String name) {
        if ("fadein-to-fadeout".equals(name)) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
