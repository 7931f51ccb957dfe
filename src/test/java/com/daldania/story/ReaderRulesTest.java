/*
 * Tests the reader below the screen level. The first test gives ReadBookPresenter a
 * BookContentView subclass that records what updateData receives. It then asks for pages of
 * story01 at several page sizes to check how lines split into pages, how negative and out-of-range
 * page numbers are read, and which chapters get an ad page. The second test drives
 * ContentSwitchView with taps, swipes and volume keys across a chapter boundary and at both ends
 * of the book.
 */
package com.daldania.story;

import static com.daldania.story.ReaderTest.key;
import static com.daldania.story.ReaderTest.openReader;
import static com.daldania.story.ReaderTest.story01;
import static com.daldania.story.ReaderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.daldania.story.activity.ReadBookActivity;
import com.daldania.story.reader.ReadBookPresenter;
import com.daldania.story.view.contentswitchview.BookContentView;
import com.daldania.story.view.contentswitchview.ContentSwitchView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The rules under the reader: ReadBookPresenter's pages and ContentSwitchView's turns. */
public class ReaderRulesTest extends AppTest {

    /**
     * Written by the recording view's updateData and read by the test once load sees lines set.
     */
    private boolean hasAd;
    private List<String> lines;
    private int page;
    private int pageCount;

    /** Asks the presenter for a page at the given page size and waits for what it hands the view. */
    private void load(ReadBookPresenter presenter, BookContentView view, int size, int chapter, int pageNum) {
        // Cleared first so that waitUntil sees only the answer to this request.
        lines = null;
        presenter.setPageSize(size);
        presenter.loadContent(view, chapter, pageNum);
        waitUntil(() -> lines != null);
    }

    @Test
    public void presenterPagesSentinelsShortLastPageAndAdPage() {
        ReadBookActivity reader = openReader(story01());
        ReadBookPresenter presenter = new ReadBookPresenter();
        presenter.init(story01(), reader, reader.findViewById(R.id.csv_book));
        BookContentView view = new BookContentView(reader) {
            @Override
            public void updateData(boolean ad, String title, List<String> l, int chapterIndex, int chapterCount, int p, int count) {
                hasAd = ad;
                lines = new ArrayList<>(l);
                page = p;
                pageCount = count;
            }
        };

        // A page size of 1000 lines fits the whole first chapter on one page, so lines holds every
        // line of it.
        load(presenter, view, 1000, 0, -1);
        List<String> all = lines;
        int n = all.size();
        assertTrue(n > 3);
        assertEquals(ReaderTest.chapterText(0), String.join("", all));
        assertFalse(hasAd);
        assertEquals(1, pageCount);

        // With n lines and a page size of n - 1 the chapter needs 2 pages; a page number of -1
        // asks for the first page.
        load(presenter, view, n - 1, 0, -1);
        assertEquals(0, page);
        assertEquals(2, pageCount);
        assertEquals(all.subList(0, n - 1), lines);
        // -2 asks for the last page, which holds only the one leftover line.
        load(presenter, view, n - 1, 0, -2);
        assertEquals(1, page);
        assertEquals(all.subList(n - 1, n), lines);
        // Page 7 is past the end and is read as the last page, index 1.
        load(presenter, view, n - 1, 0, 7);
        assertEquals(1, page);
        load(presenter, view, 3, 0, 1);
        assertEquals((n + 2) / 3, pageCount);
        assertEquals(all.subList(3, 6), lines);

        // The fifth chapter (index 4) gets one more page of pageSize lines ending with the ad mark.
        load(presenter, view, 1, 4, -2);
        assertTrue(hasAd);
        assertEquals(Collections.singletonList(BookContentView.AD_PAGE_MARK), lines);
        // At one line a page, the page count minus the ad page equals the number of text lines.
        int textLines = pageCount - 1;
        load(presenter, view, 1, 4, textLines - 1);
        assertFalse(lines.get(0).isEmpty());
        load(presenter, view, 2, 4, 0);
        // At two lines a page the text takes (textLines + 1) / 2 pages, for example 4 pages for 7
        // lines, plus the ad page.
        assertEquals((textLines + 1) / 2 + 1, pageCount);
        // Chapter index 9 also ends with an ad page, while index 5 does not.
        load(presenter, view, 1, 9, -2);
        assertTrue(hasAd);
        load(presenter, view, 1, 5, -2);
        assertFalse(hasAd);

        lines = null;
        // story01 has twelve chapters, indexes 0 to 11, so 12 is refused with a toast at once.
        presenter.loadContent(view, 12, 0);
        assertEquals("章节信息获取失败，请重新进入阅读页尝试", toast());
    }

    private static void touch(ContentSwitchView v, float fromX, float toX) {
        // Presses and releases at half the height; equal x values make a tap, different ones make
        // a swipe.
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void switchViewTurnsByTapSwipeAndVolumeKeysAcrossChapters() {
        ReadBookActivity reader = openReader(story01());
        ContentSwitchView csv = reader.findViewById(R.id.csv_book);
        int pages = ReaderTest.pageCount(reader);
        float w = csv.getWidth();

        // Volume up on the very first page leaves the reader where it is.
        key(reader, KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals("第1章 序幕", text(reader, R.id.tv_title));
        assertEquals("1/" + pages, text(reader, R.id.tv_page));
        // A tap on the right side turns forward, and a tap on the left side turns back.
        touch(csv, w * 0.9f, w * 0.9f);
        assertEquals("2/" + pages, text(reader, R.id.tv_page));
        touch(csv, w * 0.1f, w * 0.1f);
        assertEquals("1/" + pages, text(reader, R.id.tv_page));
        // A swipe from right to left turns forward, and one from left to right turns back.
        touch(csv, w * 0.8f, w * 0.2f);
        assertEquals("2/" + pages, text(reader, R.id.tv_page));
        touch(csv, w * 0.2f, w * 0.8f);
        assertEquals("1/" + pages, text(reader, R.id.tv_page));

        // One volume-down press per page moves past chapter 1's last page into chapter 2; turning
        // back lands on chapter 1's last page.
        for (int i = 0; i < pages; i++) {
            key(reader, KeyEvent.KEYCODE_VOLUME_DOWN);
        }
        assertEquals("第2章 初遇", text(reader, R.id.tv_title));
        key(reader, KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals("第1章 序幕", text(reader, R.id.tv_title));
        assertEquals(pages + "/" + pages, text(reader, R.id.tv_page));

        // The key-up of a volume key is also consumed, while ContentSwitchView leaves other keys
        // unhandled.
        assertTrue(reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(csv.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));

        // Opens the last page of the twelfth chapter; the page label fills in once the content
        // arrives.
        csv.setInitData(11, 12, -2);
        waitUntil(() -> !text(reader, R.id.tv_page).isEmpty());
        String last = text(reader, R.id.tv_page);
        // Volume down on the book's last page changes neither the chapter nor the page.
        key(reader, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals("第12章 新生", text(reader, R.id.tv_title));
        assertEquals(last, text(reader, R.id.tv_page));
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(reader.isFinishing());
    }
}
