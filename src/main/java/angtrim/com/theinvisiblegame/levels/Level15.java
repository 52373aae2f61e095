/*
 * Completes the level when airplane mode is switched on. An inner receiver listens for the
 * airplane mode change broadcast and then rereads the current setting, because the broadcast does
 * not by itself say on or off. init registers the receiver and end unregisters it.
 */
package angtrim.com.theinvisiblegame.levels;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import angtrim.com.theinvisiblegame.levels.abstaction.AbstractLevel;
import angtrim.com.theinvisiblegame.levels.abstaction.LevelCompleteListener;

public class Level15 extends AbstractLevel  {


    private AirplaneReceiver myReceiver;

    public Level15(LevelCompleteListener listener, View rootView, Activity activity) {
        super(listener, rootView,activity);

    }

    @Override
    public void init() {

        myReceiver = new AirplaneReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        activity.registerReceiver(myReceiver, filter);
    }

    @Override
    public void end() {
        activity.unregisterReceiver(myReceiver);
    }

    @Override
    public int getLevelNumber() {
        return 15;
    }


    /**
     * Function to check if airplane mode is enabled or disable
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isAirplaneModeOn() {

        // Before API 17 the setting is read from Settings.System, and from API 17 on from
        // Settings.Global. In both cases a missing value defaults to 0, and any nonzero value
        // means on.
        if(android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
            return (Settings.System.getInt(activity.getContentResolver(),
                    Settings.System.AIRPLANE_MODE_ON, 0) != 0);
        else
            return (Settings.Global.getInt(activity.getContentResolver(),
                    Settings.Global.AIRPLANE_MODE_ON, 0) != 0);

    }
    private class AirplaneReceiver extends android.content.BroadcastReceiver {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_AIRPLANE_MODE_CHANGED)) {
                boolean airplane = isAirplaneModeOn();
                // Switching the mode off also delivers this broadcast; in that case the setting
                // reads 0 and the level keeps running.
                if(airplane){
                    levelCompleted();
                }

            }

        }
    }

}
