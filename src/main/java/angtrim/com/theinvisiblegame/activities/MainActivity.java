/*
 * Runs the game: on the very first start it sets a flag and hands over to the setup pages;
 * otherwise it builds every level against the shared root view and starts the first. Each level
 * reports completion through onLevelCompleted, which ends it and starts the next by array index
 * until the array runs out and the completed text is shown. Key presses, pauses and permission
 * answers go to whichever level is current, and onDestroy ends it. startLevel sets currentLevel
 * and levelIndex together, and onLevelCompleted relies on the two matching.
 */
package angtrim.com.theinvisiblegame.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import angtrim.com.theinvisiblegame.R;
import angtrim.com.theinvisiblegame.levels.*;
import angtrim.com.theinvisiblegame.levels.abstaction.AbstractLevel;
import angtrim.com.theinvisiblegame.levels.abstaction.LevelCompleteListener;

/**
 * Hosts the levels, in number order, on one shared root view.
 */
public class MainActivity extends Activity implements LevelCompleteListener {
    /**
     * Key in this activity's own private preferences; it reads false until the first start has
     * opened the setup pages.
     */
    private static final String SETUP_SHOWN = "setup_shown";

    private View rootView;
    private TextView levelNumberView;
    /**
     * Built once in onCreate and ordered by play order, not level number: it holds 25 levels
     * numbered 0 to 21, 23, 25 and 26, so from index 22 on the index and the number differ (index
     * 22 is level 23).
     */
    private AbstractLevel[] levels;
    /**
     * Index in levels of the current level; it equals levels.length once the game is completed.
     */
    private int levelIndex;
    /**
     * The level being played; null before the game starts and once it is completed.
     */
    private AbstractLevel currentLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The setup pages come back here with CLEAR_TOP, so this one is not kept behind them.
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        if (!preferences.getBoolean(SETUP_SHOWN, false)) {
            // The flag is written before leaving, so the next start goes straight to the game
            // however the setup pages are left.
            preferences.edit().putBoolean(SETUP_SHOWN, true).apply();
            startActivity(new Intent(this, SetupActivity.class));
            // Returning here skips building the levels, so this instance initialises no level and
            // gives none of them the root view.
            finish();
            return;
        }

        setContentView(R.layout.activity_main);
        rootView = findViewById(R.id.root_view);
        levelNumberView = findViewById(R.id.level_number);

        levels = new AbstractLevel[]{
                new Level0(this, rootView, this), new Level1(this, rootView, this),
                new Level2(this, rootView, this), new Level3(this, rootView, this),
                new Level4(this, rootView, this), new Level5(this, rootView, this),
                new Level6(this, rootView, this), new Level7(this, rootView, this),
                new Level8(this, rootView, this), new Level9(this, rootView, this),
                new Level10(this, rootView, this), new Level11(this, rootView, this),
                new Level12(this, rootView, this), new Level13(this, rootView, this),
                new Level14(this, rootView, this), new Level15(this, rootView, this),
                new Level16(this, rootView, this), new Level17(this, rootView, this),
                new Level18(this, rootView, this), new Level19(this, rootView, this),
                new Level20(this, rootView, this), new Level21(this, rootView, this),
                new Level23(this, rootView, this), new Level25(this, rootView, this),
                new Level26(this, rootView, this)};
        startLevel(0);
    }

    /**
     * Makes levels[index] current and shows its number. The index runs from 0 up to levels.length,
     * and that last value means the game is over.
     */
    private void startLevel(int index) {
        levelIndex = index;
        // A level's touch listener outlives its end(), and one that consumes every event would
        // keep the next level's clicks from arriving.
        rootView.setOnTouchListener(null);
        // One past the last level: nothing is initialised, currentLevel becomes null so every
        // later callback is ignored, and the completed text replaces the number.
        if (index == levels.length) {
            currentLevel = null;
            levelNumberView.setText(R.string.game_completed);
            return;
        }
        currentLevel = levels[index];
        levelNumberView.setText(String.valueOf(currentLevel.getLevelNumber()));
        // init runs after the listener is cleared, so a touch listener that the new level sets up
        // in init stays in place.
        currentLevel.init();
    }

    @Override
    public void onLevelCompleted(int levelNumber) {
        // Some levels report more than once, or after they ended: only the current one counts.
        if (currentLevel == null || currentLevel.getLevelNumber() != levelNumber) {
            return;
        }
        // The finished level is ended before the next one starts, so the two never run at once.
        // levelIndex, not levelNumber, picks the next level, so level 21 is followed by level 23.
        currentLevel.end();
        startLevel(levelIndex + 1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The level sees the key first. Only if it returns false does the default handling run, so
        // a level that returns true for back keeps the activity open.
        if (currentLevel != null && currentLevel.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (currentLevel != null) {
            currentLevel.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (currentLevel == null) {
            return;
        }
        // An empty result array, as a dismissed dialog gives, counts as refused. Only the first
        // result is read, since each request asks for one permission.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        // Request code 1 answers the microphone request and 2 the phone-state request; any other
        // code is ignored.
        if (requestCode == 1) {
            currentLevel.micPermissionGranted(granted);
        } else if (requestCode == 2) {
            currentLevel.callPermissionGranted(granted);
        }
    }

    @Override
    protected void onDestroy() {
        if (currentLevel != null) {
            // Ending the level stops whatever it left running. Clearing currentLevel also turns
            // any later completion report or forwarded callback into a no-op.
            currentLevel.end();
            currentLevel = null;
        }
        super.onDestroy();
    }
}
