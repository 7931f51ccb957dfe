package com.daldania.story.view.contentswitchview;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * The reader's page area. It holds one BookContentView, asks LoadDataListener for each page it
 * turns to and reports every page shown through updateProgress. Taps on the left third turn back,
 * on the right third forward, in the middle open the menu; horizontal swipes and the volume keys
 * turn pages too.
 */
public class ContentSwitchView extends FrameLayout {

    private BookContentView contentView;
    private LoadDataListener loadDataListener;

    private int durChapter;
    private int chapterCount;
    private int durPage;
    private int pageCount;

    private float downX;
    private final int swipeSlop;

    public ContentSwitchView(Context context) {
        this(context, null);
    }

    public ContentSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
        contentView = new BookContentView(context);
        contentView.setSwitchView(this);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Calls back once, after the first layout, when the page has its size.
     */
    public void bookReadInit(OnBookReadInitListener listener) {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                listener.success();
            }
        });
    }

    public void setLoadDataListener(LoadDataListener loadDataListener) {
        this.loadDataListener = loadDataListener;
    }

    /**
     * Hands the lines that fit a page to the listener, which then calls setInitData.
     */
    public void startLoading() {
        loadDataListener.initData(contentView.getLineCount());
    }

    /**
     * Shows a page of the chapter; page -1 is the chapter's first page and -2 its last.
     */
    public void setInitData(int chapterIndex, int chapterCount, int page) {
        this.chapterCount = chapterCount;
        load(chapterIndex, page);
    }

    private void load(int chapterIndex, int page) {
        contentView.setLoading(chapterIndex, loadDataListener.getChapterTitle(chapterIndex));
        loadDataListener.loadData(contentView, chapterIndex, page);
    }

    /**
     * Called by BookContentView when a page's data is shown.
     */
    void onPageShown(int chapterIndex, int chapterCount, int page, int pageCount) {
        this.durChapter = chapterIndex;
        this.chapterCount = chapterCount;
        this.durPage = page;
        this.pageCount = pageCount;
        loadDataListener.updateProgress(chapterIndex, page);
    }

    /**
     * Past the chapter's last page goes to the next chapter's first page; nothing after the
     * story's last page.
     */
    private void nextPage() {
        if (contentView.isLoading()) {
            return;
        }
        if (durPage < pageCount - 1) {
            load(durChapter, durPage + 1);
        } else if (durChapter < chapterCount - 1) {
            load(durChapter + 1, -1);
        }
    }

    /**
     * Before the chapter's first page goes to the previous chapter's last page; nothing before
     * the story's first page.
     */
    private void prePage() {
        if (contentView.isLoading()) {
            return;
        }
        if (durPage > 0) {
            load(durChapter, durPage - 1);
        } else if (durChapter > 0) {
            load(durChapter - 1, -2);
        }
    }

    public TextPaint getTextPaint() {
        return contentView.getTextPaint();
    }

    public int getContentWidth() {
        return contentView.getContentWidth();
    }

    /**
     * Applies the stored text size and paginates the current chapter again.
     */
    public void changeTextSize() {
        contentView.changeTextSize();
        startLoading();
    }

    public void changeBg() {
        contentView.changeBg();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (dx <= -swipeSlop) {
                    nextPage();
                } else if (dx >= swipeSlop) {
                    prePage();
                } else if (event.getX() < getWidth() / 3f) {
                    prePage();
                } else if (event.getX() > getWidth() * 2 / 3f) {
                    nextPage();
                } else {
                    loadDataListener.showMenu();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Volume down turns forward and volume up back; other keys are not handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            nextPage();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            prePage();
            return true;
        }
        return false;
    }

    /**
     * Consumes the volume keys' release so the volume does not change.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP;
    }

    public interface OnBookReadInitListener {
        void success();
    }

    public interface LoadDataListener {
        String getChapterTitle(int chapterNum);

        void initData(int pageSize);

        void loadData(BookContentView bookContentView, int chapterIndex, int page);

        void showMenu();

        void updateProgress(int chapterIndex, int page);
    }
}
