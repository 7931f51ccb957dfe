/*
 * Checks that the bottom tabs of MainActivity switch among four fragments tagged "0" to "3" by
 * hiding all but one. It also checks that back starts an exit intent, and that launching that
 * intent gives an activity that finishes at once.
 */
package com.daldania.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.daldania.story.activity.MainActivity;
import com.daldania.story.fragment.CategoryFragment;
import com.daldania.story.fragment.MainFragment;
import com.daldania.story.fragment.MineFragment;
import com.daldania.story.fragment.ShelfFragment;

import org.junit.Test;

public class MainTest extends AppTest {

    /** The one fragment TabSwitcher shows, checking that the others are hidden. */
    private static Fragment shown(MainActivity main) {
        // Stays null until a visible fragment is found, so a second visible fragment fails the
        // assertion.
        Fragment visible = null;
        for (int i = 0; i < 4; i++) {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (!f.isHidden()) {
                assertEquals(null, visible);
                visible = f;
            }
        }
        return visible;
    }

    @Test
    public void bottomTabsShowTheirFragmentAndBackExits() {
        MainActivity main = launch(MainActivity.class);
        assertTrue(shown(main) instanceof ShelfFragment);
        click(main.findViewById(R.id.rb_mine));
        assertTrue(shown(main) instanceof MineFragment);
        click(main.findViewById(R.id.rb_category));
        assertTrue(shown(main) instanceof CategoryFragment);
        // Calls switchTab directly; settle gives the looper time to carry out the switch.
        main.switchTab(1);
        settle(100);
        assertTrue(shown(main) instanceof MainFragment);

        main.onBackPressed();
        Intent exit = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), exit.getComponent().getClassName());
        assertTrue(exit.getBooleanExtra("exit", false));
        assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Launching the exit intent checks that MainActivity finishes itself when the exit extra
        // is set.
        MainActivity exiting = launch(exit);
        assertTrue(exiting.isFinishing());
    }
}
