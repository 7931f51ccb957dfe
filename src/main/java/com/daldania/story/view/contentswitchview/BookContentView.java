package com.daldania.story.view.contentswitchview;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daldania.story.R;
import com.daldania.story.ad.AdHelper;

import java.util.List;

/**
 * One page of the reader: chapter title, the page's lines and "page/pageCount". It shows a loading
 * text until updateData arrives, and an ad container instead of text on the ad page.
 */
public class BookContentView extends FrameLayout {
    /**
     * ReadBookPresenter ends the ad page with this line.
     */
    public static final String AD_PAGE_MARK = "##JJ_STORY_AD_PAGE##";

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvPage;
    private TextView tvLoading;
    private FrameLayout flAd;

    private ContentSwitchView switchView;
    /**
     * The chapter last asked for; data for another chapter (a late download) is dropped.
     */
    private int requestedChapter = -1;
    private boolean loading = true;

    public BookContentView(Context context) {
        this(context, null);
    }

    public BookContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_book_content, this, true);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvPage = findViewById(R.id.tv_page);
        tvLoading = findViewById(R.id.tv_loading);
        flAd = findViewById(R.id.fl_ad_container);
        changeTextSize();
        changeBg();
    }

    void setSwitchView(ContentSwitchView switchView) {
        this.switchView = switchView;
    }

    /**
     * Clears the page and shows the loading text until updateData brings the chapter's page.
     */
    void setLoading(int chapterIndex, String title) {
        requestedChapter = chapterIndex;
        loading = true;
        tvTitle.setText(title);
        tvContent.setText("");
        tvPage.setText("");
        flAd.removeAllViews();
        flAd.setVisibility(GONE);
        tvContent.setVisibility(VISIBLE);
        tvLoading.setVisibility(VISIBLE);
    }

    boolean isLoading() {
        return loading;
    }

    public void updateData(boolean hasAd, String title, List<String> lines, int chapterIndex,
                           int chapterCount, int page, int pageCount) {
        if (chapterIndex != requestedChapter) {
            return;
        }
        loading = false;
        tvLoading.setVisibility(GONE);
        tvTitle.setText(title);
        tvPage.setText((page + 1) + "/" + pageCount);
        boolean adPage = hasAd && !lines.isEmpty() && AD_PAGE_MARK.equals(lines.get(lines.size() - 1));
        if (adPage) {
            tvContent.setText("");
            // INVISIBLE keeps the text area's size, which getLineCount measures.
            tvContent.setVisibility(INVISIBLE);
            flAd.setVisibility(VISIBLE);
            flAd.removeAllViews();
            new AdHelper().loadChapterAd((Activity) getContext(), flAd, chapterIndex, new AdHelper.SimpleAdListener());
        } else {
            flAd.removeAllViews();
            flAd.setVisibility(GONE);
            tvContent.setVisibility(VISIBLE);
            // Lines keep their own line breaks, so joining them gives the page's text.
            StringBuilder sb = new StringBuilder();
            for (String line : lines) {
                sb.append(line);
            }
            tvContent.setText(sb.toString());
        }
        if (switchView != null) {
            switchView.onPageShown(chapterIndex, chapterCount, page, pageCount);
        }
    }

    /**
     * Whole lines that fit the text area at the current text size, at least one.
     */
    int getLineCount() {
        int height = tvContent.getHeight() - tvContent.getPaddingTop() - tvContent.getPaddingBottom();
        return Math.max(1, height / tvContent.getLineHeight());
    }

    TextPaint getTextPaint() {
        return tvContent.getPaint();
    }

    int getContentWidth() {
        return tvContent.getWidth() - tvContent.getPaddingLeft() - tvContent.getPaddingRight();
    }

    void changeTextSize() {
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, ReadBookControl.getInstance().getTextSize());
    }

    void changeBg() {
        ReadBookControl control = ReadBookControl.getInstance();
        setBackgroundColor(control.getBgColor());
        int textColor = control.getTextColor();
        tvTitle.setTextColor(textColor);
        tvContent.setTextColor(textColor);
        tvPage.setTextColor(textColor);
        tvLoading.setTextColor(textColor);
    }
}
