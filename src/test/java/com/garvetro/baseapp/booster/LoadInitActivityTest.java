/*
 * Tests for the start-up screen: a spinner shows, nothing is started until 2000 ms of main-looper
 * time pass, then the spinner hides and MainActBooster opens. Back pressed during that wait is
 * ignored.
 */
package com.garvetro.baseapp.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.garvetro.baseapp.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadInitActivityTest {

    /**
     * Built as a field, so JUnit's fresh test instance per method gives each test its own, newly
     * set-up activity.
     */
    private final LoadInitActivity activity = Robolectric.setupActivity(LoadInitActivity.class);

    @Test
    public void startShowsSpinnerThenOpensVolumeScreenAfterTwoSeconds() {
        View spinner = activity.findViewById(R.id.circleprogressbar);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // Proves the launch waits for the delay rather than happening during setup.
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.INVISIBLE, spinner.getVisibility());
        AdjustActTest.assertStarted(MainActBooster.class, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backDuringStartDelayDoesNothing() {
        // The looper is never advanced here, so the press lands inside the start delay.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
