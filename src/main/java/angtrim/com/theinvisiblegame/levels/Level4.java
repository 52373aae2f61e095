package angtrim.com.theinvisiblegame.levels;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import angtrim.com.theinvisiblegame.levels.abstaction.AbstractLevel;
import angtrim.com.theinvisiblegame.levels.abstaction.LevelCompleteListener;

/**
 * Level 4 of The Invisible Game
 * Task: you have to touch the screen with at least two fingers.
 */
public class Level4 extends AbstractLevel implements View.OnTouchListener {

    private boolean active;

    public Level4(LevelCompleteListener levelCompleteListener, View v, Activity activity) {
        super(levelCompleteListener, v, activity);
        active = true;
    }

    @Override
    public void init() {
        active = true;
        rootView.setOnTouchListener(this);
    }

    @Override
    public void end() {
        active = false;
    }

    @Override
    public int getLevelNumber() {
        return 4;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // If the level is still active and more than one finger is touching
        if(active && motionEvent.getPointerCount() > 1) {
            // getPointerCount() counts every finger currently down, so this fires on the first
            // event after a second finger lands, and again on each later event until end().
            levelCompleted();
        }
        // Consuming all the events.
        return true;
    }
}
