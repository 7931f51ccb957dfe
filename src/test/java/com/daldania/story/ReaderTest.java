/*
 * Drives the reading screen end to end: openReader searches for a story, opens its detail screen
 * and taps read, and each test then turns pages with volume keys or taps the page to open the
 * menu. Every page turn is awaited through the page indicator, whose "n/total" text pageCount
 * parses. Shown text is checked against chapter text that the app stored in its database, found
 * through LINK and a zero-based chapter index. The first test covers paging, crossing chapters,
 * prefetching and the position saved on pause; the second covers the catalogue, an ad page, night
 * mode, font size and the more popup.
 */
package com.daldania.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.daldania.story.activity.ReadBookActivity;
import com.daldania.story.activity.StoryDetailActivity;
import com.daldania.story.db.AppDatabase;
import com.daldania.story.entity.Story;
import com.daldania.story.net.HttpRequest;
import com.daldania.story.view.contentswitchview.ReadBookControl;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 9: the reader as reached from the story detail screen. Native graphics measure the text. */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ReaderTest extends AppTest {

    /**
     * Key for the story and chapter lookups in the database; the position saved after reading is
     * read back by it.
     */
    static final String LINK = "http://www.xsshuku.com/book/1001/";

    static Story story01() {
        // Blocks on the first emission of a page-1 title search and takes its first result, so an
        // empty result list makes get(0) throw.
        return HttpRequest.getInstance().getStoryListByKey(1, "星河尽头的灯塔").blockingFirst().getResults().get(0);
    }

    /** Opens the story's detail screen, waits for its chapter list and taps read. */
    static ReadBookActivity openReader(Story story) {
        // The detail screen receives the story as the "story" extra, the same object each caller
        // passes in.
        StoryDetailActivity detail = launch(new Intent(RuntimeEnvironment.getApplication(), StoryDetailActivity.class)
                .putExtra("story", story));
        // The read label showing this text is the only readiness check before the tap; ll_read,
        // the clicked view, is its container rather than the label itself.
        waitUntil(() -> "免费阅读全本".equals(text(detail, R.id.tv_read)));
        click(detail.findViewById(R.id.ll_read));
        ReadBookActivity reader = next(detail);
        // A non-empty page indicator is how every helper here decides that a page has been laid
        // out.
        waitUntil(() -> !text(reader, R.id.tv_page).isEmpty());
        return reader;
    }

    static String text(android.app.Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Presses and releases a key; waits for the page it turned to. */
    static void key(ReadBookActivity reader, int code) {
        // The down and up pair goes straight to the activity's dispatchKeyEvent, so the activity's
        // own key handling turns the page.
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        // The wait only proves the indicator is non-empty, not that it changed from the previous
        // page.
        waitUntil(() -> !text(reader, R.id.tv_page).isEmpty());
    }

    static int pageCount(ReadBookActivity reader) {
        String page = text(reader, R.id.tv_page);
        // Takes everything after the slash: "3/12" gives indexOf 1, substring(2) is "12", result
        // 12; with no slash indexOf is -1 and the whole text is parsed.
        return Integer.parseInt(page.substring(page.indexOf('/') + 1));
    }

    static String chapterText(int index) {
        // The chapter row is found by story link and zero-based index; its own link then keys the
        // content table.
        String link = AppDatabase.getAppDatabase().getStoryChapterDao().findOne(LINK, index).getLink();
        // Gives null while the chapter's content is not stored yet, which the prefetch wait in the
        // first test polls for.
        return AppDatabase.getAppDatabase().getStoryChapterContentDao().findOne(link) == null ? null
                : AppDatabase.getAppDatabase().getStoryChapterContentDao().findOne(link).getContent();
    }

    /** The line holding the page's last character ends inside the text area. */
    static void assertPageFits(ReadBookActivity reader) {
        TextView content = reader.findViewById(R.id.tv_content);
        android.text.Layout layout = content.getLayout();
        // Layout line bottoms are measured from the top of the text, so they are compared with the
        // inner height: for example height 1000 with paddings 40 and 60 gives an area of 900.
        int area = content.getHeight() - content.getPaddingTop() - content.getPaddingBottom();
        assertTrue(layout.getLineBottom(layout.getLineForOffset(content.length() - 1)) <= area);
    }

    /** A tap in the middle of the page opens the menu; then the menu row is tapped. */
    static void menu(ReadBookActivity reader, int row) {
        View page = reader.findViewById(R.id.csv_book);
        float x = page.getWidth() / 2f, y = page.getHeight() / 2f;
        // The down and up events are 10 ms apart at the same point, a short press at the centre of
        // the page.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // Checked before the row is clicked, so a tap that did not open the menu fails here rather
        // than at the row.
        assertEquals(View.VISIBLE, reader.findViewById(R.id.fl_menu).getVisibility());
        click(reader.findViewById(row));
        // Lets the row's action run before the caller asserts on its effect.
        settle(600);
    }

    @Test
    public void readerShowsPagesTurnsIntoNextChapterAndReopensWhereLeft() {
        ReadBookActivity reader = openReader(story01());
        assertEquals("第1章 序幕", text(reader, R.id.tv_title));
        int pages = pageCount(reader);
        // More than one page is needed so that the single forward turn below stays inside the
        // first chapter.
        assertTrue(pages > 1 && text(reader, R.id.tv_page).equals("1/" + pages));
        String shown = text(reader, R.id.tv_content);
        // Page one starts at the start of the stored chapter text; chapterText(0) must already be
        // stored or startsWith throws.
        assertTrue(!shown.isEmpty() && chapterText(0).startsWith(shown));
        assertPageFits(reader);
        key(reader, KeyEvent.KEYCODE_VOLUME_DOWN);
        // Page two continues exactly where page one ended, with no gap and no overlap.
        assertTrue(chapterText(0).startsWith(shown + text(reader, R.id.tv_content)));
        // Back on page one, `pages` turns land on the next chapter's first page: with 4 pages,
        // three turns reach 4/4 and the fourth opens the next chapter at 1/.
        key(reader, KeyEvent.KEYCODE_VOLUME_UP);

        for (int i = 0; i < pages; i++) {
            key(reader, KeyEvent.KEYCODE_VOLUME_DOWN);
        }
        assertEquals("第2章 初遇", text(reader, R.id.tv_title));
        assertTrue(text(reader, R.id.tv_page).startsWith("1/"));
        // Chapters ahead were fetched and stored while reading.
        waitUntil(() -> chapterText(5) != null);

        // The page count of the second chapter is not read, so turns continue until the title
        // changes.
        while (!text(reader, R.id.tv_title).equals("第3章 风起")) {
            key(reader, KeyEvent.KEYCODE_VOLUME_DOWN);
        }
        // One more turn reaches page 2 of the third chapter, which is saved as chapter 2, page 1
        // because both stored values are zero-based.
        key(reader, KeyEvent.KEYCODE_VOLUME_DOWN);
        // The position is read from the database right after the pause.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(reader);
        Story saved = AppDatabase.getAppDatabase().getStoryDao().findOne(LINK);
        assertEquals(2, saved.getDurChapter());
        assertEquals(1, saved.getDurChapterPage());

        ReadBookActivity again = openReader(story01());
        assertEquals("第3章 风起", text(again, R.id.tv_title));
        // The indicator is one-based, so the saved page 1 shows as "2/".
        assertTrue(text(again, R.id.tv_page).startsWith("2/"));
    }

    @Test
    public void menuCatalogueAdPageNightModeFontAndMore() {
        ReadBookActivity reader = openReader(story01());

        menu(reader, R.id.ll_catalog);
        RecyclerView list = reader.findViewById(R.id.rv_list);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.clp_chapterlist).getVisibility());
        // The catalogue lists all 12 chapters of the seed story.
        assertEquals(12, list.getAdapter().getItemCount());
        // Back closes the open catalogue first, not the reader.
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, reader.findViewById(R.id.clp_chapterlist).getVisibility());
        assertFalse(reader.isFinishing());
        menu(reader, R.id.ll_catalog);
        // Adapter position 4 is the fifth chapter, whose title is checked next.
        list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.fl_content).performClick();
        waitUntil(() -> !text(reader, R.id.tv_page).isEmpty());
        assertEquals("第5章 转机", text(reader, R.id.tv_title));
        // The fifth chapter ends with an ad page.
        for (int i = pageCount(reader); i > 1; i--) {
            key(reader, KeyEvent.KEYCODE_VOLUME_DOWN);
        }
        settle(200);
        // The ad is read from the first child of the ad container once the last page is shown.
        TextView ad = (TextView) ((android.view.ViewGroup) reader.findViewById(R.id.fl_ad_container)).getChildAt(0);
        assertEquals("广告", ad.getText().toString());

        TextView content = reader.findViewById(R.id.tv_content);
        menu(reader, R.id.ll_night);
        // Night mode switches the text style index to 4 with gray text; toggling again restores
        // index 0 and the darker color, both given as ARGB.
        assertEquals(4, ReadBookControl.getInstance().getTextDrawableIndex());
        assertEquals(0xFF6E6E6E, content.getCurrentTextColor());
        menu(reader, R.id.ll_night);
        assertEquals(0, ReadBookControl.getInstance().getTextDrawableIndex());
        assertEquals(0xFF333333, content.getCurrentTextColor());

        // Moves on from the fifth chapter's last page before the page count that the font change
        // is compared with is taken.
        key(reader, KeyEvent.KEYCODE_VOLUME_DOWN);
        int pages = pageCount(reader);
        menu(reader, R.id.ll_font);
        PopupWindow font = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(font.isShowing());
        // Six taps on the larger button are expected to reach size 30, checked both on the popup's
        // label and on the content's text size.
        for (int i = 0; i < 6; i++) {
            click(font.getContentView().findViewById(R.id.tv_larger));
        }
        assertEquals("30", ((TextView) font.getContentView().findViewById(R.id.tv_size)).getText().toString());
        // applyDimension converts 30 sp to pixels with the reader's display metrics; the 0.01
        // delta covers float rounding.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30,
                reader.getResources().getDisplayMetrics()), content.getTextSize(), 0.01);
        waitUntil(() -> !text(reader, R.id.tv_page).isEmpty());
        // Larger text must give more pages, and the new layout must still fit the text area.
        assertTrue(pageCount(reader) > pages);
        assertPageFits(reader);

        click(reader.findViewById(R.id.iv_more));
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(more.getContentView().findViewById(R.id.tv_feed));
        // The feedback item starts an activity, checked by class name only.
        assertEquals("com.daldania.story.activity.StoryFeedBackActivity",
                shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
        // The same popup content is used again; the markup item opens the detail screen and
        // finishes the reader.
        click(more.getContentView().findViewById(R.id.tv_markup));
        StoryDetailActivity detail = next(reader);
        assertEquals("星河尽头的灯塔", text(detail, R.id.tv_name));
        assertTrue(reader.isFinishing());
    }
}
