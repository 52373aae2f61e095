/*
 * Completes the level purely by waiting: init builds and starts a five-second countdown whose
 * finish calls levelCompleted, and end cancels it so a level that is left early does not complete
 * later.
 */
package angtrim.com.theinvisiblegame.levels;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import angtrim.com.theinvisiblegame.levels.abstaction.AbstractLevel;
import angtrim.com.theinvisiblegame.levels.abstaction.LevelCompleteListener;

public class Level0 extends AbstractLevel {
    private static final int LEVEL_NUMBER = 0;
    private static final String TAG = Level0.class.getSimpleName();


    private CountDownTimer timer;

    public Level0(LevelCompleteListener listener, View rootView, Activity activity) {
        super(listener, rootView,activity);
    }

    @Override
    public void init() {

        Log.d(TAG,"UITimer started");
        // 5000 ms in total with a tick every 1000 ms, so onTick logs about five times before
        // onFinish runs.
        timer = new CountDownTimer(5000,1000) {
            public void onTick(long millisUntilFinished) {
                Log.d(TAG,"Tick");

            }

            public void onFinish() {
                levelCompleted();
            }
        };
        timer.start();

    }

    @Override
    public int getLevelNumber() {
        return LEVEL_NUMBER;
    }

    @Override
    public void end() {

        // Needs init to have run first, because timer is only assigned there.
        timer.cancel();
        Log.d(TAG,"UITimer cancelled");

    }


}
