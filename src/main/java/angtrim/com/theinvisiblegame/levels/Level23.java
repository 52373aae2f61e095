/*
 * Completes the level when Bluetooth starts switching on. init registers a receiver with the
 * activity for adapter state-change broadcasts, the receiver checks the new state in each one, and
 * end unregisters that same receiver, so end has to follow init.
 */
package angtrim.com.theinvisiblegame.levels;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;

import angtrim.com.theinvisiblegame.levels.abstaction.AbstractLevel;
import angtrim.com.theinvisiblegame.levels.abstaction.LevelCompleteListener;

/**
 * Level 23 of The Invisible Game
 * Task: the user must activate bluetooth
 */
public class Level23 extends AbstractLevel {
    private boolean active;
    private BluetoothReceiver btReceiver;

    public Level23(LevelCompleteListener levelCompleteListener, View v, Activity activity) {
        super(levelCompleteListener, v, activity);
        active = true;
    }

    @Override
    public void init() {
        /*
            intent-filter:
            I want to know when the state of bluetooth changes state.
         */
        active = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        btReceiver = new BluetoothReceiver();
        // The receiver stays registered on the activity until end unregisters this instance, so a
        // second init before end would leave an extra receiver registered.
        activity.registerReceiver(btReceiver, intentFilter);

    }

    @Override
    public void end() {
        active = false;
        activity.unregisterReceiver(btReceiver);
    }

    @Override
    public int getLevelNumber() {
        return 23;
    }

    /**
     * Completes the level as soon as bluetooth starts turning on.
     */
    private class BluetoothReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // A broadcast without the state extra yields ERROR, which never equals the
                // turning-on state, so that broadcast is ignored.
                int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                Log.d(TAG, "BT : " + bluetoothState);
                // Only the move into turning on counts, not the on state itself, so if Bluetooth
                // is already on the user has to switch it off and on again.
                if(bluetoothState == BluetoothAdapter.STATE_TURNING_ON)
                    levelCompleted();
            }
        }
    }
}
