/*
 * Drives ChangePswActivity for a logged-in user against the LeanCloudStub backend. @Before stores
 * a user that matches the seeded _User record, so the screen acts for user01. One test reaches the
 * screen from the Mine tab and checks that a change finishes the screen, logs the user out, opens
 * login and changes the stored password. The other walks the local input checks in order and then
 * a refused old password.
 */
package com.daldania.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.daldania.story.activity.ChangePswActivity;
import com.daldania.story.activity.LoginActivity;
import com.daldania.story.activity.MainActivity;
import com.daldania.story.constants.UserInfoKeeper;
import com.daldania.story.entity.User;

import org.junit.Before;
import org.junit.Test;

import stub.leancloud.LeanCloudStub;

public class ChangePswTest extends AppTest {

    /**
     * Runs after AppTest.resetApp has cleared the current user, so this saved session is the only
     * one.
     */
    @Before
    public void loginSeededUser() {
        User user = new User();
        user.setObjectId("user01");
        user.setUsername("13800138000");
        user.setSessionToken("seedsessiontoken01");
        UserInfoKeeper.saveUser(user);
    }

    private static void submit(ChangePswActivity screen, String old, String psw, String confirm) {
        ((EditText) screen.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) screen.findViewById(R.id.et_password)).setText(psw);
        ((EditText) screen.findViewById(R.id.et_password_confirm)).setText(confirm);
        // click runs the main looper once, so local checks have shown their toast when submit
        // returns; a server call still needs waitUntil.
        click(screen.findViewById(R.id.btn_login));
    }

    @Test
    public void changeFromMineLogsOutAndOpensLogin() {
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.rb_mine));
        RecyclerView rows = main.getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.rv);
        // Scrolling first makes the recycler bind row 5, so findViewHolderForAdapterPosition finds
        // it; while logged in, this row opens password change.
        rows.scrollToPosition(5);
        settle(50);
        click(rows.findViewHolderForAdapterPosition(5).itemView);
        ChangePswActivity screen = next(main);
        submit(screen, "123456", "654321", "654321");
        // Finishing marks that the server accepted the change and the steps after it ran.
        waitUntil(screen::isFinishing);
        assertEquals("密码修改成功，请重新登录", toast());
        assertNull(UserInfoKeeper.getCurrentUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("654321", LeanCloudStub.objects("_User").get(0).get("password").getAsString());
    }

    @Test
    public void checksStopAtTheFirstFaultAndAWrongOldPasswordIsRefused() {
        ChangePswActivity screen = launch(ChangePswActivity.class);
        // A lone space counts as empty, so the old password is trimmed before it is checked.
        submit(screen, " ", "654321", "654321");
        assertEquals("旧密码不能为空", toast());
        submit(screen, "123456", "", "654321");
        assertEquals("新密码不能为空", toast());
        submit(screen, "123456", "654321", "");
        assertEquals("新密码确认不能为空", toast());
        submit(screen, "123456", "123456", "123456");
        assertEquals("新旧密码不能相同", toast());
        submit(screen, "123456", "654321", "654320");
        assertEquals("两次新密码输入不一致", toast());
        // This input passes every local check, so the refusal comes from the server's mismatch
        // message, and the user and the stored password stay as they were.
        submit(screen, "000000", "654321", "654321");
        waitUntil(() -> "The username and password mismatch.".equals(toast()));
        assertFalse(screen.isFinishing());
        assertEquals("user01", UserInfoKeeper.getCurrentUser().getObjectId());
        assertEquals("123456", LeanCloudStub.objects("_User").get(0).get("password").getAsString());
    }
}
