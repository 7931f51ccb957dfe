/*
 * Lays out the bookshelf as an optional leading continue-reading row, one row per story, and a
 * trailing add row. getItemViewType picks the row kind: 3 for the add row, 2 for continueStory, 1
 * for a first story that has a final chapter name, and 0 for other grid rows. onCreateViewHolder
 * and onBindViewHolder must agree on which holder class each type uses. In edit mode, tapping a
 * grid row toggles it in checkedStories; otherwise it opens the story's detail screen. In both
 * modes the optional item listener is then notified.
 */
package com.daldania.story.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldania.story.R;
import com.daldania.story.activity.MainActivity;
import com.daldania.story.activity.ReadBookActivity;
import com.daldania.story.activity.StoryDetailActivity;
import com.daldania.story.adapter.holder.StoryViewHolder;
import com.daldania.story.entity.Story;
import com.daldania.story.util.CollectionUtils;
import com.daldania.story.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ShelfStoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private AdapterView.OnItemClickListener itemClickListener;
    // 正在阅读的对象
    private Story continueStory;
    private List<Story> stories;
    private List<Story> checkedStories = new ArrayList<>();
    private boolean editMode;
    private MainActivity activity;

    public ShelfStoryAdapter(MainActivity activity, List<Story> stories, Story continueStory) {
        this.activity = activity;
        this.stories = stories;
        this.continueStory = continueStory;
    }

    public List<Story> getStories() {
        return stories;
    }

    @Override
    public int getItemViewType(int position) {
        // The add row is checked first, so an empty shelf never reads from stories. With no
        // continueStory and no stories the count is 1, and position 0 returns 3.
        if (position == getItemCount() - 1)
            return 3;
        if (continueStory != null && position == 0)
            return 2;
        // 其它是否已阅读
        if (position ==
                (continueStory == null ? 0 : 1) &&
                !StringUtils.isEmpty(stories.get(continueStory == null ? position : position - 1).getFinalChapterName()))
            return 1;
        return 0;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the add row, and the continueStory row adds another when it is present.
        return stories.size() + (continueStory == null ? 0 : 1) + 1;
    }

    // 轻按添加
    private void onAddClick(View view) {
        // Switches MainActivity to the tab with index 1.
        activity.switchTab(1);
    }

    // 轻按开始阅读
    private void onReadClick(Story story, View view) {
        ReadBookActivity.startReadBook(activity, story);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int type = getItemViewType(position);
        if (type == 3) {
            AddViewHolder holder = (AddViewHolder) viewHolder;
            holder.ivAdd.setOnClickListener(this::onAddClick);
            return;
        }
        // The continueStory row takes position 0, so story positions shift down by one. With
        // continueStory set, position 3 reads stories.get(2).
        Story story = continueStory == null ? stories.get(position) : (
                position == 0 ? continueStory : stories.get(position - 1));
        if (type == 2) {
            // The continueStory row gets no check mark and no click listener here.
            StoryViewHolder holder = (StoryViewHolder) viewHolder;
            holder.bind(story);
        } else {
            // Types 0 and 1 both arrive here because CurViewHolder extends GridViewHolder.
            GridViewHolder holder = (GridViewHolder) viewHolder;
            holder.bind(story);

            // Check visibility is set on every bind for recycled holders. setEditMode does not
            // redraw, so callers must notify after switching modes.
            if (editMode) {
                holder.check.setVisibility(View.VISIBLE);
                holder.check.setImageResource(checkedStories.contains(story) ? R.drawable.ic_checked : R.drawable.ic_uncheck);
            } else
                holder.check.setVisibility(View.GONE);
            // The position and story are captured at bind time. The listener gets a null parent
            // and an id of -1.
            viewHolder.itemView.setOnClickListener((v) -> {
                if (editMode) {
                    if (checkedStories.contains(story)) {
                        // The icon is changed directly on the holder, so the toggle needs no
                        // rebind.
                        checkedStories.remove(story);
                        holder.check.setImageResource(R.drawable.ic_uncheck);
                    } else {
                        checkedStories.add(story);
                        holder.check.setImageResource(R.drawable.ic_checked);
                    }
                } else
                    StoryDetailActivity.start(activity, story);
                if (itemClickListener != null)
                    itemClickListener.onItemClick(null, viewHolder.itemView, position, -1);
            });
            if (type == 1) {
                CurViewHolder curViewHolder = (CurViewHolder) viewHolder;
                // Only type 1 rows get the final-chapter text and the read button, which opens the
                // reader for this story.
                curViewHolder.tvFinalChapter.setText(String.format("读到：%s", story.getFinalChapterName()));
                curViewHolder.tvRead.setOnClickListener((view) -> this.onReadClick(story, view));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView;
        // Each type must inflate a layout holding the views its holder binds, and the holder class
        // must match the cast in onBindViewHolder.
        if (viewType == 3) {
            itemView = LayoutInflater.from(activity).inflate(R.layout.item_shelf_add, viewGroup, false);
            return new AddViewHolder(itemView);
        }
        if (viewType == 2) {
            itemView = LayoutInflater.from(activity).inflate(R.layout.item_shelf_rec, viewGroup, false);
            return new StoryViewHolder(itemView);
        }
        if (viewType == 1) {
            itemView = LayoutInflater.from(activity).inflate(R.layout.item_shelf_cur, viewGroup, false);
            return new CurViewHolder(itemView);
        }

        itemView = LayoutInflater.from(activity).inflate(R.layout.item_story_grid_check, viewGroup, false);
        return new GridViewHolder(itemView);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public List<Story> getCheckedStories() {
        // Returns the live list that edit-mode taps change.
        return checkedStories;
    }

    /**
     * 返回第一个已阅读的数据
     */
    public Story getFirstStory() {
        // Looks only at the stories list, not continueStory. It returns null when the list is
        // empty or its first story has no final chapter name.
        if (CollectionUtils.isEmpty(stories) ||
                StringUtils.isEmpty(stories.get(0).getFinalChapterName()))
            return null;
        return stories.get(0);
    }

    // 正在阅读的布局
    static class CurViewHolder extends GridViewHolder {
        @BindView(R.id.tv_final_chapter)
        TextView tvFinalChapter;
        @BindView(R.id.tv_read)
        TextView tvRead;

        public CurViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Adds the edit-mode check mark to the shared story holder.
     */
    static class GridViewHolder extends StoryViewHolder {
        @BindView(R.id.iv_check)
        ImageView check;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // 添加
    static class AddViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_add)
        ImageView ivAdd;

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
