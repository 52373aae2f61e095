/*
 * Completes the level once a touch on the root view is held for five seconds. A press starts a
 * countdown, and releasing before it runs out cancels it and swaps in a new one. When a countdown
 * finishes it completes the level and sets finished, so later releases stop resetting. onTouch and
 * end both use the timer that init creates, so init must run first.
 */
package angtrim.com.theinvisiblegame.levels;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import angtrim.com.theinvisiblegame.levels.abstaction.AbstractLevel;
import angtrim.com.theinvisiblegame.levels.abstaction.LevelCompleteListener;

/**
 * Level 6 of The Invisible Game
 * Task: keep touching the screen for five seconds.
 */
public class Level6 extends AbstractLevel implements View.OnTouchListener{
    /**
     * active gates touch handling and is cleared by end, while finished becomes true only when a
     * countdown runs out.
     */
    private boolean active, finished;
    private CountDownTimer timer;

    private static final String TAG = Level6.class.getSimpleName();

    public Level6(LevelCompleteListener levelCompleteListener, View v, Activity activity) {
        super(levelCompleteListener, v, activity);
        active = true;
        finished = false;
    }

    @Override
    public void init() {
        rootView.setOnTouchListener(this);
        timer = new TouchTimer();
    }

    @Override
    public void end() {
        active = false;
        // Stops a running countdown so onFinish cannot complete the level after it has ended.
        timer.cancel();
    }

    @Override
    public int getLevelNumber() {
        return 6;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // I am not concerned about multiple touches here

        // Only handle touches while active
        if(active) {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Log.d(TAG, "Cliccato");
                timer.start();
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                Log.d(TAG, "Alzato");
                // For example, lifting after three seconds cancels the countdown, and the next
                // press starts again from five seconds.
                if (!finished) {
                    Log.d(TAG, "Too soon");
                    timer.cancel();
                    timer = new TouchTimer();
                }
                return true;
            }
        }

        // Other actions such as moves, and every event after end, go to the view's own handling.
        return false;
    }

    /**
     * Five second timer; a new one is created each time the touch is released too soon.
     */
    private class TouchTimer extends CountDownTimer {
        public TouchTimer() {
            // 5000 ms in all with a tick every 1000 ms, so onTick logs about once per second of
            // holding.
            super(5000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.d(TAG, "Tick");
        }

        @Override
        public void onFinish() {
            levelCompleted();
            finished = true;
        }
    }
}
