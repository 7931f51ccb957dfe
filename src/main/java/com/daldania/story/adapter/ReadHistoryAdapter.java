/*
 * Lists stories from the reading history with each one's cover, name, last chapter and last view
 * date, and offers an edit mode for picking rows. In normal mode, tapping a row opens the story's
 * details. The shelf button either adds the story to the shelf database or, if the story is
 * already shelved, opens the reader. In edit mode the shelf button is hidden and taps toggle the
 * story in selectedStories, which callers read through getSelectedStories. An optional item
 * listener is told of every row tap after the adapter's own handling.
 */
package com.daldania.story.adapter;

import android.content.Context;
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
import com.daldania.story.ad.ImageLoader;
import com.daldania.story.activity.ReadBookActivity;
import com.daldania.story.activity.StoryDetailActivity;
import com.daldania.story.db.AppDatabase;
import com.daldania.story.entity.Story;
import com.daldania.story.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReadHistoryAdapter extends RecyclerView.Adapter<ReadHistoryAdapter.ViewHolder> {
    private Context context;
    private List<Story> stories;
    /**
     * Membership uses List.contains and remove, so two Story objects count as the same row when
     * equals says so. The list survives mode switches, because setEditMode does not clear it.
     */
    private List<Story> selectedStories = new ArrayList<>();
    private boolean editMode;
    /**
     * Uses AdapterView's listener type; onItemClicked passes null as the parent and -1 as the id.
     */
    private AdapterView.OnItemClickListener itemClickListener;

    public ReadHistoryAdapter(Context context, List<Story> stories) {
        this.context = context;
        this.stories = stories;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_read_history, parent, false);
        return new ViewHolder(view);
    }

    public List<Story> getStories() {
        return stories;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Story story = stories.get(position);
        ImageLoader.loadImage(holder.ivImage, story.getImage());
        holder.tvName.setText(story.getName());
        holder.tvFinalChapter.setText(story.getFinalChapterName());

        // getFinalDate is read as milliseconds since the epoch and shown in a dotted
        // year.month.day pattern after the view-time label.
        holder.tvFinalDate.setText(String.format("浏览时间：%s",
                DateUtils.formatDate(new Date(story.getFinalDate()), "yyyy.MM.dd")));

        // Each branch sets the visibility of both views because holders are recycled: a row bound
        // in one mode must not keep the other mode's state.
        if (editMode) {
            holder.check.setVisibility(View.VISIBLE);
            holder.tvAddShelf.setVisibility(View.GONE);
            boolean checked = selectedStories.contains(story);
            holder.check.setImageResource(checked ? R.drawable.ic_checked : R.drawable.ic_uncheck);
        } else {
            holder.check.setVisibility(View.GONE);
            holder.tvAddShelf.setVisibility(View.VISIBLE);
            // The label reflects isInShelf at bind time; onShelfClicked later changes it in place
            // without rebinding the row.
            holder.tvAddShelf.setText(story.isInShelf() ? "继续阅读" : "加入书架");
        }

        // The listener is set in both modes, but in edit mode the button is GONE and so cannot be
        // tapped.
        holder.tvAddShelf.setOnClickListener(view -> {
            onShelfClicked(story, holder, view);
        });

        holder.itemView.setOnClickListener(view -> {
            onItemClicked(story, holder, position, view);
        });
    }

    /**
     * Only stores the flag; visible rows switch mode when they are next bound, for example after
     * notifyDataSetChanged.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Returns the live list, so callers see each later toggle and can clear or act on it directly.
     */
    public List<Story> getSelectedStories() {
        return selectedStories;
    }

    @Override
    public int getItemCount() {
        return stories.size();
    }

    // In edit mode a click toggles the selection; otherwise it opens the story details
    private void onItemClicked(Story story, ViewHolder holder, int position, View view) {
        if (editMode) {
            // A story already in the list is removed and shown unchecked; otherwise it is added
            // and shown checked. Only this holder's icon is updated, not the whole list.
            if (selectedStories.contains(story)) {
                selectedStories.remove(story);
                holder.check.setImageResource(R.drawable.ic_uncheck);
            } else {
                selectedStories.add(story);
                holder.check.setImageResource(R.drawable.ic_checked);
            }
        } else {
            StoryDetailActivity.start(context, story);
        }

        // Runs in both modes after the adapter's own handling, so the listener sees the selection
        // already updated.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, holder.itemView, position, -1);
        }
    }

    private void onShelfClicked(Story story, ViewHolder holder, View view) {
        // A shelved story goes straight to the reader. Otherwise the story is marked in-shelf,
        // inserted through the story DAO, and the button switches to the continue-reading label.
        if (story.isInShelf()) {
            ReadBookActivity.startReadBook(context, story);
        } else {
            story.setInShelf(true);
            AppDatabase.getAppDatabase().getStoryDao().insert(story);
            holder.tvAddShelf.setText("继续阅读");
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView ivImage;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_final_chapter)
        TextView tvFinalChapter;

        @BindView(R.id.tv_final_date)
        TextView tvFinalDate;

        @BindView(R.id.check)
        ImageView check;

        @BindView(R.id.tv_add_shelf)
        TextView tvAddShelf;

        ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
