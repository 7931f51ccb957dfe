/*
 * Shows chapter names from the given list in order, one row each, using the item_story_menu
 * layout. Rows have no click handling. Each holder binds its text view through ButterKnife once,
 * and bind then only sets the name text. The adapter reads the caller's list directly, so changes
 * to it show up on the next redraw.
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
import com.daldania.story.entity.StoryChapter;

import java.util.ArrayList;

public class StoryMenuAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<StoryChapter> chapters;

    public StoryMenuAdapter(Context context, ArrayList<StoryChapter> chapters) {
        this.context = context;
        this.chapters = chapters;
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_story_menu,
                parent, false);
        return new ViewHolder(view);
    }

    /**
     * position must be below chapters.size(), because the list is indexed directly.
     */
    public void bindItem(StoryMenuAdapter.ViewHolder holder, int position) {
        holder.bind(chapters.get(position));
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list each time, so rows added to it appear after a notify call.
        return chapters.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((StoryMenuAdapter.ViewHolder) viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return newViewHolder(viewGroup, viewType);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        public ViewHolder(View view) {
            super(view);
            // Fills tvName from the layout and throws if tv_name is missing.
            ButterKnife.bind(this, view);
        }

        public void bind(StoryChapter chapter) {
            // Only the text is set, so a recycled holder simply shows the new chapter's name.
            tvName.setText(chapter.getChapterName());
        }
    }
}
