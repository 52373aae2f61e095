package angtrim.com.theinvisiblegame.levels;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import angtrim.com.theinvisiblegame.levels.abstaction.AbstractLevel;
import angtrim.com.theinvisiblegame.levels.abstaction.LevelCompleteListener;

/**
 * Level 9 of The Invisible Game
 * Task: the user must touch with at least 4 fingers
 */
public class Level9  extends AbstractLevel implements View.OnTouchListener {
    private boolean active;

    public Level9(LevelCompleteListener levelCompleteListener, View v, Activity activity) {
        super(levelCompleteListener, v, activity);
        active = true;
    }

    @Override
    public void init() {
        active = true;
        // setOnTouchListener replaces any listener a previous level left on the shared root view.
        rootView.setOnTouchListener(this);
    }

    @Override
    public void end() {
        active = false;
    }

    @Override
    public int getLevelNumber() {
        return 9;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // If the level is still active and at least four fingers are touching
        if(active && motionEvent.getPointerCount() > 3) {
            // More than three pointers means at least four fingers are down at once. Each event
            // while that holds completes the level again, until end().
            levelCompleted();
        }

        // Consuming all the events.
        return true;
    }
}
