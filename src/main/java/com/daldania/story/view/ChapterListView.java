package com.daldania.story.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldania.story.R;
import com.daldania.story.adapter.ChapterListAdapter;
import com.daldania.story.db.AppDatabase;
import com.daldania.story.entity.Story;
import com.daldania.story.entity.StoryChapter;

import java.util.List;

/**
 * The reader's catalogue overlay: the story's stored chapters, the current one marked. A tap hides
 * the list and hands the chapter's index on.
 */
public class ChapterListView extends FrameLayout {

    private TextView tvName;
    private RecyclerView rvList;
    private LinearLayoutManager layoutManager;

    private Story story;
    private List<StoryChapter> chapters;
    private OnItemClickListener itemClickListener;

    public ChapterListView(Context context) {
        this(context, null);
    }

    public ChapterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_chapter_list, this, true);
        tvName = findViewById(R.id.tv_name);
        rvList = findViewById(R.id.rv_list);
        layoutManager = new LinearLayoutManager(context);
        rvList.setLayoutManager(layoutManager);
        findViewById(R.id.v_bg).setOnClickListener(view -> dismissChapterList());
    }

    public void setData(Story story, OnItemClickListener itemClickListener) {
        this.story = story;
        this.itemClickListener = itemClickListener;
        tvName.setText(story.getName());
    }

    /**
     * Reads the chapters again, so chapters stored since the last time show as downloaded.
     */
    public void show(int durChapter) {
        chapters = AppDatabase.getAppDatabase().getStoryChapterDao().findList(story.getLink());
        ChapterListAdapter adapter = new ChapterListAdapter(chapters, this::onChapterClick);
        adapter.setCurrentChapter(durChapter);
        rvList.setAdapter(adapter);
        // The list is in ascending order, so the chapter index is its position.
        layoutManager.scrollToPositionWithOffset(durChapter, 0);
        setVisibility(VISIBLE);
    }

    /**
     * The adapter gives a position in its current order; the listener gets the chapter's index.
     */
    private void onChapterClick(int position) {
        int chapterIndex = chapters.get(position).getChapterIndex();
        dismissChapterList();
        itemClickListener.itemClick(chapterIndex);
    }

    /**
     * Hides the list; returns false when it was not showing.
     */
    public boolean dismissChapterList() {
        if (getVisibility() != VISIBLE) {
            return false;
        }
        setVisibility(GONE);
        return true;
    }

    public interface OnItemClickListener {
        void itemClick(int index);
    }
}
