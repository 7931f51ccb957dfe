/*
 * Collects feedback text and a contact entry, showing a live character count for the text. The
 * commit button sends both together as one FeedBack object. Both fields are trimmed and required,
 * and the screen closes with a thank-you toast only after the server call succeeds.
 */
package com.daldania.story.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldania.story.R;
import com.daldania.story.util.StringUtils;
import com.daldania.story.entity.BaseEntity;
import com.daldania.story.entity.FeedBack;
import com.daldania.story.net.HttpRequest;
import com.daldania.story.net.RxComposer;
import com.daldania.story.net.SimpleDisObserver;

import java.util.Locale;

/**
 * 意见反馈界面
 */
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_img_upload)
    RecyclerView rvImgUpload;
    @BindView(R.id.tv_img_length)
    TextView tvImgLength;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.et_contact)
    EditText etContact;

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    /**
     * 监听反馈内容并显示字数
     */
    private void initContentWatcher() {
        // Views must be bound before the watcher is attached to etContent.
        ButterKnife.bind(this);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts raw characters, spaces included, so 12 typed characters shows "12 / 200".
                // The 200 is only displayed and is not enforced here.
                tvLength.setText(String.format(Locale.getDefault(), "%d / 200", s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        ButterKnife.bind(this);

        initContentWatcher();
    }

    /**
     * ButterKnife wires this to the commit button's click.
     */
    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // Trimmed values decide emptiness, so whitespace-only input is rejected and the text sent
        // has no outer spaces.
        String content = etContent.getText().toString().trim();
        String contact = etContact.getText().toString().trim();

        if (StringUtils.isEmpty(content)) {
            showToast("反馈内容不能为空");
            return;
        }

        if (StringUtils.isEmpty(contact)) {
            showToast("联系方式不能为空");
            return;
        }

        FeedBack feedBack = new FeedBack();
        feedBack.setContent(content);
        feedBack.setContact(contact);

        HttpRequest.getInstance()
                .getApiService().addFeedBack(feedBack)
                .compose(RxComposer.commonProgress(this))
                .subscribe(new SimpleDisObserver<BaseEntity>() {
                    // The toast and finish run only when the call emits a result.
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        showToast("感谢您的反馈");
                        finish();
                    }
                });
    }

}
