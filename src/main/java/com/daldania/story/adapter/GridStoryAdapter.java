/*
 * Turns a list of Story entities into grid cells for a RecyclerView. onCreateViewHolder delegates
 * to createStoryHolder, which inflates item_story_grid with the context given to the constructor.
 * onBindViewHolder casts the holder and delegates to bindStoryHolder, which passes the story at
 * that position to StoryViewHolder.bind. The list is stored by reference, so getItemCount reports
 * the caller's list size as it is now.
 */
package com.daldania.story.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldania.story.R;
import com.daldania.story.adapter.holder.StoryViewHolder;
import com.daldania.story.entity.Story;

import java.util.List;

public class GridStoryAdapter extends RecyclerView.Adapter {

    private List<Story> stories;
    private Context context;

    public GridStoryAdapter(Context context, List<Story> stories) {
        this.context = context;
        this.stories = stories;
    }

    public StoryViewHolder createStoryHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_story_grid, parent, false);
        return new StoryViewHolder(view);
    }

    public void bindStoryHolder(StoryViewHolder holder, int position) {
        holder.bind(stories.get(position));
    }

    @Override
    public int getItemCount() {
        return stories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder in this adapter only returns StoryViewHolder
        // instances.
        bindStoryHolder((StoryViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createStoryHolder(parent, viewType);
    }
}
