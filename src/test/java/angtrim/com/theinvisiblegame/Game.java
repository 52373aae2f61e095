/*
 * Test driver for MainActivity under Robolectric. It launches the activity the way the launcher
 * does, reads the level number on screen, and feeds the root view built touches, broadcasts and
 * permission answers. After each input it runs the main looper, so the level's posted work and any
 * level change are done before the test checks shown(). A test builds one Game, may call at(n) to
 * reach a level, and then drives input.
 */
package angtrim.com.theinvisiblegame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import angtrim.com.theinvisiblegame.activities.MainActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays MainActivity for the tests: its screen, and the player's touches, keys and broadcasts.
 */
public class Game {
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    public final View root;
    private final TextView levelNumber;

    /**
     * Starts the game from its launcher entry a second time, since the first start only opens the
     * setup pages.
     */
    public Game() {
        // The first launch sets the setup flag and only starts SetupActivity; that started intent
        // is taken off the first activity's queue and dropped. The second launch finds the flag
        // set and starts level 0.
        shadowOf(launch().get()).getNextStartedActivity();
        controller = launch();
        activity = controller.get();
        root = activity.findViewById(R.id.root_view);
        levelNumber = activity.findViewById(R.id.level_number);
    }

    public static ActivityController<MainActivity> launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the manifest's launcher entry is MainActivity, so the tests start the game
        // the way a user would.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup() drives the activity through create, start and resume, so level 0 is already
        // initialised on return.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    public String shown() {
        return levelNumber.getText().toString();
    }

    /**
     * Completes each level before n the way the levels report it; the player refuses the
     * permissions that levels 17 and 21 ask for.
     */
    public Game at(int n) {
        // Reads the number on screen each round instead of counting, because level numbers skip
        // after 21. shown() must be numeric, so n above 26 throws NumberFormatException once the
        // completed text appears.
        for (int level; (level = Integer.parseInt(shown())) < n; ) {
            // These two levels wait for a permission answer. Answering with no results counts as
            // refused in MainActivity, and the tests show that this moves those levels on.
            if (level == 17 || level == 21) {
                answerPermission();
            } else {
                activity.onLevelCompleted(level);
            }
        }
        return this;
    }

    /**
     * Answers the last permission request the way Android does once the player chose; no result
     * is a dismissed dialog.
     */
    public void answerPermission(int... results) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // With no results the names array is empty too, which gives MainActivity an empty
        // grantResults, as a dismissed dialog does.
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, results.length == 0 ? new String[0] : request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // Delivered through the activity-result path that Activity uses for permission requests;
        // it ends in onRequestPermissionsResult with the request's own code.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer);
    }

    public void touch(int action, int fingers, float x, float y) {
        // Builds one event that carries every finger. Pointer i has id i and sits 40 px right of
        // the first: three fingers at x=100, for example, land at 100, 140 and 180.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = x + 40 * i;
            coords[i].y = y;
        }
        // Sent to the root view, where the current level's touch listener sees it; idling right
        // after runs whatever the level posted.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        idle(Duration.ZERO);
    }

    public void swipe(float x1, float y1, float x2, float y2) {
        // A swipe is only a down and an up, with no moves between them.
        touch(MotionEvent.ACTION_DOWN, 1, x1, y1);
        touch(MotionEvent.ACTION_UP, 1, x2, y2);
    }

    public void tap() {
        swipe(200, 200, 200, 200);
    }

    public void broadcast(Intent intent) {
        activity.sendBroadcast(intent);
        // Idling lets registered receivers run before the test checks the level.
        idle(Duration.ZERO);
    }

    public static void idle(Duration duration) {
        // Advances the main looper's clock by the given duration and runs every task due by then;
        // ZERO runs only what is already due.
        shadowOf(getMainLooper()).idleFor(duration);
    }
}
