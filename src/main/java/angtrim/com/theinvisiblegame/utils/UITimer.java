package angtrim.com.theinvisiblegame.utils;

import android.app.Activity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Calls listener.onTick() on the activity's UI thread every tickTime milliseconds.
 */
public class UITimer {
    private final Timer myTimer;
    private final UITimerTickListener listener;
    private final int tickTime;
    private Activity activity;

    public UITimer(Activity _activity, int _tickTime, UITimerTickListener _listener) {
        activity = _activity;
        listener = _listener;
        tickTime = _tickTime;
        myTimer = new Timer();
    }

    private Runnable Timer_Tick = new Runnable() {
        public void run() {
            listener.onTick();
        }
    };

    private void TimerMethod()
    {
        //This method is called directly by the timer
        //and runs in the same thread as the timer.

        //We call the method that will work with the UI
        //through the runOnUiThread method.
        activity.runOnUiThread(Timer_Tick);
    }

    public void start() {
        // The first tick fires immediately. Later ticks are fixed-delay, so tickTime 1000 gives
        // about one per second.
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                TimerMethod();
            }

        }, 0, tickTime);
    }

    public void stop() {
        // A cancelled Timer cannot be rescheduled. Calling start() after stop() throws
        // IllegalStateException, so use a new UITimer.
        myTimer.cancel();
    }


    public interface UITimerTickListener {
        void onTick();
    }
}
