/*
 * Paginates a chapter's text for the reading screen. loadContent reads the chapter and its stored
 * text from the local database, starts background downloads of upcoming chapters, breaks the text
 * into lines with StaticLayout at the content view's width and paint, groups the lines into pages
 * of pageSize, and sends one page to a BookContentView. If the text is not stored yet, it is
 * downloaded and saved, and loadContent runs again. init must be called first, because story,
 * activity and contentSwitchView are used without checks.
 */
package com.daldania.story.reader;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import com.daldania.story.ad.AdHelper;
import com.daldania.story.activity.ReadBookActivity;
import com.daldania.story.db.AppDatabase;
import com.daldania.story.entity.Story;
import com.daldania.story.entity.StoryChapter;
import com.daldania.story.entity.StoryChapterContent;
import com.daldania.story.net.HtmlRequest;
import com.daldania.story.net.RxComposer;
import com.daldania.story.net.SimpleDisObserver;
import com.daldania.story.view.contentswitchview.BookContentView;
import com.daldania.story.view.contentswitchview.ContentSwitchView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ReadBookPresenter {

    private Story story;
    private ReadBookActivity activity;
    private ContentSwitchView contentSwitchView;
    /**
     * Lines per page, used both for slicing pages and for the length of the ad padding.
     */
    private int pageSize = 5;

    /**
     * Links of chapters whose prefetch has started. Entries are added but never removed here, so
     * each link is prefetched at most once per presenter.
     */
    private HashSet<String> loadingChapters = new HashSet<>();

    /**
     * Writes the Story, with a fresh timestamp and the current chapter's name, only when the
     * chapter row for durChapter exists.
     */
    public void saveProgress() {
        StoryChapter chapter = AppDatabase.getAppDatabase().getStoryChapterDao().findOne(story.getLink(), story.getDurChapter());
        if (chapter != null) {
            story.setFinalDate(System.currentTimeMillis());
            story.setFinalChapterName(chapter.getChapterName());
            AppDatabase.getAppDatabase().getStoryDao().insert(story);
        }
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Changes only the in-memory Story; saveProgress is what writes it to the database.
     */
    public void saveChapterProgress(int chapterNum, int pageNum) {
        story.setDurChapter(chapterNum);
        story.setDurChapterPage(pageNum);
    }

    public void init(Story story, ReadBookActivity activity, ContentSwitchView contentSwitchView) {
        this.activity = activity;
        this.story = story;
        this.contentSwitchView = contentSwitchView;
    }

    public void loadContent(BookContentView contentView, int chapterNum, int pageNum) {
        // Prefetching runs only for pages 1, 4, 7 and so on. In Java, -1 % 3 is -1 and -2 % 3 is
        // -2, so the first-page and last-page sentinels never trigger it.
        if (pageNum % 3 == 1) {
            // Checks chapters chapterNum+1 through chapterNum+10 and skips any that are missing or
            // already stored.
            for (int i = 1; i <= 10; i++) {
                final int index = chapterNum + i;
                final StoryChapter preChapter = AppDatabase.getAppDatabase().getStoryChapterDao().findOne(story.getLink(), index);
                if (preChapter != null) {
                    StoryChapterContent preChapterContent = AppDatabase.getAppDatabase().getStoryChapterContentDao().findOne(preChapter.getLink());
                    if (preChapterContent == null) {
                        String chapterUrl = preChapter.getLink();
                        // The first chapter already being fetched ends the whole loop, so chapters
                        // after it are not checked on this call.
                        if (loadingChapters.contains(chapterUrl)) {
                            break;
                        }
                        Log.i("DDD", "loadContent: preLoadContent = " + index);
                        loadingChapters.add(chapterUrl);
                        // Prefetched text is only stored; nothing is redrawn when it arrives.
                        HtmlRequest.getInstance().getStoryContent(preChapter.getLink()).compose(RxComposer.commonSilence(activity)).subscribe(new SimpleDisObserver<String>() {
                            @Override
                            public void onNext(String text) {
                                saveContent(text);
                            }

                            private void saveContent(String str) {
                                StoryChapterContent content = new StoryChapterContent();
                                content.setChapterLink(preChapter.getLink());
                                content.setContent(str);
                                AppDatabase.getAppDatabase().getStoryChapterContentDao().insert(content);
                            }
                        });
                    }
                }
            }
        }
        // Prefetching above runs even when the requested chapter row is missing, in which case
        // only a toast is shown.
        final StoryChapter chapter = AppDatabase.getAppDatabase().getStoryChapterDao().findOne(story.getLink(), chapterNum);
        if (chapter == null) {
            activity.showToast("章节信息获取失败，请重新进入阅读页尝试");
            return;
        }
        StoryChapterContent content = AppDatabase.getAppDatabase().getStoryChapterContentDao().findOne(chapter.getLink());
        if (content != null) {
            String txtContent = content.getContent();
            TextPaint textPaint = contentSwitchView.getTextPaint();
            textPaint.setSubpixelText(true);
            // StaticLayout wraps the text at the view's content width with its paint, so each
            // layout line is one screen line.
            StaticLayout layout = new StaticLayout(txtContent, textPaint, contentSwitchView.getContentWidth(), Layout.Alignment.ALIGN_NORMAL, 0f, 0f, false);
            List<String> lineList = new ArrayList<>();
            for (int i = 0; i < layout.getLineCount(); i++) {
                // Line start and end offsets cut the original text, so each entry keeps its own
                // characters, including any trailing newline.
                lineList.add(txtContent.substring(layout.getLineStart(i), layout.getLineEnd(i)));
            }
            // Filled before the ad padding is appended, so lineContent holds only the chapter's
            // text lines.
            content.getLineContent().clear();
            content.getLineContent().addAll(lineList);
            // Chapters with index 4, 9, 14 and so on get an ad page, unless ads are switched off.
            boolean hasAd = !AdHelper.isNoAd() && (chapterNum + 1) % 5 == 0;
            if (hasAd) {
                // Append one extra page whose last line marks the ad slot
                for (int i = 0; i < pageSize; i++) {
                    // Adds pageSize lines after the text, with the mark as the very last line. For
                    // example, 12 text lines with pageSize 5 become 17 lines, and the mark at
                    // index 16 falls on the final page.
                    lineList.add(i == pageSize - 1 ? BookContentView.AD_PAGE_MARK : "");
                }
            }
            // maxPage is the zero-based index of the last page. For example, 17 lines with
            // pageSize 5 gives ceil(3.4) = 4 pages, so maxPage is 3.
            int maxPage = (int) Math.ceil(lineList.size() * 1.0 / pageSize) - 1;
            // -1 requests the first page, -2 the last one
            int curPage = pageNum;
            // Any requested page at or past the last one is clamped to it. For example, saved page
            // 7 with maxPage 3 shows page 3.
            if (pageNum == -1) {
                curPage = 0;
            } else if (pageNum == -2 || pageNum >= maxPage) {
                curPage = maxPage;
            }
            int startPos = curPage * pageSize;
            // The last page takes every remaining line. For example, page 3 of 17 lines covers
            // indexes 15 and 16.
            int endPos = curPage == maxPage ? lineList.size() : startPos + pageSize;
            final int chapterCount = AppDatabase.getAppDatabase().getStoryChapterDao().count(story.getLink());
            // The page number is passed zero-based, while the page count is maxPage + 1.
            contentView.updateData(hasAd, chapter.getChapterName(), lineList.subList(startPos, endPos), chapterNum, chapterCount, curPage, maxPage + 1);
            // Returning here keeps the network fetch below from running when the text is already
            // stored.
            return;
        }
        // The text is not stored yet, so it is downloaded, saved, and then loadContent is called
        // again with the same arguments; that call finds the text in the database and renders it.
        HtmlRequest.getInstance().getStoryContent(chapter.getLink()).compose(RxComposer.commonSilence(activity)).subscribe(new SimpleDisObserver<String>() {
            @Override
            public void onNext(String text) {
                saveContent(text);
            }

            private void saveContent(String str) {
                StoryChapterContent content = new StoryChapterContent();
                content.setChapterLink(chapter.getLink());
                content.setContent(str);
                AppDatabase.getAppDatabase().getStoryChapterContentDao().insert(content);
                // The repeated call also reruns the prefetch block, where loadingChapters stops
                // repeat requests for chapters already started.
                loadContent(contentView, chapterNum, pageNum);
            }
        });
    }
}
