/*
 * Lets the user report a problem with a story by picking a reason in a three-column grid and
 * optionally writing text. The submit button builds a feedback record from the story's object id,
 * its current chapter, the selected reason and the text, and posts it. Only a successful response
 * thanks the user and closes the screen.
 */
package com.daldania.story.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldania.story.R;
import com.daldania.story.adapter.FeedReasonAdapter;
import com.daldania.story.util.DensityUtil;
import com.daldania.story.entity.BaseEntity;
import com.daldania.story.entity.Pointer;
import com.daldania.story.entity.Story;
import com.daldania.story.entity.StoryFeedBack;
import com.daldania.story.net.HttpRequest;
import com.daldania.story.net.RxComposer;
import com.daldania.story.net.SimpleDisObserver;

public class StoryFeedBackActivity extends BaseActivity {

    @BindView(R.id.rv_reason)
    RecyclerView rvReason;
    @BindView(R.id.et_content)
    EditText etContent;


    /**
     * Read once in onCreate from the "story" extra; submit needs its object id and current
     * chapter.
     */
    private Story story;
    /**
     * Holds the grid's current selection, which submit reads through getSelectedReason().
     */
    private FeedReasonAdapter reasonAdapter;

    public static void start(Context context, Story story) {
        Intent intent = new Intent(context, StoryFeedBackActivity.class);
        intent.putExtra("story", story);
        context.startActivity(intent);
    }

    private void initViews() {
        ButterKnife.bind(this);
        rvReason.setLayoutManager(new GridLayoutManager(this, 3));
        rvReason.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Spreads the screen width left over after 324dp of items across four gaps, one
                // more than the three columns. At density 3 on a 1080px screen, 324dp is 972px, so
                // each gap is (1080 - 972) / 4 = 27px.
                int width = (DensityUtil.getScreenWidth(view.getContext()) - DensityUtil.dp2px(view.getContext(), 324.0F)) / 4;
                int pos = parent.getChildAdapterPosition(view);
                int height = DensityUtil.dp2px(view.getContext(), 12.0F);

                // Outer columns get a full gap on their outer side and half a gap inside, so two
                // neighbours add up to about one gap. With 27px: position 0 gets left 27 and right
                // 13, position 1 gets 13 and 13, and position 2 gets 13 and 27.
                int spaceLeft = pos % 3 == 0 ? width : width / 2;
                int spaceRight = pos % 3 == 2 ? width : width / 2;
                outRect.left = spaceLeft;
                outRect.right = spaceRight;
                // Rows are spaced by a 12dp top margin only; the bottom margin is 0.
                outRect.top = height;
                outRect.bottom = 0;
            }
        });
        reasonAdapter = new FeedReasonAdapter(this);
        rvReason.setAdapter(reasonAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_feedback);
        story = (Story) getIntent().getSerializableExtra("story");
        initViews();
    }


    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // The text is trimmed and sent whatever its length.
        String content = etContent.getText().toString().trim();
        StoryFeedBack storyFeedBack = new StoryFeedBack();
        // Links the feedback to the story through its object id under the type name "Story".
        storyFeedBack.setStory(new Pointer("Story", story.getObjectId()));
        storyFeedBack.setDurChapter(story.getDurChapter());
        storyFeedBack.setType(reasonAdapter.getSelectedReason());
        storyFeedBack.setContent(content);
        HttpRequest.getInstance().getApiService().addStoryFeedBack(storyFeedBack)
                .compose(RxComposer.commonProgress(this))
                .subscribe(new SimpleDisObserver<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        onFeedBackSaved(baseEntity);
                    }

                    public void onFeedBackSaved(BaseEntity baseEntity) {
                        showToast("感谢您的反馈");
                        // finish is called only from onNext, so the screen stays open when no
                        // response arrives.
                        finish();
                    }
                });
    }
}
