/*
 * Completes the level when Wi-Fi begins connecting. init registers an inner receiver for the Wi-Fi
 * network state broadcast and end unregisters it. The receiver checks the detailed state of the
 * network info that comes with the broadcast.
 */
package angtrim.com.theinvisiblegame.levels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.view.View;

import angtrim.com.theinvisiblegame.levels.abstaction.AbstractLevel;
import angtrim.com.theinvisiblegame.levels.abstaction.LevelCompleteListener;

public class Level20 extends AbstractLevel {



    private boolean active = true;

    /**
     * A new receiver is made on each init and end unregisters the current one, so init and end
     * calls must pair up.
     */
    private WifiReceiver wifiReceiver;
    public Level20(LevelCompleteListener listener, View rootView, Activity activity) {
        super(listener, rootView,activity);

    }

    @Override
    public void init() {

        active = true;
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);


        wifiReceiver = new WifiReceiver();
        activity.registerReceiver(wifiReceiver, intentFilter);


    }

    @Override
    public void end() {
        active = false;
        activity.unregisterReceiver(wifiReceiver);
    }

    @Override
    public int getLevelNumber() {
        return 20;
    }

    private class WifiReceiver extends android.content.BroadcastReceiver {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            final String action = intent.getAction();
            if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {

                Log.d(TAG,action);
                final NetworkInfo ni = intent
                        .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

                // Only the CONNECTING step completes the level. A broadcast that reports a network
                // already connected or disconnected leaves the level running.
                boolean isConnecting = ni.getDetailedState().equals(NetworkInfo.DetailedState.CONNECTING);
                if(isConnecting){
                    levelCompleted();
                }
             }
        }
    }

}
