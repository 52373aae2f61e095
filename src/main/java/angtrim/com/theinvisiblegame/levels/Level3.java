package angtrim.com.theinvisiblegame.levels;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import angtrim.com.theinvisiblegame.levels.abstaction.AbstractLevel;
import angtrim.com.theinvisiblegame.levels.abstaction.LevelCompleteListener;

/**
 * Level 3 of The Invisible Game
 * Task: you have to enter with a right swipe.
 */
public class Level3 extends AbstractLevel implements View.OnTouchListener {
    /**
     * x1 is stored on the press and read on the release, so the two events must arrive in that
     * order.
     */
    private float x1, x2;

    // Minimum distance required to recognize a swipe
    private static final int MIN_DISTANCE = 150;

    private boolean active;

    public Level3(LevelCompleteListener levelCompleteListener, View v, Activity activity) {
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
        return 3;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // If the level is still active
        if(active) {

            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x1 = motionEvent.getX();
                    return true;
                case MotionEvent.ACTION_UP:
                    x2 = motionEvent.getX();
                    float deltaX = x2 - x1;

                    // Only horizontal travel over 150 px counts; vertical movement is ignored.
                    // Example: down at x=100, up at x=300 gives deltaX 200 and completes.
                    if (Math.abs(deltaX) > MIN_DISTANCE) {
                        // Right way
                        if (x2 > x1) {
                            levelCompleted();

                        }

                    }
                    // No more events for me
                    return true;
                // Move and other actions fall through to the view's own handling.
                default:
                    break;
            }
        }

        // Otherwise let the view handle the event
        return view.onTouchEvent(motionEvent);
    }
}
