/*
 * Robolectric tests of the prank screens. They follow a fake call from the setup screen, through
 * the ringing screen, to the answered screen, and also check the fallback caller text, hanging up
 * when no ringtone can play, the razor's sound and vibration toggle, and the fart buttons. Every
 * test drives its activities by clicking views. It then reads the results from shadows: recorded
 * intents, the media player's state, the sound pool's play records and the vibrator. The fake call
 * tests that need a ringing player first register media info for the default ringtone URI, because
 * ShadowMediaPlayer treats a data source as playable only when info is registered for it.
 */
package com.fenrivik.hamronepalipatro.pranks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.fenrivik.hamronepalipatro.R;
import com.fenrivik.hamronepalipatro.pranks.fakecall.FakeCallMainActivity;
import com.fenrivik.hamronepalipatro.pranks.fakecall.FakeCallingActivity;
import com.fenrivik.hamronepalipatro.pranks.fakecall.FakeDialingActivity;
import com.fenrivik.hamronepalipatro.pranks.fartprank.FartPrankActivity;
import com.fenrivik.hamronepalipatro.pranks.razorprank.RazorPrankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PrankScreensTest {

    /**
     * The application context builds the intents, resolves the ringtone data source and supplies
     * the vibrator service that the activities use.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fakeCallShowsTheCallerThenCountsTheAnsweredCall() {
        // The device's ringtone, which the calling screen loops.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Settings.System.DEFAULT_RINGTONE_URI),
                new ShadowMediaPlayer.MediaInfo(30000, 0));
        FakeCallMainActivity setup = Robolectric.buildActivity(FakeCallMainActivity.class,
                new Intent(context, FakeCallMainActivity.class)).setup().get();
        ((EditText) setup.findViewById(R.id.callername)).setText("Hari");
        ((EditText) setup.findViewById(R.id.callernumber)).setText("9841000000");
        // The rBtnNow option is selected before the call button is pressed. The started intent is
        // read after a single idle, with no clock advance, so this choice must make the call start
        // straight away.
        setup.findViewById(R.id.rBtnNow).performClick();
        setup.findViewById(R.id.call_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent calling = shadowOf(setup).getNextStartedActivity();
        assertEquals(FakeCallingActivity.class.getName(), calling.getComponent().getClassName());
        ActivityController<FakeCallingActivity> call = Robolectric.buildActivity(FakeCallingActivity.class, calling).setup();
        FakeCallingActivity ringing = call.get();
        assertEquals("Hari", ((TextView) ringing.findViewById(R.id.calling_caller_name)).getText().toString());
        assertEquals("9841000000", ((TextView) ringing.findViewById(R.id.calling_caller_number)).getText().toString());
        assertTrue(ringing.ringtonePlayer.isPlaying());

        ringing.findViewById(R.id.accept_button).performClick();
        // Accepting the call must stop the looping ringtone before the answered screen is opened.
        assertFalse(ringing.ringtonePlayer.isPlaying());
        call.pause().stop().destroy();
        // END is the shadow's state after release(). So destroying the calling screen must release
        // its player, not just stop it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ringing.ringtonePlayer).getState());
        // Accepting the call also starts the dialing screen, which is expected to receive the same
        // name and number.
        Intent dialing = shadowOf(ringing).getNextStartedActivity();
        FakeDialingActivity answered = Robolectric.buildActivity(FakeDialingActivity.class, dialing).setup().get();
        assertEquals("Hari", ((TextView) answered.findViewById(R.id.dialing_caller_name)).getText().toString());
        assertEquals("9841000000", ((TextView) answered.findViewById(R.id.dialing_caller_number)).getText().toString());
    }

    @Test
    public void fakeCallWithEmptyFieldsShowsTheFallbacks() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Settings.System.DEFAULT_RINGTONE_URI),
                new ShadowMediaPlayer.MediaInfo(30000, 0));
        // The extras are present but empty, not missing. The ringing screen is expected to replace
        // them with "Unknown" and "1111".
        Intent calling = new Intent(context, FakeCallingActivity.class).putExtra("name", "").putExtra("number", "");
        FakeCallingActivity ringing = Robolectric.buildActivity(FakeCallingActivity.class, calling).setup().get();
        assertEquals("Unknown", ((TextView) ringing.findViewById(R.id.calling_caller_name)).getText().toString());
        assertEquals("1111", ((TextView) ringing.findViewById(R.id.calling_caller_number)).getText().toString());
    }

    @Test
    public void fakeCallWithoutRingtoneShowsTheCallerAndHangsUp() {
        // No media info for the ringtone: the device has none that plays.
        Intent calling = new Intent(context, FakeCallingActivity.class).putExtra("name", "Hari").putExtra("number", "9841000000");
        // No media info was registered, so setup must still succeed, with the ringtone unable to
        // play.
        ActivityController<FakeCallingActivity> call = Robolectric.buildActivity(FakeCallingActivity.class, calling).setup();
        assertEquals("Hari", ((TextView) call.get().findViewById(R.id.calling_caller_name)).getText().toString());
        call.get().findViewById(R.id.deny_button).performClick();
        assertTrue(call.get().isFinishing());
        // The full lifecycle is run to the end, so teardown with a player that never played must
        // also complete without an exception.
        call.pause().stop().destroy();
    }

    @Test
    public void razorStartsSoundAndVibrationAndStopsThem() {
        RazorPrankActivity razor = Robolectric.buildActivity(RazorPrankActivity.class,
                new Intent(context, RazorPrankActivity.class)).setup().get();
        ShadowSoundPool soundPool = shadowOf(razor.soundPool);
        // This marks the razorcut sound as loaded before the toggle is tapped. wasResourcePlayed
        // is only checked after this, so the order keeps the load step ahead of play.
        soundPool.notifyResourceLoaded(R.raw.razorcut, true);
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // Tapping the off image starts the sound and the vibration, and reveals razor_on.
        razor.findViewById(R.id.razor_off).performClick();
        assertTrue(soundPool.wasResourcePlayed(R.raw.razorcut));
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(View.VISIBLE, razor.findViewById(R.id.razor_on).getVisibility());

        // Tapping razor_on reverses every effect: the vibration stops, isPlaying is cleared, and
        // the off image is shown again while the on image is gone.
        razor.findViewById(R.id.razor_on).performClick();
        assertFalse(shadowOf(vibrator).isVibrating());
        assertFalse(razor.isPlaying);
        assertEquals(View.VISIBLE, razor.findViewById(R.id.razor_off).getVisibility());
        assertEquals(View.GONE, razor.findViewById(R.id.razor_on).getVisibility());
    }

    @Test
    public void fartButtonPlaysItsOwnSound() {
        FartPrankActivity fart = Robolectric.buildActivity(FartPrankActivity.class,
                new Intent(context, FartPrankActivity.class)).setup().get();
        fart.findViewById(R.id.fart3).performClick();
        ShadowSoundPool soundPool = shadowOf(fart.soundPool);
        assertTrue(soundPool.wasResourcePlayed(R.raw.fart3));
        // Only the tapped button's sound plays. fart4 is checked to catch a click that plays a
        // neighbouring sound as well.
        assertFalse(soundPool.wasResourcePlayed(R.raw.fart4));
    }
}
