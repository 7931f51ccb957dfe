/*
 * Fills one list or grid cell from a Story and opens the detail screen when the cell is tapped.
 * Each subview is looked up once and can be absent from a given layout, so bind fills only the
 * views that exist. The type string becomes a row of small label chips, and the status line joins
 * the link's domain with the story status.
 */
package com.daldania.story.adapter.holder;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldania.story.R;
import com.daldania.story.ad.ImageLoader;
import com.daldania.story.activity.StoryDetailActivity;
import com.daldania.story.entity.Story;
import com.daldania.story.util.DensityUtil;
import com.daldania.story.util.StringUtils;

public class StoryViewHolder extends RecyclerView.ViewHolder {

    ImageView cover;
    TextView name;
    TextView score;
    TextView desc;
    LinearLayout typeContainer;
    TextView status;

    /**
     * findViewById returns null for ids missing from the inflated layout, and the null checks in
     * bind rely on that.
     */
    public StoryViewHolder(View itemView) {
        super(itemView);
        cover = itemView.findViewById(R.id.iv_image);
        name = itemView.findViewById(R.id.tv_name);
        score = itemView.findViewById(R.id.tv_score);
        desc = itemView.findViewById(R.id.tv_shot_desc);
        typeContainer = itemView.findViewById(R.id.ll_type);
        status = itemView.findViewById(R.id.tv_status);
    }

    private void openDetail(Story story, View v) {
        StoryDetailActivity.start(itemView.getContext(), story);
    }

    public void bind(Story story) {
        if (cover != null) {
            ImageLoader.loadImage(cover, story.getImage());
        }
        if (name != null) {
            name.setText(story.getName());
        }
        if (score != null) {
            score.setText(StringUtils.formatCents(story.getScore()));
        }
        if (desc != null) {
            desc.setText(story.getDesc());
        }
        if (typeContainer != null) {
            // A recycled holder still holds the previous story's chips, so they are removed before
            // new ones are added.
            typeContainer.removeAllViews();
            // Splits on an ASCII comma, a full-width comma or an ideographic enumeration comma.
            // For example, "A,B、C" gives three chips. An empty string gives one empty chip.
            String[] typeArr = story.getType().split("[,，、]");
            for (String typeStr : typeArr) {
                TextView txt = new TextView(typeContainer.getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // The margin and padding are given in dp and converted to pixels for the device's
                // density.
                params.rightMargin = DensityUtil.dp2px(typeContainer.getContext(), 4);
                txt.setLayoutParams(params);
                int paddingH = DensityUtil.dp2px(typeContainer.getContext(), 6);
                txt.setPadding(paddingH, 0, paddingH, 0);
                txt.setBackgroundColor(0xFFEFEFEF);
                txt.setGravity(Gravity.CENTER);
                txt.setTextSize(10);
                txt.setTextColor(typeContainer.getResources().getColor(R.color.txt_gray));
                txt.setText(typeStr);
                typeContainer.addView(txt);
            }
        }
        if (status != null) {
            // Produces text such as "[domain] status", where the domain is taken from the story's
            // link.
            status.setText(String.format("[%s] %s", StringUtils.getDomainName(story.getLink()), story.getStatus()));
        }
        // The listener is replaced on every bind, so a tap always opens the story bound last.
        itemView.setOnClickListener(v -> openDetail(story, v));
    }
}
