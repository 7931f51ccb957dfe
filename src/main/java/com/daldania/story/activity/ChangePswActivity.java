/*
 * Lets a logged-in user change their password. submitPassword checks the three trimmed fields
 * locally, then sends the old and new password under the current user's object id. On success the
 * user is logged out locally, taken to the login screen, and this screen closes. Validation
 * failures only show a toast and send nothing.
 */
package com.daldania.story.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldania.story.R;
import com.daldania.story.constants.UserInfoKeeper;
import com.daldania.story.util.StringUtils;
import com.daldania.story.entity.User;
import com.daldania.story.net.HttpRequest;
import com.daldania.story.net.RxComposer;
import com.daldania.story.net.SimpleDisObserver;

import java.util.HashMap;
import java.util.Map;

public class ChangePswActivity extends BaseActivity {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_confirm)
    EditText etPasswordConfirm;
    @BindView(R.id.btn_login)
    Button btnLogin;

    public static void start(Context context) {
        Intent intent = new Intent(context, ChangePswActivity.class);
        context.startActivity(intent);
    }

    private void onSubmitClick(View view) {
        submitPassword();
    }

    /**
     * Logging out before starting LoginActivity means the login screen opens with no stored user;
     * the returned user is not used.
     */
    private void onPasswordChanged(User user) {
        showToast("密码修改成功，请重新登录");
        UserInfoKeeper.logout();
        LoginActivity.start(this);
        finish();
    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * 初始化状态
     */
    private void initState() {

    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        ivClose.setOnClickListener(view -> onCloseClick(view));
        btnLogin.setOnClickListener(view -> onSubmitClick(view));
    }

    /**
     * 提交新密码
     */
    private void submitPassword() {
        // Trimming means a field of only spaces counts as empty, and leading or trailing spaces
        // are never part of the password sent.
        String oldPsw = etOldPassword.getText().toString().trim();
        String psw = etPassword.getText().toString().trim();
        String pswConfirm = etPasswordConfirm.getText().toString().trim();
        // Checks run in a fixed order and stop at the first failure. For example, old "abc", new
        // "abc", confirm "xyz" reports identical passwords, not the mismatch.
        if (StringUtils.isEmpty(oldPsw)) {
            showToast("旧密码不能为空");
            return;
        }

        if (StringUtils.isEmpty(psw)) {
            showToast("新密码不能为空");
            return;
        }

        if (StringUtils.isEmpty(pswConfirm)) {
            showToast("新密码确认不能为空");
            return;
        }

        if (oldPsw.equals(psw)) {
            showToast("新旧密码不能相同");
            return;
        }

        if (!pswConfirm.equals(psw)) {
            showToast("两次新密码输入不一致");
            return;
        }

        // The keys old_password and new_password name the two values in the request.
        Map<String, String> psws = new HashMap<>();
        psws.put("old_password", oldPsw);
        psws.put("new_password", psw);

        // getCurrentUser is dereferenced directly, so this screen assumes a user is logged in.
        HttpRequest.getInstance().getApiService().updatePsw(UserInfoKeeper.getCurrentUser().getObjectId(), psws)
                .compose(RxComposer.commonProgress(ChangePswActivity.this))
                .subscribe(new SimpleDisObserver<User>() {
                    @Override
                    public void onNext(User user) {
                        onPasswordChanged(user);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_psw);

        // Views must be bound before initListeners attaches click handlers to them.
        ButterKnife.bind(this);

        initState();
        initListeners();
    }
}
