/*
 * Checks MainActivity's own flow through Game and Robolectric. The tests cover level 0 finishing
 * on its timer, only the current level's completion counting, destroy ending the level, and the
 * first-start trip through the three setup pages back to the game. The setup test builds
 * SetupActivity from the very intent MainActivity started, so the two activities are checked
 * together.
 */
package angtrim.com.theinvisiblegame.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import angtrim.com.theinvisiblegame.Game;
import angtrim.com.theinvisiblegame.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsAtLevelZeroWhichEndsAfterFiveSeconds() {
        Game game = new Game();
        assertNull("only the first start opens the setup pages", shadowOf(game.activity).getNextStartedActivity());
        System.out.println("MainActivity shows level " + game.shown());
        assertEquals("0", game.shown());

        // 4900 ms is just short of level 0's five seconds; the next 100 ms reaches it and level 1
        // shows.
        Game.idle(Duration.ofMillis(4900));
        assertEquals("0", game.shown());
        Game.idle(Duration.ofMillis(100));
        System.out.println("five seconds later, level " + game.shown());
        assertEquals("1", game.shown());
    }

    @Test
    public void onlyTheLevelBeingPlayedAdvances() {
        Game game = new Game().at(1);
        // Level 0 has already ended and level 2 has not started; both reports must be ignored
        // while level 1 plays.
        game.activity.onLevelCompleted(0);
        game.activity.onLevelCompleted(2);
        assertEquals("1", game.shown());

        game.activity.onLevelCompleted(1);
        assertEquals("2", game.shown());
    }

    @Test
    public void destroyingTheActivityEndsTheLevel() {
        Game game = new Game();
        // Tears the activity down while level 0's timer is pending. Six seconds later the number
        // has not moved, because onDestroy ended the level.
        game.controller.pause().stop().destroy();
        Game.idle(Duration.ofSeconds(6));
        assertEquals("0", game.shown());
    }

    @Test
    public void firstStartShowsTheSetupPagesWhoseLastReturnsToTheGame() {
        // Each test starts with no setup flag, so this launch is the first start.
        MainActivity first = Game.launch().get();
        Intent opened = shadowOf(first).getNextStartedActivity();
        assertEquals(new ComponentName(first, SetupActivity.class), opened.getComponent());
        // finish() was called, so this instance goes away instead of showing the game.
        assertTrue(first.isFinishing());

        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class, opened).setup().get();
        ViewPager pager = setup.findViewById(R.id.setup_pager);
        Set<String> titles = new LinkedHashSet<>();
        TextView lastBottomText = null;
        // The pager keeps neighbouring pages attached, so each position yields several children;
        // the set keeps each title once, in first-seen order.
        for (int item = 0; item < 3; item++) {
            pager.setCurrentItem(item, false);
            Game.idle(Duration.ZERO);
            // Pages are laid out left to right in their order.
            List<View> pages = new ArrayList<>();
            for (int i = 0; i < pager.getChildCount(); i++) {
                pages.add(pager.getChildAt(i));
            }
            pages.sort(Comparator.comparingInt(View::getLeft));
            for (View page : pages) {
                String title = text(page.findViewById(R.id.setup_titolo));
                TextView bottomText = page.findViewById(R.id.setup_bottom_text);
                titles.add(title);
                // Only the last page has bottom text; every other page's must be empty.
                if (title.equals(setup.getString(R.string.one_last))) {
                    lastBottomText = bottomText;
                } else {
                    assertEquals("", text(bottomText));
                }
            }
        }
        // The titles must come out in page order, each exactly once.
        assertEquals("[Welcome, How to play, One last thing]", titles.toString());
        assertEquals(setup.getString(R.string.tap_to_close), text(lastBottomText));

        ((View) lastBottomText.getParent()).performClick();
        // Clicking the area around the last page's bottom text must start MainActivity again.
        Intent back = shadowOf(setup).getNextStartedActivity();
        assertEquals(new ComponentName(setup, MainActivity.class), back.getComponent());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        // Masking with the two flags checks that both are set and allows any others.
        assertEquals(flags, back.getFlags() & flags);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }
}
