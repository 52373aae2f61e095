/*
 * Reads a pattern of taps and horizontal swipes on the root view and completes the level once the
 * user enters three taps, three swipes and three taps in a row. Each finger lift is classified by
 * how far it moved horizontally since the press. It is then compared with the expected entry at
 * touchPointer: a match moves the pointer forward, and a miss sends it back to the start. Other
 * touch actions go to the view's own handling.
 */
package angtrim.com.theinvisiblegame.levels;

import android.app.Activity;
import android.support.v4.view.GestureDetectorCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import angtrim.com.theinvisiblegame.levels.abstaction.AbstractLevel;
import angtrim.com.theinvisiblegame.levels.abstaction.LevelCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class Level11 extends AbstractLevel implements View.OnTouchListener {
    /**
     * Horizontal travel in pixels that a gesture must exceed to count as a line; 110 or less
     * counts as a dot.
     */
    private static final int MIN_DISTANCE = 110;
    private float x1,x2;
    private boolean active = true;
    private List<TOUCH> touchSequence = new ArrayList<>();
    private int touchPointer = 0;
    private GestureDetectorCompat mDetector;

    public Level11(LevelCompleteListener listener, View rootView, Activity activity) {
        super(listener, rootView, activity);


    }

    @Override
    public void init() {


        active = true;

        // Holds the nine expected entries; the completion check below compares touchPointer
        // against this count.
        touchSequence.add(TOUCH.DOT);
        touchSequence.add(TOUCH.DOT);
        touchSequence.add(TOUCH.DOT);

        touchSequence.add(TOUCH.LINE);
        touchSequence.add(TOUCH.LINE);
        touchSequence.add(TOUCH.LINE);

        touchSequence.add(TOUCH.DOT);
        touchSequence.add(TOUCH.DOT);
        touchSequence.add(TOUCH.DOT);

        rootView.setOnTouchListener(this);
    }

    @Override
    public void end() {
        active = false;
    }

    @Override
    public int getLevelNumber() {
        return 11;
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


                    TOUCH swipePerformed;
                    // Direction is ignored: a release 150 px left or right of the press is a LINE,
                    // and one 80 px away is a DOT.
                    if (Math.abs(deltaX) > MIN_DISTANCE) {
                        // A long horizontal swipe counts as a line
                        swipePerformed = TOUCH.LINE;
                        Log.d(TAG, "Swipe Right");

                    } else {
                        // consider as something else - a screen tap for example
                        swipePerformed = TOUCH.DOT;
                    }

                    if (swipePerformed != null && swipePerformed.equals(touchSequence.get(touchPointer))) {
                        touchPointer++;
                        if (touchPointer == 9) {
                            levelCompleted();
                        }
                    } else {
                        // A wrong input is thrown away rather than tested as a new first entry.
                        // For example, after DOT DOT an early LINE resets the pointer to 0, and
                        // the next gesture must be a DOT again.
                        touchPointer = 0;
                        Log.d(TAG, "Sequence reset 0");
                    }
                    return true;
                }
            }
        }

        return v.onTouchEvent(event);


    }

    private enum TOUCH {
        DOT, LINE
    }

}
