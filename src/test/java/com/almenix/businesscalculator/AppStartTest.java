package com.almenix.businesscalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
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

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CardView tile = activity.findViewById(R.id.rlGrossProfit);
        assertEquals(View.VISIBLE, tile.getVisibility());
        assertEquals("Gross Profit", ((TextView) tile.getChildAt(0)).getText().toString());
    }

    /** androidx/cardview/R.java is a source file: the app's resources must carry its numbers. */
    @Test
    public void cardviewIdsMatchTheAppsResources() throws Exception {
        for (Class<?> given : androidx.cardview.R.class.getDeclaredClasses()) {
            Class<?> built = Class.forName(R.class.getName() + "$" + given.getSimpleName());
            for (Field field : given.getDeclaredFields()) {
                Object expected = field.get(null);
                Object actual = built.getField(field.getName()).get(null);
                if (expected instanceof int[]) {
                    assertTrue(field.getName(), java.util.Arrays.equals((int[]) expected, (int[]) actual));
                } else {
                    assertEquals(field.getName(), expected, actual);
                }
            }
        }
    }
}
