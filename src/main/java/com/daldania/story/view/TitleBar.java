/*
 * Inflates its layout into itself, keeps the three child views and sets the title from the layout
 * attribute once, at construction. Each setter later changes only its own child, so the title and
 * the two side buttons can be set in any order.
 */
package com.daldania.story.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldania.story.R;

/**
 * A screen's top bar: a centred title (app:titleText in the layout, or setTitle), an optional
 * left icon and an optional right text button. Both buttons stay hidden until they are set.
 */
public class TitleBar extends RelativeLayout {
    private ImageView ivLeft;
    private TextView tvTitle;
    private TextView tvRight;

    /**
     * Only the two-argument constructor exists, so the bar is meant to be inflated from XML.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With this as the parent and attaching on, the children exist before findViewById below.
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this);
        ivLeft = findViewById(R.id.tb_left);
        tvTitle = findViewById(R.id.tb_title);
        tvRight = findViewById(R.id.tb_right);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // getString returns null when titleText is not set in the layout, which leaves the title
        // empty.
        tvTitle.setText(a.getString(R.styleable.TitleBar_titleText));
        // The TypedArray must be recycled once read, and before the constructor returns.
        a.recycle();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Calling again replaces both the icon and the listener.
     */
    public void setLeftIv(int drawableRes, View.OnClickListener listener) {
        ivLeft.setImageResource(drawableRes);
        ivLeft.setOnClickListener(listener);
        ivLeft.setVisibility(View.VISIBLE);
    }

    public void setRightTv(String text, View.OnClickListener listener) {
        tvRight.setText(text);
        tvRight.setOnClickListener(listener);
        tvRight.setVisibility(View.VISIBLE);
    }

    /**
     * Exposes the right button so a caller can change it beyond setRightTv, for example hide it
     * again.
     */
    public TextView getTitleTvRight() {
        return tvRight;
    }
}
