/*
 * Offers a fixed list of report reasons as a single-choice list, with the first reason selected
 * from the start. Tapping a row stores that reason string and redraws every row, which moves the
 * highlight. Callers read the choice through getSelectedReason.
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

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 反馈理由
 */
public class FeedReasonAdapter extends RecyclerView.Adapter {
    /**
     * The selection is kept as the reason string and matched with equals. The fixed list has no
     * duplicates, so exactly one row is highlighted.
     */
    private String selectedReason;
    private Context context;
    private ArrayList<String> reasons;

    public FeedReasonAdapter(Context context) {
        this.context = context;
        reasons = new ArrayList<>(Arrays.asList("章节错误",
                "低俗色情", "政治敏感", "欺诈广告", "血腥暴力", "抄袭侵权", "涉嫌违法犯罪",
                "涉黑涉赌博", "侵害未成年", "其他"));
        // Preselecting the first entry means getSelectedReason returns a reason even if the user
        // never taps.
        selectedReason = reasons.get(0);
    }


    private void styleReason(TextView textView, boolean active) {
        textView.setTextColor(context.getResources().getColor(active ? R.color.colorPrimary : R.color.txt_black));
        textView.setBackgroundResource(active ? R.drawable.correct4_primary_stroke : R.drawable.correct4_gray_stroke);
    }

    private void selectReason(String reason, View view) {
        selectedReason = reason;
        // A full redraw is needed because both the previously selected row and the new one change
        // style.
        notifyDataSetChanged();
    }

    public String getSelectedReason() {
        return selectedReason;
    }

    public ReasonViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View tv = LayoutInflater.from(context).inflate(R.layout.item_feed_reason,
                parent, false);
        return new ReasonViewHolder(tv);
    }

    public void bindItem(ReasonViewHolder holder, int position) {
        String reason = reasons.get(position);
        holder.textView.setText(reason);
        // Styling is applied on every bind because holders are recycled between active and
        // inactive rows.
        styleReason(holder.textView, reason.equals(selectedReason));
        holder.itemView.setOnClickListener((v) -> this.selectReason(reason, v));
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((ReasonViewHolder) viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return newViewHolder(viewGroup, viewType);
    }

    static class ReasonViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        ReasonViewHolder(View itemView) {
            super(itemView);
            // The cast requires the root of item_feed_reason to be a TextView, otherwise creating
            // the holder throws ClassCastException.
            this.textView = (TextView) itemView;
        }
    }
}
