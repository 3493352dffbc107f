/*
 * Robolectric boots the app from its manifest and checks what a launch yields: the application
 * class, the messaging topic the app has subscribed to, the launcher activity, and the first and
 * last tiles of its menu. A second test compares, field by field, the resource numbers in the
 * cardview library's R class with the numbers the app's own R class carries.
 */
package com.almenix.businesscalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.almenix.businesscalculator.baseclass.BaseClass;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAsTheManifestSays() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseClass);
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("com_almenix_businesscalculator"));

        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent's component must resolve to MainActivity; a null intent or component
        // would fail here with an exception rather than an assertion.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // setup() runs create, start, resume and visible, so isShown() below reflects an attached,
        // visible window.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        CardView first = activity.findViewById(R.id.rlGrossProfit);
        CardView last = activity.findViewById(R.id.cv17);
        assertTrue(first.isShown() && last.isShown());
        assertEquals("Gross Profit", ((TextView) first.getChildAt(0)).getText().toString());
        assertEquals("Margin with VAT", ((TextView) last.getChildAt(0)).getText().toString());
    }

    /** androidx/cardview/R.java is a source file: the app's resources must carry its numbers. */
    @Test
    public void cardviewIdsMatchTheAppsResources() throws Exception {
        // Each nested class of the library's R (attr, dimen, styleable and so on) is looked up
        // under the same simple name in the app's R; a missing class or field throws and fails the
        // test.
        for (Class<?> given : androidx.cardview.R.class.getDeclaredClasses()) {
            Class<?> built = Class.forName(R.class.getName() + "$" + given.getSimpleName());
            for (Field field : given.getDeclaredFields()) {
                Object expected = field.get(null);
                Object actual = built.getField(field.getName()).get(null);
                // Styleable entries are int arrays, which assertEquals would compare by identity,
                // so their contents are compared instead.
                if (expected instanceof int[]) {
                    assertTrue(field.getName(), java.util.Arrays.equals((int[]) expected, (int[]) actual));
                } else {
                    assertEquals(field.getName(), expected, actual);
                }
            }
        }
    }
}
