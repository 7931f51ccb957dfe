/*
 * Shows saved search keywords as rows that can be tapped or deleted. A tap hands the keyword to
 * the StringCallback given at construction. The delete icon removes the keyword from the
 * SearchHistory store and then from the adapter's own list, and redraws the rows. clearHistory
 * empties only the list held here and does not call SearchHistory.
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
import com.daldania.story.ad.SearchHistory;
import com.daldania.story.callback.StringCallback;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder> {
    /**
     * The caller's list is shared by reference, so deletions made here change it too.
     */
    private List<String> keywords;
    private Context context;
    private StringCallback listener;

    public SearchHistoryAdapter(Context context, List<String> keywords, StringCallback listener) {
        this.context = context;
        this.keywords = keywords;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false);
        return new ViewHolder(view);
    }

    public void clearHistory() {
        // A null list is left as it is instead of causing an exception.
        if (keywords == null) return;

        keywords.clear();
        // Every row is redrawn, since all positions are now gone.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String keyword = keywords.get(position);
        holder.tvName.setText(keyword);
        // The keyword is captured on each bind, so a recycled row acts on the keyword it currently
        // shows.
        holder.ivDelete.setOnClickListener(view -> {
            onDeleteClicked(keyword, view);
        });

        holder.itemView.setOnClickListener(view -> {
            onKeywordClicked(keyword, view);
        });
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }

    private void onKeywordClicked(String keyword, View view) {
        // With a null listener, taps on a keyword do nothing.
        if (listener != null) {
            listener.onString(keyword);
        }
    }

    private void onDeleteClicked(String keyword, View view) {
        // The store is updated first, then the local list. List.remove(Object) drops only the
        // first equal keyword, so with a duplicate, one copy stays in the list.
        SearchHistory.getInstance().deleteSearch(keyword);
        keywords.remove(keyword);
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
