/*
 * Completes the level on a drag that ends at a different point than it began, on both axes. The
 * press coordinates are saved on ACTION_DOWN and compared on ACTION_UP; any other action falls
 * through to the view.
 */
package angtrim.com.theinvisiblegame.levels;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import angtrim.com.theinvisiblegame.levels.abstaction.AbstractLevel;
import angtrim.com.theinvisiblegame.levels.abstaction.LevelCompleteListener;

public class Level12 extends AbstractLevel implements View.OnTouchListener {
    private float x1,x2,y1,y2;

    private boolean active = true;

    public Level12(LevelCompleteListener listener, View rootView, Activity activity) {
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
        return 12;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(active) {
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN: {

                    x1 = event.getX();
                    y1 = event.getY();
                    return true;
                }
                case MotionEvent.ACTION_UP: {
                    x2 = event.getX();
                    y2 = event.getY();


                    // Both coordinates must differ exactly. A press at (100,200) released at
                    // (100,350) is a straight vertical drag with equal x and does not count, while
                    // (100,200) to (101,350) does.
                    if(x1!=x2 && y1 !=y2) {
                        levelCompleted();
                    }

                    return true;
                }
            }
        }

        return v.onTouchEvent(event);

    }
}
