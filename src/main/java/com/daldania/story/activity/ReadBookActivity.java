/*
 * Shows the book reader for one Story passed in the intent. ContentSwitchView does the paging and
 * calls back through LoadDataListener for the chapter count, page content and progress saves.
 * Those calls are answered by ReadBookPresenter and the database. onCreate must read the story and
 * find the views before initAnimations, because that method uses both to build the presenter,
 * popups and listeners. Menu actions first slide the top and bottom bars out, then run after the
 * slide-out's duration. The back key closes the menu, then the chapter list, and only then the
 * screen. Progress is saved on pause.
 */
package com.daldania.story.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daldania.story.R;
import com.daldania.story.reader.ReadBookPresenter;
import com.daldania.story.util.DensityUtil;
import com.daldania.story.db.AppDatabase;
import com.daldania.story.entity.Story;
import com.daldania.story.view.ChapterListView;
import com.daldania.story.view.contentswitchview.BookContentView;
import com.daldania.story.view.contentswitchview.ContentSwitchView;
import com.daldania.story.view.contentswitchview.ReadBookControl;
import com.daldania.story.view.popupwindow.CheckAddShelfPop;
import com.daldania.story.view.popupwindow.FontPop;
import com.daldania.story.view.popupwindow.ReadBookMenuMorePop;

public class ReadBookActivity extends BaseActivity {

    private Story story;
    private Handler handler = new Handler();

    private FrameLayout flContent;
    private ContentSwitchView contentSwitchView;
    private FrameLayout flAd;
    private FrameLayout flMenu;
    private View menuBg;
    private LinearLayout llMenuTop, llMenuBottom;
    private ImageView ivReturn, ivMore;

    private LinearLayout llCatalog, llNight, llFont;

    private CheckAddShelfPop checkAddShelfPop;
    private ChapterListView chapterListView;
    private FontPop fontPop;
    private ReadBookMenuMorePop menuMorePop;

    private ReadBookPresenter contentLoader;

    private Animation topInAnim;
    private Animation topOutAnim;
    private Animation bottomInAnim;
    private Animation bottomOutAnim;

    public static void startReadBook(Context context, Story story) {
        // Set before the intent copies the story, so the reader's copy keeps the flag.
        story.setInHistory(true);
        // The database write runs on a new thread, off the caller's thread; the reader opens
        // without waiting for it.
        new Thread(() -> markInHistory(story)).start();
        Intent intent = new Intent(context, ReadBookActivity.class);
        intent.putExtra("story", story);
        context.startActivity(intent);
    }

    private static void markInHistory(Story story) {
        story.setInHistory(true);
        AppDatabase.getAppDatabase().getStoryDao().insert(story);
    }

    private void onTextSizeChanged(int textSize) {
        // The size argument is not forwarded; the switch view re-lays out the text on its own.
        contentSwitchView.changeTextSize();
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void openFeedback(View view) {
        StoryFeedBackActivity.start(this, story);
    }

    private void openStoryDetail(View view) {
        // The reader closes first, and the detail screen for the same story opens in its place.
        finish();
        StoryDetailActivity.start(this, story);
    }

    private void loadStoryFromIntent() {
        story = (Story) getIntent().getSerializableExtra("story");
    }

    private void showFontPopup() {
        fontPop.showAtLocation(flContent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Index 0 switches to 4, and any other index returns to 0, so from 2 a tap gives 0.
     */
    private void toggleNightMode() {
        int bgIndex = ReadBookControl.getInstance().getTextDrawableIndex();
        ReadBookControl.getInstance().setTextDrawableIndex(bgIndex == 0 ? 4 : 0);
        contentSwitchView.changeBg();
    }

    private void showChapterList() {
        chapterListView.show(story.getDurChapter());
    }

    private void startLoading() {
        contentSwitchView.startLoading();
    }

    private void onChapterSelected(int chapter) {
        // The reader jumps to the picked chapter with the stored chapter count and -1 as the page,
        // instead of the saved page.
        contentSwitchView.setInitData(chapter,
                AppDatabase.getAppDatabase().getStoryChapterDao().count(story.getLink()),
                -1);
    }


    private void showMoreMenu(View view) {
        // The popup drops 3.5dp converted to pixels, upward, so it overlaps the bottom of the more
        // icon slightly.
        menuMorePop.showAsDropDown(ivMore, 0, DensityUtil.dp2px(this, -3.5f));
    }

    private void hideMenuAndShowFont(View view) {
        llMenuTop.startAnimation(topOutAnim);
        llMenuBottom.startAnimation(bottomOutAnim);
        // Waiting topOutAnim's duration lets the bars slide away before the font popup appears;
        // the two handlers below repeat this.
        handler.postDelayed(this::showFontPopup, topOutAnim.getDuration());
    }

    private void hideMenuAndToggleNight(View view) {
        llMenuTop.startAnimation(topOutAnim);
        llMenuBottom.startAnimation(bottomOutAnim);
        handler.postDelayed(this::toggleNightMode, topOutAnim.getDuration());
    }

    private void hideMenuAndShowCatalog(View view) {
        llMenuTop.startAnimation(topOutAnim);
        llMenuBottom.startAnimation(bottomOutAnim);
        handler.postDelayed(this::showChapterList, topOutAnim.getDuration());
    }

    /**
     * Besides loading animations, this creates the presenter, popups and content listeners, so
     * story and every view must be set already.
     */
    protected void initAnimations() {
        contentLoader = new ReadBookPresenter();
        contentLoader.init(story, this, contentSwitchView);
        initPopups();

        topInAnim = AnimationUtils.loadAnimation(this, R.anim.anim_readbook_top_in);
        topInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A tap on the background closes the menu only once the slide-in has ended, so
                // taps during the entry animation do nothing.
                menuBg.setOnClickListener(view -> hideMenu(view));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            private void hideMenu(View view) {
                llMenuTop.startAnimation(topOutAnim);
                llMenuBottom.startAnimation(bottomOutAnim);
            }
        });

        bottomInAnim = AnimationUtils.loadAnimation(this, R.anim.anim_readbook_bottom_in);

        topOutAnim = AnimationUtils.loadAnimation(this, R.anim.anim_readbook_top_out);
        topOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Removed as soon as the slide-out starts, so further taps cannot restart it.
                menuBg.setOnClickListener(null);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the top bar's slide-out end hides the whole menu frame; the bottom
                // animation has no listener.
                flMenu.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        bottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.anim_readbook_bottom_out);

        initContentListeners();
        flAd.setVisibility(View.GONE);
    }

