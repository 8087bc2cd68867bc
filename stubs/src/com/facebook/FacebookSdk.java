// Stand-in for the Facebook SDK's FacebookSdk class, of which the app only asks the application
// context. The SDK is not used here.
package com.facebook;

import android.content.Context;

/**
 * Gives the running application's context, read from the platform's current ActivityThread.
 */
public class FacebookSdk {
    public static Context getApplicationContext() {
        try {
            // Works without the SDK's required initialisation.
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no running application", e);
        }
    }
}
