/*
 * Checks under Robolectric that the package's launcher intent targets the start activity. It then
 * builds that activity from the intent and asserts the labels of its three main buttons and that
 * the store and settings buttons are shown.
 */
package com.valvolix.lighting.txt.status.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensTheStartScreenWithItsButtons() {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry, so the first assertion fails
        // if that entry points at another activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Lighting_Txt_Status_Palladium_StartActivity.class.getName(), launch.getComponent().getClassName());
        // setup runs the activity through create, start, postCreate, resume and visible. Until the
        // activity is visible, isShown would report false.
        Lighting_Txt_Status_Palladium_StartActivity activity = Robolectric.buildActivity(Lighting_Txt_Status_Palladium_StartActivity.class, launch).setup().get();
        assertEquals("Start", ((Button) activity.findViewById(R.id.bnt_start)).getText().toString());
        assertEquals("My Creation", ((Button) activity.findViewById(R.id.btn_my_creation)).getText().toString());
        assertEquals("Share", ((Button) activity.findViewById(R.id.btn_share)).getText().toString());
        assertTrue(activity.findViewById(R.id.btn_store).isShown());
        assertTrue(activity.findViewById(R.id.btn_setting).isShown());
    }
}
