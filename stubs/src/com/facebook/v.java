// Stand-in for the Facebook SDK class the first commit calls as com.facebook.v (shrunk name of
// the SDK's entry point); e() is its application context getter. The SDK is not used here.
package com.facebook;

import android.content.Context;

/**
 * Gives the running application's context, read from the platform's current ActivityThread.
 */
public class v {
    public static Context e() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no running application", e);
        }
    }
}
