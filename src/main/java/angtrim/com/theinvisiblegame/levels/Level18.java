/*
 * Completes the level whenever its onPause override is invoked; init and end only set the active
 * flag.
 */
package angtrim.com.theinvisiblegame.levels;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import angtrim.com.theinvisiblegame.levels.abstaction.AbstractLevel;
import angtrim.com.theinvisiblegame.levels.abstaction.LevelCompleteListener;

public class Level18 extends AbstractLevel  {




    private boolean active = true;

    public Level18(LevelCompleteListener listener, View rootView, Activity activity) {
        super(listener, rootView,activity);

    }

    @Override
    public void init() {

        active = true;
    }

    @Override
    public void end() {
        active = false;
    }

    @Override
    public int getLevelNumber() {
        return 18;
    }

    @Override
    public void onPause() {

        Log.d(TAG,"Destroied");

      // Runs whatever the active flag says.
      levelCompleted();
    }
}
