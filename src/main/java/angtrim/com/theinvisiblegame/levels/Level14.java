/*
 * Completes the level when a headset is plugged in. init registers an inner receiver for the
 * headset plug broadcast and end unregisters it. The receiver reads the broadcast's state extra to
 * tell plugging from unplugging.
 */
package angtrim.com.theinvisiblegame.levels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;

import angtrim.com.theinvisiblegame.levels.abstaction.AbstractLevel;
import angtrim.com.theinvisiblegame.levels.abstaction.LevelCompleteListener;

public class Level14 extends AbstractLevel  {


    /**
     * A new instance is created on every init, and end unregisters whichever one is current, so
     * each init needs a matching end.
     */
    private HeadsetReceiver myReceiver;

    public Level14(LevelCompleteListener listener, View rootView, Activity activity) {
        super(listener, rootView,activity);

    }

    @Override
    public void init() {

        myReceiver = new HeadsetReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        activity.registerReceiver(myReceiver, filter);
    }

    @Override
    public void end() {
        activity.unregisterReceiver(myReceiver);
    }

    @Override
    public int getLevelNumber() {
        return 14;
    }

    private class HeadsetReceiver extends android.content.BroadcastReceiver {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                // -1 is the fallback when the extra is missing and lands in the default branch. 0
                // means unplugged and 1 means plugged, and only 1 completes the level.
                int state = intent.getIntExtra("state", -1);
                switch (state) {
                    case 0:
                        Log.d(TAG, "Headset is unplugged");
                        break;
                    case 1:
                        Log.d(TAG, "Headset is plugged");
                        levelCompleted();
                        break;
                    default:
                        Log.d(TAG, "I have no idea what the headset state is");
                }
            }

        }
    }

}
