/*
 * Completes the level when the back key is pressed, through an override of the base class key
 * handler; init and end only set the active flag.
 */
package angtrim.com.theinvisiblegame.levels;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import angtrim.com.theinvisiblegame.levels.abstaction.AbstractLevel;
import angtrim.com.theinvisiblegame.levels.abstaction.LevelCompleteListener;

public class Level16 extends AbstractLevel {




    private boolean active = true;

    public Level16(LevelCompleteListener listener, View rootView, Activity activity) {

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
        return 16;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returns true only for the back key, telling the caller the press was handled here. Every
        // other key returns false and is left to the caller.
        boolean consume = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            levelCompleted();
            consume = true;

        }

        return consume;
    }
}
