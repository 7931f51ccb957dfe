/*
 * Shows the details of one story passed in through the Intent, and merges in the shelf state and
 * reading progress saved for it in the local database. It then requests the story's chapter list
 * and, unless AdHelper.isNoAd() is true, a set of recommended stories. refreshStoryInfo does this
 * work: onCreate calls it after binding the views, and onNewIntent calls it again when a new story
 * arrives on the same screen. The chapter request sets readState, and only state 0 lets the read
 * button open the reader. The chapters are saved before the chapter list opens, and the story and
 * its chapters are saved before reading starts.
 */
package com.daldania.story.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldania.story.R;
import com.daldania.story.ad.AdHelper;
import com.daldania.story.ad.ImageLoader;
import com.daldania.story.ad.StatsEvents;
import com.daldania.story.adapter.GridStoryAdapter;
import com.daldania.story.util.CollectionUtils;
import com.daldania.story.util.StringUtils;
import com.daldania.story.db.AppDatabase;
import com.daldania.story.entity.ListResponse;
import com.daldania.story.entity.Story;
import com.daldania.story.entity.StoryChapter;
import com.daldania.story.net.HtmlRequest;
import com.daldania.story.net.HttpRequest;
import com.daldania.story.net.RxComposer;
import com.daldania.story.net.SimpleDisObserver;
import com.daldania.story.view.decoration.GridDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class StoryDetailActivity extends BaseActivity {


    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_menu_total)
    TextView tvMenuTotal;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_rec_title)
    TextView tvRecTitle;
    @BindView(R.id.rv_rec)
    RecyclerView rvRec;
    @BindView(R.id.tv_add_shelf)
    TextView tvAddShelf;
    @BindView(R.id.pb_read)
    ProgressBar pbRead;
    @BindView(R.id.tv_read)
    TextView tvRead;

    /**
     * Replaced on every new Intent; the request callbacks compare against this reference to tell
     * whether their answer is still current.
     */
    private Story story;
    //1为加载中 0为加载完成 -1为加载失败
    private int readState;
    /**
     * Set only by a successful chapter request and null before that; the menu, read and shelf
     * paths all read it.
     */
    private List<StoryChapter> chapters;

    /**
     * The extra key "story" must match the one read in loadStoryFromIntent, and Story has to be
     * Serializable for the cast there to work.
     */
    public static void start(Context context, Story story) {
        Intent starter = new Intent(context, StoryDetailActivity.class);
        starter.putExtra("story", story);
        context.startActivity(starter);
    }

    private void loadStoryFromIntent(Intent intent) {
        story = (Story) intent.getSerializableExtra("story");
    }

    private void initViews() {
        // Binding has to come first, because rvRec and every other view field stays null until
        // ButterKnife assigns it.
        ButterKnife.bind(this);
        //设置推荐的布局
        rvRec.setLayoutManager(new GridLayoutManager(this, 4));
        // Four columns, so the eight-item cap in onRecLoaded fills at most two rows.
        rvRec.addItemDecoration(new GridDecoration());
    }

    /**
     * Fills the header from the in-memory story, overlays the saved state, and then starts the two
     * requests; their results arrive later and update the views in place.
     */
    private void refreshStoryInfo() {
        ImageLoader.loadImage(ivCover, story.getImage());
        tvName.setText(story.getName());
        tvAuthor.setText(story.getAuthor());
        // onChaptersLoaded writes the same text again once the detail request answers.
        tvStatus.setText(String.format("[%s] %s", StringUtils.getDomainName(story.getLink()), story.getStatus()));
        // A missing description shows "无"; otherwise leading and trailing spaces are trimmed.
        String desc = story.getDesc() == null ? "无" : story.getDesc().trim();
        tvDesc.setText(String.format("简介：%s", desc));

        //查询数据库中保存的记录
        Story found = AppDatabase.getAppDatabase().getStoryDao().findOne(story.getLink());
        //如果找到该书则同步书架状态、历史状态和阅读进度
        if (found != null) {
            // Only shelf state, the history flag and reading progress come from the saved record;
            // every other field keeps the value from the Intent. This runs before
            // updateShelfButton at the end, so the button shows the saved shelf state.
            story.setInShelf(found.isInShelf());
            story.setInHistory(found.isInHistory());
            story.setDurChapter(found.getDurChapter());
            story.setDurChapterPage(found.getDurChapterPage());
            story.setFinalDate(found.getFinalDate());
            story.setFinalChapterName(found.getFinalChapterName());
        }
        //显示章节进度条
        pbRead.setVisibility(View.VISIBLE);
        tvRead.setText("加载中");
        // Set before the request starts, so taps on the read button do nothing until the chapters
        // arrive.
        readState = 1;
        // Answers for a story that onNewIntent has since replaced are dropped.
        Story requested = story;
        //获取章节列表
        HtmlRequest.getInstance().getDetail(story)
                .compose(RxComposer.commonSilence(this))
                .subscribe(new SimpleDisObserver<List<StoryChapter>>() {
                    @Override
                    public void onNext(List<StoryChapter> chapters) {
                        if (requested == story) onChaptersLoaded(chapters);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (requested != story) return;
                        pbRead.setVisibility(View.GONE);
                        tvRead.setText("信息获取失败");
                        // No other code in this class leaves the -1 state except a new Intent,
                        // which calls refreshStoryInfo and resets it to 1.
                        readState = -1;
                    }

                    public void onChaptersLoaded(List<StoryChapter> chapters) {
                        tvStatus.setText(String.format("[%s] %s", StringUtils.getDomainName(story.getLink()), story.getStatus()));
                        // The format is picked by status: for "连载中" the newest chapter name
                        // follows the status ("%s %s"); any other status shows the chapter count,
                        // so a list of 120 chapters gives "<status> 共120章".
                        tvMenuTotal.setText(String.format(Locale.getDefault(), story.getStatus().equals("连载中") ? "%s %s" : "%s 共%d章", story.getStatus(),
                                story.getStatus().equals("连载中") ? story.getNewest() : chapters.size()));
                        // Kept for the menu button and for saveToDatabase.
                        StoryDetailActivity.this.chapters = chapters;
                        pbRead.setVisibility(View.GONE);
                        tvRead.setText("免费阅读全本");
                        readState = 0;
                    }
                });
        //根据广告配置决定是否显示推荐
        if (!AdHelper.isNoAd()) {
            // The recommendation request only runs in this branch; when ads are off, the else
            // branch hides both the title and the list instead.
            HttpRequest.getInstance().getRecStoryList(story)
                    .compose(RxComposer.commonSilence(this))
                    .subscribe(new SimpleDisObserver<ListResponse<Story>>() {
                        @Override
                        public void onNext(ListResponse<Story> storyListResponse) {
                            if (requested == story) onRecLoaded(storyListResponse);
                        }

                        public void onRecLoaded(ListResponse<Story> response) {
                            ArrayList<Story> stories = response.getResults();
                            // More than eight results are shuffled and cut to a fresh list of
                            // eight. For example, 20 results give a random 8, while 5 results stay
                            // all 5 in the order the server sent them.
                            if (!CollectionUtils.isEmpty(stories) && stories.size() > 8) {
                                Collections.shuffle(stories);
                                stories = new ArrayList<>(stories.subList(0, 8));
                            }
                            // Each response installs a new adapter, replacing any list shown for
                            // an earlier story.
                            rvRec.setAdapter(new GridStoryAdapter(StoryDetailActivity.this, stories));
                        }
                    });
        } else {
            tvRecTitle.setVisibility(View.GONE);
            rvRec.setVisibility(View.GONE);
        }
        //设置添加书架文案
        updateShelfButton();
    }


    /**
     * 更新加入书架按钮
     */
    private void updateShelfButton() {
        // Reads only the in-memory flag, so it must run after any change to inShelf for the button
        // to match it.
        boolean isInShelf = story.isInShelf();
        tvAddShelf.setText(isInShelf ? "已加入书架" : "加入书架");
        // A story already on the shelf gets the fixed grey 0xff999999; otherwise the text uses the
        // txt_black color resource.
        tvAddShelf.setTextColor(isInShelf ? 0xff999999 : getResources().getColor(R.color.txt_black));
    }

    /**
     * 保存当前书籍和章节列表
     */
    private void saveToDatabase() {
        // The story row is always written; chapter rows are written only when a non-empty list has
        // loaded.
        AppDatabase.getAppDatabase().getStoryDao().insert(story);
        if (!CollectionUtils.isEmpty(chapters))
            AppDatabase.getAppDatabase().getStoryChapterDao().insertList(chapters);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_detail);
        // Order matters: the story has to be read before refreshStoryInfo uses it, and initViews
        // has to bind the views first.
        loadStoryFromIntent(getIntent());
        initViews();
        refreshStoryInfo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() would still return the first Intent here, so the new one is read directly.
        loadStoryFromIntent(intent);
        refreshStoryInfo();
    }

    @OnClick({R.id.ic_back, R.id.iv_menu_more, R.id.ll_read, R.id.tv_add_shelf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.iv_menu_more:
                // Ignored until a non-empty chapter list has loaded.
                if (CollectionUtils.isEmpty(chapters))
                    return;
                //将最新的章节保存
                AppDatabase.getAppDatabase().getStoryChapterDao().insertList(chapters);
                //去往章节列表界面
                ChapterListActivity.start(this, story);
                break;
            case R.id.ll_read:
                //不为已加载完成状态的就不允许阅读
                if (readState == 0) {
                    saveToDatabase();
                    ReadBookActivity.startReadBook(this, story);
                }
                break;
            case R.id.tv_add_shelf:
                //已在书架中就不进行操作
                if (story.isInShelf())
                    break;
                //设置为已在书架
                story.setInShelf(true);
                //刷新UI
                updateShelfButton();
                //添加统计
                if (story.getFinalDate() > 0) {
                    //已在阅读过,只需要加入数据库即可，不进行统计
                    AppDatabase.getAppDatabase().getStoryDao().insert(story);
                } else {
                    //未读过，需要存入数据库，并且统计
                    saveToDatabase();
                    StatsEvents.trackAddToShelf(story);
                }
                // Shown on both branches above; a tap when the story is already on the shelf
                // leaves through the earlier break and shows nothing.
                showToast("已添加至书架");
                break;
            default:
                break;
        }
    }

}
