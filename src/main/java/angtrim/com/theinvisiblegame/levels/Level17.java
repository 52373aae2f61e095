/*
 * Listens to the microphone and completes the level once the measured amplitude reaches a
 * threshold. On API 23 and later, the first init asks for the record audio permission and waits
 * for micPermissionGranted; earlier versions, and later inits, start measuring straight away.
 * Measuring starts the sound meter and runs a poll task on a Handler every 300 ms, and that task
 * schedules itself again each time. end removes the callbacks and stops the meter.
 */
package angtrim.com.theinvisiblegame.levels;

import android.Manifest;
import android.app.Activity;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;

import angtrim.com.theinvisiblegame.levels.abstaction.AbstractLevel;
import angtrim.com.theinvisiblegame.levels.abstaction.LevelCompleteListener;
import angtrim.com.theinvisiblegame.utils.SoundMeter;

public class Level17 extends AbstractLevel {

    private static final String LOG_TAG = "NoiseAlert";
    private SoundMeter mSensor;
    private static final int POLL_INTERVAL = 300;
    private boolean active = true;
    /**
     * Compared against SoundMeter.getAmplitude, whose unit is set by that class; any reading of 9
     * or more completes the level.
     */
    private double soundTreshold = 9;

    public Level17(LevelCompleteListener listener, View rootView, Activity activity) {
        super(listener, rootView,activity);


    }

    private Handler mHandler = new Handler();

    private boolean asked = false;
    private Runnable mSleepTask = new Runnable() {
        public void run() {
            start();
        }
    };

    private Runnable mPollTask = new Runnable() {
        public void run() {
            double amp = mSensor.getAmplitude();
            Log.d(TAG,"Sound " + amp);

            if(amp >= soundTreshold) {

                activity.runOnUiThread(new Runnable() {
                    public void run() {

                        levelCompleted();
                    }
                });

            }
            // Scheduled again every time, whether or not the threshold was met, so polling goes on
            // after completion until end calls stop.
            mHandler.postDelayed(mPollTask, POLL_INTERVAL);

        }
    };

    @Override
    public void init() {

        active = true;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M
                && !asked){
            Log.d(TAG,"Chiamato initt");
            asked = true;
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    1);
        }
        else{
            startSoundReceiver();
        }
        Log.d(TAG,"Chiamato initt");
     }

    @Override
    public void micPermissionGranted(boolean granted) {

        if(granted){


           startSoundReceiver();

        }
        else{
            // A denied permission leaves nothing to measure, so the level is counted as completed.
            levelCompleted();
        }
    }

    private void startSoundReceiver(){
        mSensor = new SoundMeter();
        start();
    }

    @Override
    public void end() {

        active = false;
        // mSensor is null while the permission answer is pending or after a denial, and stop would
        // fail on it.
        if(mSensor!=null){
            stop();
        }
    }

    @Override
    public int getLevelNumber() {
        return 17;
    }

    private void start() {
        mSensor.start();
        mHandler.postDelayed(mPollTask, POLL_INTERVAL);
    }

    private void stop() {
        mHandler.removeCallbacks(mSleepTask);
        mHandler.removeCallbacks(mPollTask);
        mSensor.stop();

    }

}
