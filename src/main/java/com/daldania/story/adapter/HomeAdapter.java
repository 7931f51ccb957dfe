/*
 * Builds the home list, in which each row is a category title followed by a nested vertical list
 * of that category's stories. Binding a row replaces the nested list's layout manager and
 * StoryAdapter with new ones built from that row's CategoryStory. A recycled row therefore never
 * keeps the previous category's stories.
 */
package com.daldania.story.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldania.story.R;
import com.daldania.story.entity.CategoryStory;

import java.util.ArrayList;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list is held by reference, and the row count follows its size.
     */
    private ArrayList<CategoryStory> categoryStories;

    public HomeAdapter(Context context, ArrayList<CategoryStory> categoryStories) {
        this.context = context;
        this.categoryStories = categoryStories;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CategoryStory categoryStory = categoryStories.get(position);
        holder.tvCategory.setText(categoryStory.getCategory());

        // Each category row hosts a nested vertical list of its stories
        holder.rvCategory.setLayoutManager(new LinearLayoutManager(context));
        // A fresh StoryAdapter is created on every bind, so a row that scrolls back into view
        // rebuilds its inner list from getStoryList.
        holder.rvCategory.setAdapter(
                new StoryAdapter(context, categoryStory.getStoryList())
        );
    }

    @Override
    public int getItemCount() {
        return categoryStories.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_category)
        TextView tvCategory;

        @BindView(R.id.rv_category)
        RecyclerView rvCategory;

        ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
