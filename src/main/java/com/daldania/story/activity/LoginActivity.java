/*
 * Logs a user in from two text fields and closes once the server accepts. Both fields are trimmed
 * and checked before any request, and the same trimmed values feed the login call and the User
 * built for registration. A failed login is checked by isUnknownUser; only that case is retried as
 * register-then-login, and every other error passes on unchanged. On success the returned user is
 * stored through UserInfoKeeper before the screen finishes.
 */
package com.daldania.story.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldania.story.R;
import com.daldania.story.constants.UserInfoKeeper;
import com.daldania.story.entity.User;
import com.daldania.story.net.HttpRequest;
import com.daldania.story.net.RxComposer;
import com.daldania.story.net.SimpleDisObserver;
import com.daldania.story.util.StringUtils;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * Logs in with username and password. A username the server does not know is registered with
 * the same password, then logged in.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * LeanCloud answers code 211 for a username it does not know. The error body is only peeked,
     * so the failure message can still be read from it.
     */
    private static boolean isUnknownUser(Throwable e) {
        // Network failures and errors without a response are never treated as an unknown user, so
        // they reach the observer unchanged.
        if (!(e instanceof HttpException) || ((HttpException) e).response() == null) {
            return false;
        }
        try {
            ResponseBody body = ((HttpException) e).response().errorBody();
            // optInt gives 0 when the body has no code field, so such a body counts as an ordinary
            // failure.
            return body != null && new JSONObject(body.source().peek().readUtf8()).optInt("code") == 211;
        } catch (Exception ignored) {
            return false;
        }
    }

    private void login() {
        // Whitespace-only input trims to empty and is rejected below.
        String username = etUsername.getText().toString().trim();
        String psw = etPassword.getText().toString().trim();
        if (StringUtils.isEmpty(username)) {
            showToast("用户名不能为空");
            return;
        }

        if (StringUtils.isEmpty(psw)) {
            showToast("密码不能为空");
            return;
        }

        HttpRequest.ApiService api = HttpRequest.getInstance().getApiService();
        User user = new User();
        user.setUsername(username);
        user.setPassword(psw);
        // If register or the second login fails, that error reaches the observer; the register
        // result only triggers the retry.
        api.login(username, psw)
                .onErrorResumeNext((Throwable e) -> isUnknownUser(e)
                        ? api.register(user).flatMap(registered -> api.login(username, psw))
                        : Observable.error(e))
                .compose(RxComposer.commonProgress(this))
                .subscribe(new SimpleDisObserver<User>() {
                    @Override
                    public void onNext(User loggedIn) {
                        // The user returned by login carries the session token that later requests
                        // read through UserInfoKeeper.
                        UserInfoKeeper.saveUser(loggedIn);
                        showToast("登录成功");
                        finish();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        ivClose.setOnClickListener(view -> finish());
        btnLogin.setOnClickListener(view -> login());
    }
}
