/*
 * Completes the level on a three-finger touch on the root view, counting touch events rather than
 * whole gestures.
 */
package angtrim.com.theinvisiblegame.levels;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import angtrim.com.theinvisiblegame.levels.abstaction.AbstractLevel;
import angtrim.com.theinvisiblegame.levels.abstaction.LevelCompleteListener;

public class Level19 extends AbstractLevel implements View.OnTouchListener {


    private boolean active = true;
    private int touches;

    public Level19(LevelCompleteListener listener, View rootView, Activity activity) {
        super(listener, rootView,activity);

       }

    @Override
    public void init() {

        active = true;
        rootView.setOnTouchListener(this);
    }

    @Override
    public void end() {
        active = false;
    }

    @Override
    public int getLevelNumber() {
        return 19;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if(active) {
            Log.d(TAG,"Tocchi : " + event.getPointerCount());
            // Every event with exactly three pointers counts, moves included, so the second such
            // event completes the level. A three-finger press followed by one move event is
            // enough.
            if(event.getPointerCount() ==3) {



                touches++;
                if(touches ==2){
                    levelCompleted();
                }

            }

        }
        // Always consumes the event, even after end, so the view's own touch handling never runs.
        return true;
    }
}
