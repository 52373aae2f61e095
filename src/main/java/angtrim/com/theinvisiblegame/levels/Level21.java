/*
 * Completes the level when an incoming call rings. On API 23 and later, the first init asks for
 * the phone state permission with request code 2 and waits for callPermissionGranted; otherwise it
 * registers the call receiver straight away. The receiver watches phone state changes and
 * completes the level on the ringing state. end unregisters the receiver if one was ever created.
 */
package angtrim.com.theinvisiblegame.levels;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;

import angtrim.com.theinvisiblegame.levels.abstaction.AbstractLevel;
import angtrim.com.theinvisiblegame.levels.abstaction.LevelCompleteListener;

public class Level21 extends AbstractLevel {



    private boolean active = true;

    private CallReceiver callReceiver;
    /**
     * Set once the permission has been requested, so later inits on this object skip the request
     * and register the receiver at once.
     */
    private boolean asked;

    public Level21(LevelCompleteListener listener, View rootView, Activity activity) {
        super(listener, rootView,activity);
        asked = false;

    }

    @Override
    public void init() {

        active = true;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M
                && !asked){
            Log.d(TAG,"Chiamato initt");
            asked = true;
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    2);
        }
        else{
            startCallReceiver();
        }


    }

    @Override
    public void callPermissionGranted(boolean granted) {
        // A grant starts listening for calls; a refusal makes the level unplayable, so it counts as
        // completed.
        if(granted){
            startCallReceiver();
        }
        else{
            levelCompleted();
        }
    }

    private void startCallReceiver() {

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);


        callReceiver = new CallReceiver();
        activity.registerReceiver(callReceiver, intentFilter);

    }

    @Override
    public void end() {
        active = false;
        // Null while the permission answer is pending or after a denial; unregistering a receiver
        // that was never registered throws.
        if(callReceiver!=null) {
            activity.unregisterReceiver(callReceiver);
        }
    }

    @Override
    public int getLevelNumber() {
        return 21;
    }

    private class CallReceiver extends android.content.BroadcastReceiver {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            final String action = intent.getAction();

            Log.d(TAG,action);

            if(action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)){
                String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                // Other states, such as idle or off-hook, are ignored. The null check covers
                // broadcasts that carry no state extra.
                if(state != null && state.equals(TelephonyManager.EXTRA_STATE_RINGING)){
                    levelCompleted();
                }

            }
        }
    }

}
