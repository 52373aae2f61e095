/*
 * Completes the level when the light sensor reports brightness above 300 lux. init registers this
 * object with the sensor manager at the fastest rate and end unregisters it. On a device without a
 * light sensor, init shows a notice and completes the level at once.
 */
package angtrim.com.theinvisiblegame.levels;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import angtrim.com.theinvisiblegame.R;
import angtrim.com.theinvisiblegame.levels.abstaction.AbstractLevel;
import angtrim.com.theinvisiblegame.levels.abstaction.LevelCompleteListener;

public class Level13 extends AbstractLevel implements SensorEventListener {

    /**
     * Set only in init; end uses it, so end must follow init.
     */
    private SensorManager mySensorManager;

    public Level13(LevelCompleteListener listener, View rootView, Activity activity) {
        super(listener, rootView,activity);
    }

    @Override
    public void init() {

        mySensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor lightSensor = mySensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);

        if(lightSensor != null){
            mySensorManager.registerListener(this,
                    lightSensor, SensorManager.SENSOR_DELAY_FASTEST);
        }
        else{
            Toast.makeText(activity, activity.getString(R.string.not_supported),
                    Toast.LENGTH_LONG).show();
            // Without a light sensor no reading can ever arrive, so the level is counted as
            // completed straight away.
            levelCompleted();
        }
    }

    @Override
    public void end() {

        mySensorManager.unregisterListener(this);

    }

    @Override
    public int getLevelNumber() {
        return 13;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        if(event.sensor.getType()== Sensor.TYPE_LIGHT)
        {
            Log.d(TAG,"Lux : " + event.values[0]);

            // For TYPE_LIGHT, values[0] is the ambient light in lux. A reading of 320 completes
            // the level; exactly 300 does not.
            if(event.values[0] > 300) {
                levelCompleted();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
