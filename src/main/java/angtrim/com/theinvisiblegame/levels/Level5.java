package angtrim.com.theinvisiblegame.levels;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.Toast;

import angtrim.com.theinvisiblegame.R;
import angtrim.com.theinvisiblegame.levels.abstaction.AbstractLevel;
import angtrim.com.theinvisiblegame.levels.abstaction.LevelCompleteListener;

/**
 * Level 5 of The Invisible Game
 * Task: you have to cover the light sensor of the phone.
 */
public class Level5 extends AbstractLevel implements SensorEventListener{

    private SensorManager mySensorManager;

    private static final String TAG = Level5.class.getSimpleName();

    public Level5(LevelCompleteListener levelCompleteListener, View v, Activity activity) {
        super(levelCompleteListener, v, activity);
    }

    @Override
    public void init() {
        // The manager is kept in a field because end() unregisters through it.
        mySensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);

        Sensor lightSensor = mySensorManager
                .getDefaultSensor(Sensor.TYPE_LIGHT);

        if (lightSensor != null) {
            // The fastest rate delivers light readings as often as the device allows.
            mySensorManager.registerListener(this, lightSensor,
                    SensorManager.SENSOR_DELAY_FASTEST);
        } else {
            // No light sensor: tell the user and skip the level
            Toast.makeText(activity, activity.getString(R.string.not_supported), Toast.LENGTH_LONG).show();
            // The level is skipped; end() still calls unregisterListener even though nothing was
            // registered.
            levelCompleted();
        }
    }

    @Override
    public void end() {
        // NOTE: Assuming that the init method was read without errors.
        // In init the mySensorManager should be surely non null
        mySensorManager.unregisterListener(this);
    }

    @Override
    public int getLevelNumber() {
        return 5;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Only the light sensor is registered, so this check just guards against other sensor
        // types.
        if (sensorEvent.sensor.getType() == Sensor.TYPE_LIGHT) {
            // values[0] is the ambient light level in lux. Example: 0.5 completes, 1.0 does not.
            // Every reading below 1 calls levelCompleted() again.
            if (sensorEvent.values[0] < 1) {
                levelCompleted();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
        // Nothing to do
    }
}
