/*
 * Shows a book's chapters as a tappable list sorted by chapter index, ascending by default, and
 * marks the chapter being read. The constructor, toggleOrder and refresh all sort the list passed
 * in, and only refresh redraws the rows afterwards. When a row is tapped, currentChapter is set to
 * that row's chapter index and then the listener gets the row's position in the sorted list. The
 * current row is drawn bold in the primary color and cannot be clicked. Every other row is checked
 * against the local database, and its text is gray or black depending on whether stored content
 * exists for its link.
 */
package com.daldania.story.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldania.story.R;
import com.daldania.story.db.AppDatabase;
import com.daldania.story.entity.StoryChapter;
import com.daldania.story.entity.StoryChapterContent;
import com.daldania.story.util.CollectionUtils;
import com.daldania.story.view.ChapterListView;

import java.util.Collections;
import java.util.List;

public class ChapterListAdapter extends RecyclerView.Adapter {
    // 默认正序
    private boolean descending;
    // 当前章节标识
    private int currentChapter = 0;
    // 章节列表
    private List<StoryChapter> chapters;
    private ChapterListView.OnItemClickListener itemClickListener;

    public ChapterListAdapter(List<StoryChapter> chapters, @NonNull ChapterListView.OnItemClickListener itemClickListener) {
        this.chapters = chapters;
        this.itemClickListener = itemClickListener;
        sortChapters();
    }

    /**
     * Integer.compare cannot overflow the way subtraction can, and descending swaps the arguments.
     * For indices 3 and 5, ascending gives compare(3,5) = -1 so 3 comes first; descending gives
     * compare(5,3) = 1 so 5 comes first.
     */
    private int compareChapters(StoryChapter a, StoryChapter b) {
        if (!descending)
            return Integer.compare(a.getChapterIndex(), b.getChapterIndex());
        return Integer.compare(b.getChapterIndex(), a.getChapterIndex());
    }

    private void handleItemClick(int position, View view) {
        // Marks the row's chapter index before notifying the listener, which receives the adapter
        // position.
        this.setCurrentChapter(chapters.get(position).getChapterIndex());
        itemClickListener.itemClick(position);
    }

    private void sortChapters() {
        // Collections.sort reorders the caller's list object in place, so the list handed to the
        // constructor changes order too.
        Collections.sort(chapters, this::compareChapters);
    }

    public ChapterViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.view_adapter_chapterlist, parent, false);
        return new ChapterViewHolder(v);
    }

    // 设置当前阅读章节
    public void setCurrentChapter(int chapter) {
        this.currentChapter = chapter;
    }

    public void bindItem(ChapterViewHolder holder, int position) {
        StoryChapter chapter = chapters.get(position);

        holder.nameView.setText(chapter.getChapterName());

        // The lambda captures the position at bind time. After a reorder, refresh must rebind the
        // rows so that clicks map to the right chapter.
        holder.contentFrame.setOnClickListener((view) -> this.handleItemClick(position, view));

        // 设定当前阅读章节标识
        if (chapter.getChapterIndex() == currentChapter) {
            holder.nameView.setTextColor(
                    holder.itemView.getResources().getColor(R.color.colorPrimary));
            holder.nameView.getPaint().setFakeBoldText(true);
            holder.contentFrame.setClickable(false);
        } else {
            // This does a database lookup by chapter link on every bind of a non-current row. A
            // null result, meaning no stored content, gives gray text, and otherwise the text is
            // black.
            StoryChapterContent content = AppDatabase.getAppDatabase().getStoryChapterContentDao()
                    .findOne(chapter.getLink());
            holder.nameView.setTextColor(
                    holder.itemView.getResources().getColor(content == null ? R.color.txt_gray : R.color.txt_black));

            // Bold and clickable are reset explicitly because a recycled holder may have been the
            // highlighted row before.
            holder.nameView.getPaint().setFakeBoldText(false);
            holder.contentFrame.setClickable(true);
        }
    }

    // 是否倒序
    public boolean isDescending() {
        return descending;
    }

    // 切换顺序
    public void toggleOrder() {
        // A null or empty list leaves the direction unchanged. This call does not redraw, so
        // callers follow it with refresh or a notify call.
        if (CollectionUtils.isEmpty(chapters)) return;
        descending = !descending;
        sortChapters();
    }

    public void refresh() {
        // Sorting again here keeps the current direction for any chapters added to the list since
        // the last sort.
        sortChapters();
        notifyDataSetChanged();
    }

    public int getCurrentChapter() {
        return currentChapter;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return chapters == null ? 0 : chapters.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((ChapterViewHolder) viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return newViewHolder(viewGroup, viewType);
    }

    public class ChapterViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout contentFrame;
        private TextView nameView;

        public ChapterViewHolder(View v) {
            super(v);
            contentFrame = v.findViewById(R.id.fl_content);
            nameView = v.findViewById(R.id.tv_name);
        }
    }
}
