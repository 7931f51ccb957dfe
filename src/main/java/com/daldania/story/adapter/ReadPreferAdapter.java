/*
 * Shows story categories as a multi-select list, starting from the reading preference held by
 * CategoryStore. Tapping a row adds the category to or removes it from selectedCategories and
 * restyles only that row in place, with no notify call. Callers read the result from
 * getSelectedCategories, which returns the live selection list.
 */
package com.daldania.story.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldania.story.R;
import com.daldania.story.ad.CategoryStore;
import com.daldania.story.entity.StoryCategory;

import java.util.ArrayList;

/**
 * 阅读偏好
 */
public class ReadPreferAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<StoryCategory> categories;
    /**
     * This is a separate list, so toggling changes this copy and not the list returned by
     * CategoryStore.
     */
    private ArrayList<StoryCategory> selectedCategories = new ArrayList<>();

    public ReadPreferAdapter(Context context, ArrayList<StoryCategory> categories) {
        this.context = context;
        this.categories = categories;
        ArrayList<StoryCategory> readPrefer = CategoryStore.getInstance().getReadPrefer();
        // If no stored preference exists, the selection starts empty.
        if (readPrefer != null)
            selectedCategories.addAll(readPrefer);
    }


    private void styleCategory(TextView textView, boolean active) {
        textView.setTextColor(context.getResources().getColor(active ? R.color.colorPrimary : R.color.txt_black));
        // The two fixed opaque ARGB colors are the active and inactive row backgrounds.
        textView.setBackgroundColor(active ? 0xFFFDEFE8 : 0xFFF7F7F7);
    }

    /**
     * Membership uses StoryCategory.equals through contains and remove. For example, a category
     * that is not selected is added, active becomes true, and the row turns the primary color;
     * tapping it again removes it and the row reverts.
     */
    private void toggleCategory(StoryCategory category, CategoryViewHolder holder,
                                View view) {
        boolean active = false;
        if (selectedCategories.contains(category))
            selectedCategories.remove(category);
        else {
            selectedCategories.add(category);
            active = true;
        }
        // Only the tapped holder is restyled, which avoids redrawing the whole list on each tap.
        styleCategory(holder.nameView, active);
    }

    public CategoryViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_read_prefer,
                parent, false);
        return new CategoryViewHolder(view);
    }

    /**
     * This returns the live list, so changes the caller makes show up in highlighting the next
     * time rows are bound.
     */
    public ArrayList<StoryCategory> getSelectedCategories() {
        return selectedCategories;
    }

    public void bindItem(CategoryViewHolder holder, int position) {
        StoryCategory category = categories.get(position);
        holder.nameView.setText(category.getName());
        // The style is derived from the selection on each bind, so a recycled holder never keeps
        // another category's highlight.
        styleCategory(holder.nameView, selectedCategories.contains(category));
        holder.itemView.setOnClickListener(
                (v) -> this.toggleCategory(category, holder, v)
        );
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((CategoryViewHolder) viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return newViewHolder(viewGroup, viewType);
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }
}
