package angtrim.com.theinvisiblegame.levels;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import angtrim.com.theinvisiblegame.levels.abstaction.AbstractLevel;
import angtrim.com.theinvisiblegame.levels.abstaction.LevelCompleteListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Level 7 of The Invisible Game
 * Task: A sequence of 4 swipes: up, down, left, right
 */
public class Level7 extends AbstractLevel implements View.OnTouchListener {
    private enum Swipe {
        UP, DOWN, LEFT, RIGHT
    }

    private float x1, x2;
    private float y1, y2;
    // Minimum distance required to recognize a swipe
    private static final int MIN_DISTANCE = 150;
    private boolean active;
    private List<Swipe> swipeSequence;
    /**
     * Index into swipeSequence of the next expected swipe, from 0 to 4; it reaches 4 only when the
     * level completes.
     */
    private int swipePointer;

    public Level7(LevelCompleteListener levelCompleteListener, View v, Activity activity) {
        super(levelCompleteListener, v, activity);

        active = true;
        swipeSequence = new ArrayList<>();
        swipePointer = 0;
    }

    @Override
    public void init() {
        rootView.setOnTouchListener(this);

        //Initialize swipe sequence
        swipeSequence.add(Swipe.UP);
        swipeSequence.add(Swipe.DOWN);
        swipeSequence.add(Swipe.LEFT);
        swipeSequence.add(Swipe.RIGHT);

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // If the level is still active
        if(active) {

            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x1 = motionEvent.getX();
                    y1 = motionEvent.getY();
                    // I want to know other things about this touch
                    return true;
                case MotionEvent.ACTION_UP:
                    x2 = motionEvent.getX();
                    y2 = motionEvent.getY();
                    float deltaX = x2 - x1;
                    float deltaY = y2 - y1;

                    // Stays null when neither axis moves more than 150 px; that counts as a bad
                    // swipe and resets the sequence.
                    Swipe swipePerformed = null;

                    // It was a swipe left/right?
                    if (Math.abs(deltaX) > MIN_DISTANCE) {
                        if (x2 > x1) {
                            swipePerformed = Swipe.RIGHT;
                            Log.d(TAG, "Swipe Right");
                        }
                        else {
                            swipePerformed = Swipe.LEFT;
                            Log.d(TAG, "Swipe Left");
                        }
                    }
                    // It was a swipe up/down?
                    if (Math.abs(deltaY) > MIN_DISTANCE) {
                        // Screen y grows downward, so y2 > y1 is a downward swipe. This test runs
                        // after the horizontal one and overrides it. Example: deltaX 200, deltaY
                        // -180 gives UP, not RIGHT.
                        if (y2 > y1) {
                            swipePerformed = Swipe.DOWN;
                            Log.d(TAG, "Swipe Down");
                        }
                        else{
                            swipePerformed = Swipe.UP;
                            Log.d(TAG, "Swipe Up");
                        }
                    }

                    // If swipe performed is in the right sequence
                    if ((swipePerformed != null) && swipePerformed.equals(swipeSequence.get(swipePointer))) {
                        // Increment pointer in the sequence of swipes.
                        swipePointer++;
                        // If all the swipes has been performed, level completed
                        if(swipePointer == 4)
                            levelCompleted();

                    } else {
                        // Reset the sequence on every bad swipe
                        swipePointer = 0;
                        // The bad swipe is not checked against the first step. A wrong UP only
                        // resets the pointer to 0, and UP must then be swiped again.
                        Log.d(TAG, "Sequence reset " + swipePointer);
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

    @Override
    public void end() {
        active = false;
    }

    @Override
    public int getLevelNumber() {
        return 7;
    }
}
