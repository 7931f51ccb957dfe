/*
 * Shows a list of SettingItem rows, each with an icon, a label, optional right-hand text and a
 * divider, and forwards taps and long presses to AdapterView-style listeners. Every row uses one
 * layout and one view type. Binding attaches listeners that capture the row's position, fills the
 * views, and hides the right label when its text is empty.
 */
package com.daldania.story.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldania.story.R;
import com.daldania.story.entity.SettingItem;
import com.daldania.story.util.StringUtils;

import java.util.List;

public class SettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<SettingItem> items;
    protected AdapterView.OnItemClickListener itemClickListener;
    protected AdapterView.OnItemLongClickListener itemLongClickListener;

    public SettingAdapter(List<SettingItem> items, AdapterView.OnItemClickListener itemClickListener, AdapterView.OnItemLongClickListener itemLongClickListener) {
        this.items = items;
        this.itemClickListener = itemClickListener;
        this.itemLongClickListener = itemLongClickListener;
    }

    /**
     * No AdapterView exists here, so the listener gets null as the parent and -1 as the id and
     * should use only the view and position. With no listener the method returns true, which
     * consumes the long press.
     */
    private boolean dispatchLongClick(int position, View view) {
        if (itemLongClickListener != null) {
            return itemLongClickListener.onItemLongClick(null, view, position, -1);
        }
        return true;
    }

    private void dispatchClick(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, view, position, -1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting, parent, false);
        return new SettingViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SettingViewHolder viewHolder = (SettingViewHolder) holder;
        // The lambdas capture the position passed to this bind, so listeners report that index
        // until the row is bound again.
        holder.itemView.setOnClickListener(v -> dispatchClick(position, v));
        holder.itemView.setOnLongClickListener(v -> dispatchLongClick(position, v));
        SettingItem item = items.get(position);
        viewHolder.leftIcon.setImageResource(item.leftImgRes);
        viewHolder.midLabel.setText(item.midText);
        // Both branches set visibility explicitly because a recycled holder may still carry GONE
        // from an earlier row.
        if (StringUtils.isEmpty(item.rightText)) {
            viewHolder.rightLabel.setVisibility(View.GONE);
        } else {
            viewHolder.rightLabel.setText(item.rightText);
            viewHolder.rightLabel.setVisibility(View.VISIBLE);
        }
        // The divider is hidden under row 1, row 6 and the last row. For example, with 9 items,
        // rows 1, 6 and 8 have no divider.
        viewHolder.divider.setVisibility(position == 1 || position == 6 || position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows return the same constant view type, so every holder comes from one shared
        // recycling pool.
        return 65537;
    }

    public static class SettingViewHolder extends RecyclerView.ViewHolder {
        public ImageView leftIcon;
        public TextView midLabel;
        public TextView rightLabel;
        public View divider;

        /**
         * Each subview is looked up once when the holder is created and reused on every bind.
         */
        public SettingViewHolder(View itemView) {
            super(itemView);
            leftIcon = itemView.findViewById(R.id.iv_left);
            midLabel = itemView.findViewById(R.id.tv_mid);
            rightLabel = itemView.findViewById(R.id.tv_right);
            divider = itemView.findViewById(R.id.v_divider);
        }
    }
}
