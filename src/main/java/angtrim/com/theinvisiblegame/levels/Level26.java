/*
 * Completes the level as soon as the root view is touched. init sets active and installs this
 * object as the view's touch listener, while end just clears active and leaves the listener in
 * place.
 */
package angtrim.com.theinvisiblegame.levels;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import angtrim.com.theinvisiblegame.levels.abstaction.AbstractLevel;
import angtrim.com.theinvisiblegame.levels.abstaction.LevelCompleteListener;

/**
 * Level 26 of The Invisible Game
 * Task: touch the screen to complete the level
 */
public class Level26 extends AbstractLevel implements View.OnTouchListener{
    private boolean active;

    public Level26(LevelCompleteListener levelCompleteListener, View v, Activity activity) {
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
        return 26;
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Every event of a gesture reaches this check, so one touch can call levelCompleted more
        // than once while active.
        if(active)
            levelCompleted();
        // Returns true even after end, so the view keeps consuming all touches.
        return true;
    }
}
