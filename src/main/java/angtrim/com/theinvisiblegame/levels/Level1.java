/*
 * Completes the level on a single click anywhere on the root view. init attaches the listener and
 * end only clears the active flag, so later clicks are ignored but the listener stays attached.
 */
package angtrim.com.theinvisiblegame.levels;

import android.app.Activity;
import android.view.View;

import angtrim.com.theinvisiblegame.levels.abstaction.AbstractLevel;
import angtrim.com.theinvisiblegame.levels.abstaction.LevelCompleteListener;

public class Level1 extends AbstractLevel implements  View.OnClickListener {


    private boolean active = true;

    public Level1(LevelCompleteListener listener, View rootView, Activity activity) {
        super(listener, rootView,activity);
    }


    @Override
    public void init() {
        active = true;
        rootView.setOnClickListener(Level1.this);
    }

    @Override
    public void end() {
        active = false;
    }

    @Override
    public int getLevelNumber() {
        return 1;
    }

    @Override
    public void onClick(View v) {

        // Blocks clicks that arrive after end, since the listener is never removed.
        if(active) {
            levelCompleted();
        }
    }


}
