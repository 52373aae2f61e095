/*
 * Counts clicks on the root view and completes the level at the thirtieth. end stops the counting,
 * but the listener stays attached.
 */
package angtrim.com.theinvisiblegame.levels;

import android.app.Activity;
import android.view.View;

import angtrim.com.theinvisiblegame.levels.abstaction.AbstractLevel;
import angtrim.com.theinvisiblegame.levels.abstaction.LevelCompleteListener;

public class Level10 extends AbstractLevel implements  View.OnClickListener {


    private boolean active = true;
    /**
     * Neither init nor end resets this, so clicks from an earlier run of the same object still
     * count toward the thirty.
     */
    private int totalTouches = 0;

    public Level10(LevelCompleteListener listener, View rootView, Activity activity) {
        super(listener, rootView,activity);
    }

    @Override
    public void init() {
        active = true;
        rootView.setOnClickListener(this);
    }

    @Override
    public void end() {
        active = false;
    }

    @Override
    public int getLevelNumber() {
        return 10;
    }

    @Override
    public void onClick(View v) {
        if(active) {
            totalTouches++;
            // Uses >= rather than ==, so each click after the thirtieth also calls levelCompleted
            // while active.
            if(totalTouches>=30) {
                levelCompleted();
            }
        }
    }



}
