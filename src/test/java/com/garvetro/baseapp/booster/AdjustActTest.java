/*
 * Robolectric tests of the adjust screen, reached the same way a user reaches it: by pressing the
 * adjust button on a real MainActBooster. The helper open() builds AdjustAct from the intent that
 * click produced. Timed checks advance the main looper by 2000 ms to get past the spinner delay.
 * The static assertStarted is also used by the other screen tests in this package.
 */
package com.garvetro.baseapp.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garvetro.baseapp.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdjustActTest {

    /**
     * Compares class names of the intent's target component; a null intent, when nothing was
     * started, ends the test with a NullPointerException instead of an assertion failure.
     */
    static void assertStarted(Class<?> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    private AdjustAct open() {
        // Launching with the intent MainActBooster actually sent means AdjustAct sees the same
        // extras and component it would get in the app.
        Intent intent = MainActBoosterTest.press(MainActBoosterTest.open(), R.id.buttonadjust);
        return Robolectric.buildActivity(AdjustAct.class, intent).setup().get();
    }

    @Test
    public void openedFromAdjustShowsSpinnerThenDoneButton() {
        AdjustAct adjust = open();
        View spinner = adjust.findViewById(R.id.circleprogressbaradjust);
        View done = adjust.findViewById(R.id.buttonsettingsok);
        assertEquals("Ad", ((TextView) adjust.findViewById(R.id.adView)).getText().toString());
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals(View.INVISIBLE, done.getVisibility());

        // Runs every main-looper task due within 2000 ms, which is when the spinner is expected to
        // give way to the done button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.INVISIBLE, spinner.getVisibility());
        assertEquals(View.VISIBLE, done.getVisibility());
    }

    @Test
    public void doneOpensVolumeScreen() {
        AdjustAct adjust = open();
        // The done button is only visible after the delay, so the click comes after idling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        adjust.findViewById(R.id.buttonsettingsok).performClick();
        assertStarted(MainActBooster.class, shadowOf(adjust).getNextStartedActivity());
    }

    @Test
    public void backOpensVolumeScreenAndFinishes() {
        AdjustAct adjust = open();
        // Back must both start MainActBooster and finish this screen, leaving the volume screen on
        // top.
        adjust.onBackPressed();
        assertStarted(MainActBooster.class, shadowOf(adjust).getNextStartedActivity());
        assertTrue(adjust.isFinishing());
    }
}
