/*
 * Checks state that must outlive a process restart and an activity recreation. The first test
 * shelves a story and logs in, then clears in-memory state with resetApp and reopens the database,
 * expecting the shelved story and the logged-in user to come back. The second recreates
 * MainActivity while the store tab is selected and checks that its pager still holds both pages.
 */
package com.daldania.story;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daldania.story.activity.LoginActivity;
import com.daldania.story.activity.MainActivity;
import com.daldania.story.activity.StoryDetailActivity;
import com.daldania.story.constants.UserInfoKeeper;
import com.daldania.story.db.AppDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class RestartTest extends AppTest {

    @Test
    public void shelfAndLoginSurviveARestart() throws Exception {
        StoryDetailActivity detail = StoryDetailTest.openDetail(StoryDetailTest.story("story01"));
        // Shelving is done through the detail screen's button, not by writing the database
        // directly.
        click(detail.findViewById(R.id.tv_add_shelf));
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_username)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        click(login.findViewById(R.id.btn_login));
        // The login screen finishing is the signal that the login went through.
        waitUntil(login::isFinishing);

        // A new process keeps nothing in memory: only the database file and the preferences.
        resetApp();
        // The database is reopened after the reset, as a fresh process would, before any screen
        // reads it.
        AppDatabase.init();
        MainActivity main = launch(MainActivity.class);
        settle(300);
        RecyclerView rv = main.findViewById(R.id.rv);
        // The shelved story is expected at adapter position 1, not 0.
        TextView name = rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name);
        assertEquals("星河尽头的灯塔", name.getText().toString());
        // The user can only come from storage here, since the reset cleared memory.
        assertEquals("13800138000", UserInfoKeeper.getCurrentUser().getUsername());
    }

    @Test
    public void storeShowsItsTwoPagesAfterTheScreenIsRecreated() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Child 1 of the bottom tab group is the store tab, whose fragment is tagged "1".
        click(((RadioGroup) main.get().findViewById(R.id.rg_bottom_tab)).getChildAt(1));
        settle(300);
        // As after a configuration change.
        main.recreate();
        settle(300);
        // The fragment is looked up again after recreate, since the earlier activity instance is
        // gone.
        ViewPager pager = main.get().getSupportFragmentManager().findFragmentByTag("1").getView().findViewById(R.id.vp_main);
        assertEquals(2, pager.getChildCount());
    }
}
