/*
 * Completes the level on a right-to-left swipe across the root view. The press x is saved on
 * ACTION_DOWN and compared on ACTION_UP; other actions go to the view's own handling.
 */
package angtrim.com.theinvisiblegame.levels;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import angtrim.com.theinvisiblegame.levels.abstaction.AbstractLevel;
import angtrim.com.theinvisiblegame.levels.abstaction.LevelCompleteListener;

public class Level2 extends AbstractLevel implements View.OnTouchListener {
    private static final String TAG = Level2.class.getSimpleName();
    /**
     * Pixels of horizontal travel a swipe must exceed; a swipe of exactly 150 does not count.
     */
    private static final int MIN_DISTANCE = 150;
    private float x1,x2;
    private boolean active = true;

    public Level2(LevelCompleteListener listener, View rootView, Activity activity) {
        super(listener, rootView,activity);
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
        return 2;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(active) {
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN: {

                    x1 = event.getX();
                    return true;
                }
                case MotionEvent.ACTION_UP: {
                    x2 = event.getX();
                    float deltaX = x2 - x1;

                    // A press at x=400 released at x=200 gives deltaX -200, which is long enough
                    // and leftward, so the level completes. A release at x=600 gives +200 and is
                    // ignored.
                    if (Math.abs(deltaX) > MIN_DISTANCE) {
                        // Right to Left swipe action
                        if (!(x2 > x1))
                        {
                            levelCompleted();
                        }

                    }
                    return true;
                }
            }
        }

        return v.onTouchEvent(event);
    }
}
