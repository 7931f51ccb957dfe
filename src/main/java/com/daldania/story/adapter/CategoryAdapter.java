/*
 * Shows a list of story categories, with an image and a name in each row. Tapping a row opens the
 * category screen and passes it only the category's name. Each holder finds its views once, when
 * it is created, and is then reused for whatever position it is next bound to.
 */
package com.daldania.story.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldania.story.R;
import com.daldania.story.activity.CategorySubActivity;
import com.daldania.story.ad.ImageLoader;
import com.daldania.story.entity.StoryCategory;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    /**
     * The caller's list is kept by reference, not copied. getItemCount reads its size on each
     * call, so the caller must notify the adapter after changing the list.
     */
    private ArrayList<StoryCategory> categories;
    private Context context;

    public CategoryAdapter(Context context, ArrayList<StoryCategory> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StoryCategory category = categories.get(position);
        ImageLoader.loadImage(holder.ivImage, category.getImage());
        holder.tvName.setText(category.getName());

        // A new listener is set on every bind and captures this position's category, so a recycled
        // row opens the category it currently shows.
        holder.itemView.setOnClickListener(view -> {
            openCategory(category, view);
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    private void openCategory(StoryCategory category, View view) {
        // Only the category name is passed to the sub-category screen.
        CategorySubActivity.start(context, category.getName());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView ivImage;

        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
