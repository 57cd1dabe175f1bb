/*
 * Robolectric tests of the volume screen. Low, medium and high set STREAM_MUSIC volume, light
 * their own button, start the flash animation and looping music. Booster works only after high,
 * stop and adjust reset everything, and back either finishes or opens ExitActivity depending on
 * GlobalVars.CH_DATE. screen() prepares media info for both raw sounds and records every
 * MediaPlayer created, so tests can index players 0 and 1. The helpers open and press are shared
 * with AdjustActTest.
 */
package com.garvetro.baseapp.booster;

import static com.garvetro.baseapp.booster.AdjustActTest.assertStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.TextView;

import com.ftsdk.identity.ExitActivity;
import com.garvetro.baseapp.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActBoosterTest {

    /** The players the screen creates, in order: the music, then the power-up sound. */
    private static final List<MediaPlayer> players = new ArrayList<>();

    static MainActBooster open() {
        return screen().get();
    }

    /** Opens the volume screen; the media info stands in for a decoder of the two raw sounds. */
    private static ActivityController<MainActBooster> screen() {
        // MediaInfo(1000, 0) gives each raw resource URI a 1000 ms duration and no preparation
        // delay, so the shadow players can prepare and play at once.
        for (int raw : new int[] {R.raw.music, R.raw.powerup}) {
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("android.resource://com.garvetro.baseapp/" + raw),
                    new MediaInfo(1000, 0));
        }
        // The list is static and outlives each test, so it is emptied before the new screen
        // creates its players; otherwise index 0 would point at an earlier test's player.
        players.clear();
        // Called for each MediaPlayer constructed, in creation order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        return Robolectric.buildActivity(MainActBooster.class).setup();
    }

    /**
     * Returns null when the click started nothing; getNextStartedActivity consumes the intent, so
     * a later call only sees newer starts.
     */
    static Intent press(MainActBooster activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Backgrounds are compared by the resource id they were loaded from, since drawable instances
     * differ each time.
     */
    private static int background(MainActBooster activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static AudioManager audio(MainActBooster activity) {
        return (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    @Test
    public void levelsSetVolumeLightTheirButtonAndStartLoopingMusic() {
        MainActBooster activity = open();
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
        // Each row holds the button id, expected volume, lit background, normal background and
        // flash animation. For example, pressing medium expects volume 10, bt_med_luz on medium
        // and the normal image on low and high.
        int[][] levels = {
            {R.id.buttonlow, 5, R.drawable.bt_min_luz, R.drawable.bt_min_normal, R.drawable.flash_lowbg},
            {R.id.buttonmedium, 10, R.drawable.bt_med_luz, R.drawable.bt_med_normal, R.drawable.flash_mediumbg},
            {R.id.buttonhig, 15, R.drawable.bt_max_luz, R.drawable.bt_max_normal, R.drawable.flash_highbg},
        };
        for (int[] level : levels) {
            press(activity, level[0]);
            assertEquals(level[1], audio(activity).getStreamVolume(AudioManager.STREAM_MUSIC));
            for (int[] button : levels) {
                // Row identity picks the pressed button, the only one expected to be lit.
                assertEquals(button == level ? button[2] : button[3], background(activity, button[0]));
            }
            assertEquals(level[4], background(activity, R.id.imgvolumecolor));
            assertTrue(((AnimationDrawable) activity.findViewById(R.id.imgvolumecolor).getBackground()).isRunning());
            // Checked after every press, so switching levels must keep the same music player
            // playing.
            assertTrue(players.get(0).isPlaying());
            assertTrue(players.get(0).isLooping());
        }
    }

    @Test
    public void boosterIsClickableOnlyAfterHigh() {
        MainActBooster activity = open();
        assertFalse(activity.findViewById(R.id.buttonbooster).isClickable());
        // Each round re-arms booster with high, then shows that this other button disarms it.
        for (int other : new int[] {R.id.buttonlow, R.id.buttonmedium, R.id.buttonstop, R.id.buttonadjust}) {
            press(activity, R.id.buttonhig);
            assertTrue(activity.findViewById(R.id.buttonbooster).isClickable());
            press(activity, other);
            assertFalse(activity.findViewById(R.id.buttonbooster).isClickable());
        }
    }

    @Test
    public void boosterAfterHighAsksForFiftyAndPlaysPowerUpOverMusic() {
        MainActBooster activity = open();
        // Raises the maximum so that a volume of 50 fits under it.
        shadowOf(audio(activity)).setStreamMaxVolume(100);
        press(activity, R.id.buttonhig);
        press(activity, R.id.buttonbooster);
        assertEquals(50, audio(activity).getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.drawable.bt_extra_luz, background(activity, R.id.buttonbooster));
        // Lighting booster takes the light off high.
        assertEquals(R.drawable.bt_max_normal, background(activity, R.id.buttonhig));
        assertEquals(R.drawable.flash_boosterbg, background(activity, R.id.imgvolumecolor));
        assertTrue(players.get(1).isPlaying());
        // The power-up sound plays on top of the music; neither player stops the other.
        assertTrue(players.get(0).isPlaying());
    }

    /**
     * The reset state left by stop or adjust: every button normal, booster off and unclickable,
     * flash off, and music paused rather than stopped.
     */
    private static void assertIdle(MainActBooster activity) {
        assertEquals(R.drawable.bt_min_normal, background(activity, R.id.buttonlow));
        assertEquals(R.drawable.bt_med_normal, background(activity, R.id.buttonmedium));
        assertEquals(R.drawable.bt_max_normal, background(activity, R.id.buttonhig));
        assertEquals(R.drawable.bt_extra_off, background(activity, R.id.buttonbooster));
        assertEquals(R.drawable.offblack, background(activity, R.id.imgvolumecolor));
        assertFalse(activity.findViewById(R.id.buttonbooster).isClickable());
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(players.get(0)).getState());
    }

    @Test
    public void stopResetsEveryButtonAndPausesMusic() {
        MainActBooster activity = open();
        press(activity, R.id.buttonhig);
        // Stop only resets; it starts no activity.
        assertNull(press(activity, R.id.buttonstop));
        assertIdle(activity);
    }

    @Test
    public void adjustResetsPausesMusicAndOpensAdjustScreen() {
        MainActBooster activity = open();
        press(activity, R.id.buttonhig);
        assertStarted(AdjustAct.class, press(activity, R.id.buttonadjust));
        assertIdle(activity);
    }

    @Test
    public void backFinishesOrOpensExitScreenByChDate() {
        // The controller is kept so the test can drive pause, stop and destroy afterwards.
        ActivityController<MainActBooster> screen = screen();
        MainActBooster activity = screen.get();
        // Pressing low first creates and starts the music before back is tested.
        press(activity, R.id.buttonlow);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // After destroy, every recorded player must have been released, reaching the END state.
        screen.pause().stop().destroy();
        for (MediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }

        // CH_DATE is a static shared by all tests; the finally block restores false, the value the
        // first half of this test relies on.
        GlobalVars.CH_DATE = true;
        try {
            activity = open();
            activity.onBackPressed();
            assertStarted(ExitActivity.class, shadowOf(activity).getNextStartedActivity());
            assertTrue(activity.isFinishing());
        } finally {
            GlobalVars.CH_DATE = false;
        }
    }
}
