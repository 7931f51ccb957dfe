/*
 * Covers LoginActivity, which both logs in and signs up. A known username with its password logs
 * in, and an unknown username is created on the LeanCloudStub backend and then logged in. A wrong
 * password for a taken name is refused. Success shows as the activity finishing, a success toast,
 * and the user and session token kept by UserInfoKeeper.
 */
package com.daldania.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.daldania.story.activity.LoginActivity;
import com.daldania.story.activity.MainActivity;
import com.daldania.story.constants.UserInfoKeeper;

import org.junit.Test;

import stub.leancloud.LeanCloudStub;

public class LoginTest extends AppTest {

    private static void submit(LoginActivity login, String username, String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(username);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        click(login.findViewById(R.id.btn_login));
    }

    @Test
    public void seededUserLogsInFromMine() {
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.rb_mine));
        // While nobody is logged in, tv_login on the Mine tab opens the login screen.
        click(main.findViewById(R.id.tv_login));
        LoginActivity login = next(main);
        submit(login, "13800138000", "123456");
        waitUntil(login::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals("user01", UserInfoKeeper.getCurrentUser().getObjectId());
        // The token kept is the seeded user's session token.
        assertEquals("seedsessiontoken01", UserInfoKeeper.getToken());
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() {
        LoginActivity login = launch(LoginActivity.class);
        // A blank username is refused before the password is checked.
        submit(login, " ", "123456");
        assertEquals("用户名不能为空", toast());
        submit(login, "13800138000", "");
        assertEquals("密码不能为空", toast());
        // A taken username with another password is a wrong password, never a second sign-up.
        submit(login, "13800138000", "654321");
        waitUntil(() -> "The username and password mismatch.".equals(toast()));
        assertFalse(login.isFinishing());
        assertNull(UserInfoKeeper.getCurrentUser());
        // Only the seeded user remains, so no record was created.
        assertEquals(1, LeanCloudStub.objects("_User").size());
    }

    @Test
    public void unknownUserIsRegisteredThenLoggedIn() {
        LoginActivity login = launch(LoginActivity.class);
        submit(login, "13900139000", "abc123");
        waitUntil(login::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals(2, LeanCloudStub.objects("_User").size());
        // The new user is added after the seeded one, at index 1.
        assertEquals("13900139000", LeanCloudStub.objects("_User").get(1).get("username").getAsString());
        assertEquals("13900139000", UserInfoKeeper.getCurrentUser().getUsername());
        assertEquals(LeanCloudStub.objects("_User").get(1).get("sessionToken").getAsString(), UserInfoKeeper.getToken());
    }
}
