/*
 * Plays each level through MainActivity. Each test jumps to a level with Game.at, feeds first the
 * wrong kind of input and then the right one, and checks the number shown. Hardware is faked
 * through Robolectric: a shadow MediaRecorder whose loudness the test sets, a light sensor added
 * to the shadow SensorManager, broadcasts for headset, airplane mode, Wi-Fi, phone and Bluetooth,
 * and answers to permission requests. Levels that need a light sensor are skipped with a toast
 * when the test has added none, so tests that play them add it before the Game is built.
 */
package angtrim.com.theinvisiblegame.levels;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import angtrim.com.theinvisiblegame.Game;
import angtrim.com.theinvisiblegame.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each level played through MainActivity with its input, and with the wrong input its rules name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LevelsTest.Microphone.class)
public class LevelsTest {

    /**
     * The loudness that the microphone hears.
     */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * Read by every MediaRecorder in the test; it stays 0 until a test sets it.
         */
        static int amplitude;

        @Implementation
        protected int getMaxAmplitude() {
            // Replaces the real peak, so SoundMeter sees exactly the value set; 30000, for
            // example, becomes 30000 / 2700 ≈ 11.1.
            return amplitude;
        }
    }

    @Test
    public void tapAndHorizontalSwipes() {
        Game game = new Game().at(1);
        // Level 1 finishes on a single tap.
        game.tap();
        assertEquals("2", game.shown());

        // A 100 px swipe to the left and any swipe to the right leave level 2; a 200 px swipe to
        // the left finishes it.
        game.swipe(400, 300, 300, 300);
        game.swipe(200, 300, 400, 300);
        assertEquals("2", game.shown());
        game.swipe(400, 300, 200, 300);
        assertEquals("3", game.shown());

        // Level 3 finishes on a 200 px swipe to the right.
        game.swipe(100, 300, 300, 300);
        assertEquals("4", game.shown());
    }

    @Test
    public void fingerCounts() {
        Game game = new Game().at(4);
        // Level 4 ignores one finger and finishes on two. No light sensor is added here, so level
        // 5 is skipped and 6 shows.
        game.touch(MotionEvent.ACTION_DOWN, 1, 100, 100);
        assertEquals("4", game.shown());
        game.touch(MotionEvent.ACTION_DOWN, 2, 100, 100);
        assertEquals("6", game.shown());

        // Level 9 finishes on four fingers.
        game.at(9).touch(MotionEvent.ACTION_DOWN, 4, 100, 100);
        assertEquals("10", game.shown());
        // Level 9's listener, which consumes every touch, is gone: taps reach level 10.
        for (int i = 0; i < 29; i++) {
            // Level 10 counts taps: 29 leave it and the 30th finishes it.
            game.tap();
        }
        assertEquals("10", game.shown());
        game.tap();
        assertEquals("11", game.shown());

        // Level 19 needs two three-finger touches.
        game.at(19).touch(MotionEvent.ACTION_DOWN, 3, 100, 100);
        assertEquals("19", game.shown());
        game.touch(MotionEvent.ACTION_DOWN, 3, 100, 100);
        assertEquals("20", game.shown());
    }

    @Test
    public void lightSensorCoveredThenBright() {
        // Added before the game starts, so levels 5 and 13 find the sensor and are not skipped.
        Sensor light = lightSensor();
        Game game = new Game().at(5);
        // Level 5 stays at 1 lux and finishes at 0.5.
        shine(light, 1f);
        assertEquals("5", game.shown());
        shine(light, 0.5f);
        assertEquals("6", game.shown());

        game.at(13);
        // Level 13 stays at 300 lux and finishes at 301.
        shine(light, 300f);
        assertEquals("13", game.shown());
        shine(light, 301f);
        assertEquals("14", game.shown());
    }

    @Test
    public void withoutLightSensorItsLevelsAreSkipped() {
        Game game = new Game().at(4);
        // Without the sensor, finishing level 4 also skips level 5 and shows the not-supported
        // toast.
        game.touch(MotionEvent.ACTION_DOWN, 2, 100, 100);
        assertEquals("6", game.shown());
        assertEquals(game.activity.getString(R.string.not_supported), ShadowToast.getTextOfLatestToast());

        // Reset so that the second toast check cannot pass on the first toast.
        ShadowToast.reset();
        // Finishing level 12 with a diagonal drag skips level 13 the same way, so 14 shows.
        game.at(12).swipe(100, 100, 200, 200);
        assertEquals("14", game.shown());
        assertEquals(game.activity.getString(R.string.not_supported), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void holdFiveSecondsAndLiftingTooSoonRestarts() {
        Game game = new Game().at(6);
        // Lifting after 3 s restarts the count. The new hold is still waiting at 3 s and finishes
        // at 5 s.
        game.touch(MotionEvent.ACTION_DOWN, 1, 100, 100);
        Game.idle(Duration.ofSeconds(3));
        game.touch(MotionEvent.ACTION_UP, 1, 100, 100);
        game.touch(MotionEvent.ACTION_DOWN, 1, 100, 100);
        Game.idle(Duration.ofSeconds(3));
        assertEquals("6", game.shown());
        Game.idle(Duration.ofSeconds(2));
        assertEquals("7", game.shown());
    }

    @Test
    public void swipeSequencesAndAWrongSwipeResets() {
        Game game = new Game().at(7);
        // Up, down, right breaks level 7's sequence of up, down, left, right. The stray left and
        // right after it do not start a new one.
        up(game);
        down(game);
        right(game);
        left(game);
        right(game);
        assertEquals("7", game.shown());
        up(game);
        down(game);
        left(game);
        right(game);
        assertEquals("8", game.shown());

        // Level 8 finishes on down, right, left, up.
        down(game);
        right(game);
        left(game);
        up(game);
        assertEquals("9", game.shown());
    }

    @Test
    public void tapsLinesTapsAndAWrongOneResets() {
        Game game = new Game().at(11);
        game.tap();
        game.tap();
        // The swipe comes where level 11 wants a third tap, so the sequence resets.
        right(game);
        // Had the wrong line not reset the sequence, these seven would end it.
        game.tap();
        lines(game);
        taps(game);
        assertEquals("11", game.shown());
        // They leave three taps in place: three lines and three taps more complete it.
        lines(game);
        taps(game);
        assertEquals("12", game.shown());
    }

    @Test
    public void diagonalDragOnly() {
        // Without this, level 13 would be skipped and the last check would see 14.
        lightSensor();
        Game game = new Game().at(12);
        // 40 px straight across or straight down leaves level 12; 40 px along both axes finishes
        // it.
        game.swipe(10, 10, 50, 10);
        game.swipe(10, 10, 10, 50);
        assertEquals("12", game.shown());
        game.swipe(10, 10, 50, 50);
        assertEquals("13", game.shown());
    }

    @Test
    public void headsetPluggedInAndAirplaneModeSwitchedOn() {
        Game game = new Game().at(14);
        // Level 14 ignores a headset with state 0 and finishes on state 1.
        game.broadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        assertEquals("14", game.shown());
        game.broadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        assertEquals("15", game.shown());

        // The broadcast carries no extra, so level 15 goes by the global setting: while it reads
        // off nothing happens, and once it is 1 the same broadcast finishes the level.
        game.broadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        assertEquals("15", game.shown());
        Settings.Global.putInt(game.activity.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        game.broadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        assertEquals("16", game.shown());
    }

    @Test
    public void backKeyOnlyIsConsumed() {
        Game game = new Game().at(16);
        // The volume key is not consumed and leaves level 16; back is consumed and finishes it.
        assertFalse(game.activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals("16", game.shown());
        assertTrue(game.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("17", game.shown());
    }

    @Test
    public void loudNoiseAfterTheMicrophoneIsAllowed() {
        Game game = new Game().at(17);
        // Level 17 asks for RECORD_AUDIO with request code 1 as it starts.
        assertAsked(game, 1, Manifest.permission.RECORD_AUDIO);

        game.answerPermission(PackageManager.PERMISSION_GRANTED);
        Microphone.amplitude = 20000;
        // 300 ms gives the level time to read the meter: about 7.4 (20000 / 2700) is not loud
        // enough, and about 11.1 (30000 / 2700) is.
        Game.idle(Duration.ofMillis(300));
        assertEquals("17", game.shown());
        Microphone.amplitude = 30000;
        Game.idle(Duration.ofMillis(300));
        assertEquals("18", game.shown());
    }

    @Test
    public void microphoneAndPhoneRefusedSkipTheirLevels() {
        Game game = new Game().at(17);
        // A dismissed dialog skips level 17. Refusing level 21's request moves on to level 23, the
        // next one in the array.
        game.answerPermission();
        assertEquals("18", game.shown());

        game.at(21).answerPermission(PackageManager.PERMISSION_DENIED);
        assertEquals("23", game.shown());
    }

    @Test
    public void leavingTheApp() {
        Game game = new Game().at(18);
        // Pausing, as happens when the player leaves the app, finishes level 18.
        game.controller.pause();
        assertEquals("19", game.shown());
    }

    @Test
    public void wifiStartsConnecting() {
        Game game = new Game().at(20);
        // Wi-Fi network info in the CONNECTING state finishes level 20.
        NetworkInfo connecting = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING);
        game.broadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, connecting));
        assertEquals("21", game.shown());
    }

    @Test
    public void incomingCallAfterThePhonePermissionIsGranted() {
        Game game = new Game().at(21);
        // Level 21 asks for READ_PHONE_STATE with request code 2.
        assertAsked(game, 2, Manifest.permission.READ_PHONE_STATE);

        game.answerPermission(PackageManager.PERMISSION_GRANTED);
        Intent call = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        // The same intent is reused and putExtra replaces the state: idle leaves the level, and
        // ringing finishes it and shows 23.
        game.broadcast(call.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        assertEquals("21", game.shown());
        game.broadcast(call.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        assertEquals("23", game.shown());
    }

    @Test
    public void bluetoothTurningOnThenTouchesEndTheGame() {
        Game game = new Game().at(23);
        // Bluetooth turning on finishes level 23, and level 25 follows.
        game.broadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_ON));
        assertEquals("25", game.shown());

        // Levels 25 and 26 each finish on one touch, and the completed text shows after them.
        game.touch(MotionEvent.ACTION_DOWN, 1, 100, 100);
        assertEquals("26", game.shown());
        game.touch(MotionEvent.ACTION_DOWN, 1, 100, 100);
        assertEquals(game.activity.getString(R.string.game_completed), game.shown());
    }

    private static void assertAsked(Game game, int requestCode, String permission) {
        // Checks the last request's code and that it asked for exactly the one permission.
        ShadowActivity.PermissionsRequest request = shadowOf(game.activity).getLastRequestedPermission();
        assertEquals(requestCode, request.requestCode);
        assertArrayEquals(new String[]{permission}, request.requestedPermissions);
    }

    private static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    private static Sensor lightSensor() {
        // Registered with the shadow SensorManager, so the levels that look up a light sensor can
        // see it.
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        shadowOf(sensors()).addSensor(light);
        return light;
    }

    private static void shine(Sensor light, float lux) {
        // Delivers one reading, with its lux as the only value, to every registered listener.
        shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, new float[]{lux}).build());
    }

    private static void taps(Game game) {
        for (int i = 0; i < 3; i++) {
            game.tap();
        }
    }

    private static void lines(Game game) {
        for (int i = 0; i < 3; i++) {
            // Three 120 px horizontal strokes to the right.
            game.swipe(100, 300, 220, 300);
        }
    }

    private static void up(Game game) {
        // Screen y grows downward, so a move from 500 to 300 goes up.
        game.swipe(300, 500, 300, 300);
    }

    private static void down(Game game) {
        game.swipe(300, 300, 300, 500);
    }

    private static void left(Game game) {
        // A 200 px horizontal stroke from right to left; right() makes the same stroke the other
        // way.
        game.swipe(400, 300, 200, 300);
    }

    private static void right(Game game) {
        game.swipe(200, 300, 400, 300);
    }
}
