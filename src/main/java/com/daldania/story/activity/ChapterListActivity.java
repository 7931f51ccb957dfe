/*
 * Lists the chapters stored in the local database for the story passed in the intent, highlighting
 * and scrolling to the chapter the saved copy was last read at. The sort label flips the adapter's
 * order and jumps back to the top. Picking a chapter saves it as the story's current chapter at
 * page 0, opens the reader with it and closes this list.
 */
package com.daldania.story.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldania.story.R;
import com.daldania.story.adapter.ChapterListAdapter;
import com.daldania.story.db.AppDatabase;
import com.daldania.story.db.StoryDao;
import com.daldania.story.entity.Story;
import com.daldania.story.entity.StoryChapter;
import com.daldania.story.view.RecyclerViewBar;
import com.daldania.story.view.TitleBar;

import java.util.List;

/**
 * 章节列表界面
 */
public class ChapterListActivity extends BaseActivity {
    private static final String INTENT_KEY_STORY = "story";

    /**
     * A deserialized copy from the intent; changes made here reach the database only through
     * storyDao.insert.
     */
    private Story story;
    private List<StoryChapter> chapters;
    private ChapterListAdapter adapter;

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_menu_sort)
    TextView tvSort;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rvb_slider)
    RecyclerViewBar rvb;

    public static void start(Context context, Story story) {
        Intent intent = new Intent(context, ChapterListActivity.class);
        intent.putExtra(INTENT_KEY_STORY, story);
        context.startActivity(intent);
    }

    private void onSortClick(View view) {
        adapter.toggleOrder();
        adapter.notifyDataSetChanged();

        // The label names the order the next tap will switch to.
        tvSort.setText(adapter.isDescending() ? "正序" : "倒序");
        rvList.scrollToPosition(0);
    }

    private void scrollToDurChapter(LinearLayoutManager layoutManager) {
        // Uses the intent story's durChapter as a list position, with offset 0 so it sits at the
        // top.
        layoutManager.scrollToPositionWithOffset(story.getDurChapter(), 0);
    }

    private void onChapterSelected(StoryDao storyDao, int position) {
        // Stores the chapter's chapterIndex value and resets the page to 0, so reading starts at
        // the beginning of that chapter.
        story.setDurChapter(chapters.get(position).getChapterIndex());
        story.setDurChapterPage(0);
        // Writes the updated position before the reader opens.
        storyDao.insert(story);
        ReadBookActivity.startReadBook(this, story);
        finish();
    }

    private void readIntent() {
        this.story = (Story) getIntent().getSerializableExtra(INTENT_KEY_STORY);
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        ButterKnife.bind(this);
        tvSort.setOnClickListener(view -> onSortClick(view));
    }

    /**
     * 加载章节列表
     */
    private void loadChapters() {
        StoryDao storyDao = AppDatabase.getAppDatabase().getStoryDao();
        titleBar.setTitle(story.getName());

        // Chapters are looked up by the story link, which is also the key for the story lookup
        // below.
        chapters = AppDatabase.getAppDatabase().getStoryChapterDao().findList(story.getLink());

        adapter = new ChapterListAdapter(chapters,
                position -> onChapterSelected(storyDao, position));

        // The highlight comes from the stored copy; when no stored copy exists, none is set.
        Story dbStory = storyDao.findOne(story.getLink());
        if (dbStory != null) {
            adapter.setCurrentChapter(dbStory.getDurChapter());
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
        rvb.setRecyclerView(rvList);

        // Posted so the scroll runs after the RecyclerView has been laid out with its adapter.
        rvList.post(() -> scrollToDurChapter(layoutManager));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_list);

        readIntent();
        initListeners();
        loadChapters();
    }
}
