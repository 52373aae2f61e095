package angtrim.com.theinvisiblegame.levels.abstaction;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

/**
 * Base for a level hosted by an activity. Subclasses report completion through levelCompleted(),
 * which passes their own getLevelNumber() to the listener.
 */
public abstract class AbstractLevel {
    protected LevelCompleteListener listener;
    protected String TAG;
    protected Activity activity;
    protected View rootView;

    /**
     * Create a level.
     *
     * @param _listener The callback in case of level completed
     * @param _rootView The rootView of the Level.
     * @param _activity The activity that hosts the level.
     */
    public AbstractLevel(LevelCompleteListener _listener, View _rootView, Activity _activity) {
        listener = _listener;
        activity = _activity;
        rootView = _rootView;
        // Uses the runtime subclass name, so each level logs under its own class name.
        TAG = this.getClass().getSimpleName();
    }

    /**
     * Get the level number.
     *
     * @return The number of the level
     */
    public abstract int getLevelNumber();

    /**
     * Used to correctly initialize the level.
     */
    public abstract void init();

    /**
     * Clean all.
     */
    public abstract void end();

    /**
     * Used to call the levelCompleted.
     */
    public void levelCompleted() {
        // The listener is not null-checked, so a level built with a null listener throws here.
        listener.onLevelCompleted(getLevelNumber());
    }

    /**
     * Called when onKeyDown is called in the hosting activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {return false;}

    /**
     * Empty by default, like the other callbacks below; levels override only what they need.
     */
    public void onPause() {}

    /**
     * Called with the result of the call permission request.
     * @param isGranted True if permission was granted, false, otherwise
     */
    public void callPermissionGranted(boolean isGranted) {}

    /**
     * Called with the result of the microphone permission request.
     * @param isGranted True if permission was granted, false, otherwise
     */
    public void micPermissionGranted(boolean isGranted) {}
}