    protected void findViews() {
        flContent = findViewById(R.id.fl_content);
        contentSwitchView = findViewById(R.id.csv_book);

        flAd = findViewById(R.id.fl_ad);
        // The ad frame height is the screen width divided by 6.4, rounded; a 1080-pixel width
        // gives 168.75 + 0.5, truncated to 169.
        flAd.getLayoutParams().height = (int) (DensityUtil.getScreenWidth(this) * 1.0f / 6.4f + 0.5f);

        flMenu = findViewById(R.id.fl_menu);
        menuBg = findViewById(R.id.v_menu_bg);
        llMenuTop = findViewById(R.id.ll_menu_top);
        llMenuBottom = findViewById(R.id.ll_menu_bottom);
        ivReturn = findViewById(R.id.iv_return);
        ivMore = findViewById(R.id.iv_more);
        llCatalog = findViewById(R.id.ll_catalog);
        llNight = findViewById(R.id.ll_night);
        llFont = findViewById(R.id.ll_font);

        chapterListView = findViewById(R.id.clp_chapterlist);
    }

    public void initPopups() {
        checkAddShelfPop = new CheckAddShelfPop(this, story.getName(), new CheckAddShelfPop.OnItemClickListener() {
            @Override
            public void clickAddShelf() {
                checkAddShelfPop.dismiss();
            }

            @Override
            public void clickExit() {
                finish();
            }
        });
        //章节列表
        chapterListView.setData(story, this::onChapterSelected);
        //字体
        fontPop = new FontPop(this, this::onTextSizeChanged);
        //更多
        menuMorePop = new ReadBookMenuMorePop(this);
        // Markup opens the story detail and closes the reader; feed opens feedback for this story.
        menuMorePop.getMarkup().setOnClickListener(this::openStoryDetail);
        menuMorePop.getFeed().setOnClickListener(this::openFeedback);
    }

    protected void initContentListeners() {
        contentSwitchView.bookReadInit(this::startLoading);
        ivReturn.setOnClickListener(this::onBackClicked);
        ivMore.setOnClickListener(this::showMoreMenu);
        contentSwitchView.setLoadDataListener(new ContentSwitchView.LoadDataListener() {
            @Override
            public String getChapterTitle(int chapterNum) {
                // Every chapter gets an empty title from this listener.
                return "";
            }

            @Override
            public void initData(int pageSize) {
                // The presenter needs the page size before the switch view asks it for content.
                contentLoader.setPageSize(pageSize);
                // Reading resumes at the story's saved chapter and page, with the total chapter
                // count read from the database by the story link.
                contentSwitchView.setInitData(story.getDurChapter(),
                        AppDatabase.getAppDatabase().getStoryChapterDao().count(story.getLink()),
                        story.getDurChapterPage());
            }

            @Override
            public void loadData(BookContentView bookContentView, int chapterIndex, int page) {
                contentLoader.loadContent(bookContentView, chapterIndex, page);
            }

            @Override
            public void showMenu() {
                flMenu.setVisibility(View.VISIBLE);
                llMenuTop.startAnimation(topInAnim);
                llMenuBottom.startAnimation(bottomInAnim);
            }

            @Override
            public void updateProgress(int chapterIndex, int page) {
                // Each page turn passes the chapter and page to the presenter to store.
                contentLoader.saveChapterProgress(chapterIndex, page);
            }
        });
        llCatalog.setOnClickListener(this::hideMenuAndShowCatalog);
        llNight.setOnClickListener(this::hideMenuAndToggleNight);
        llFont.setOnClickListener(this::hideMenuAndShowFont);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookread);
        loadStoryFromIntent();
        findViews();
        initAnimations();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // An open menu is closed by the back key first; the key is consumed without leaving.
            if (flMenu.getVisibility() == View.VISIBLE) {
                llMenuTop.startAnimation(topOutAnim);
                llMenuBottom.startAnimation(bottomOutAnim);
                return true;
            }
            // When there was no chapter list to dismiss, the back key leaves the reader.
            if (!chapterListView.dismissChapterList()) {
                finish();
            }
            return true;
        } else if (contentSwitchView.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (contentSwitchView.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Progress is written each time the reader is paused.
        contentLoader.saveProgress();
    }
}
