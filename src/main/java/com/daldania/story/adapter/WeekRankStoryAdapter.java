/*
 * Shows a ranked story list where each row's rank number is its position plus one. The first row
 * uses its own layout through view type 1, and every other row uses the default layout. Both
 * layouts share the same holder, which adds the rank text to the common story holder.
 */
package com.daldania.story.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldania.story.R;
import com.daldania.story.adapter.holder.StoryViewHolder;
import com.daldania.story.entity.Story;

import java.util.List;

/**
 * 一周排行
 */
public class WeekRankStoryAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<Story> stories;

    public WeekRankStoryAdapter(Context context, List<Story> stories) {
        this.context = context;
        this.stories = stories;
    }

    public RankViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // For view type 1 this first inflation is thrown away and the top-rank layout is inflated
        // in its place.
        View view = LayoutInflater.from(context).inflate(R.layout.item_week_rank,
                parent, false);
        if (viewType == 1)
            view = LayoutInflater.from(context).inflate(R.layout.item_week_rank1,
                    parent, false);
        return new RankViewHolder(view);
    }

    public void bindItem(RankViewHolder holder, int position) {
        Story story = stories.get(position);
        holder.bind(story);
        // Rank is derived from the position, so position 0 shows "1", and reordering the list
        // renumbers the rows.
        holder.tvRank.setText(String.valueOf(position + 1));
    }

    @Override
    public int getItemCount() {
        return stories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row gets type 1, so RecyclerView never reuses a top-rank view for the
        // other rows.
        if (position == 0) return 1;
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((RankViewHolder) viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return newViewHolder(viewGroup, viewType);
    }

    static class RankViewHolder extends StoryViewHolder {
        @BindView(R.id.tv_rank)
        TextView tvRank;

        public RankViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
