/*
 * Robolectric tests of the story detail screen and the chapter list it opens, plus a direct test
 * of ChapterListAdapter's ordering. Stories come from the API by objectId. Where a test needs
 * stored state, the story is first inserted through AppDatabase, and then the screen gets a fresh
 * API copy. The later checks on saved rows therefore show what the screen merged or wrote itself.
 * Screen tests open the detail view with openDetail and inspect the Intents it starts through
 * shadowOf.
 */
package com.daldania.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldania.story.activity.ChapterListActivity;
import com.daldania.story.activity.ReadBookActivity;
import com.daldania.story.activity.StoryDetailActivity;
import com.daldania.story.adapter.ChapterListAdapter;
import com.daldania.story.db.AppDatabase;
import com.daldania.story.entity.Story;
import com.daldania.story.entity.StoryChapter;
import com.daldania.story.net.HttpRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StoryDetailTest extends AppTest {

    /**
     * Blocks on the first API result for a JSON filter on objectId and takes its first story; an
     * id with no match makes get(0) throw.
     */
    static Story story(String id) {
        return HttpRequest.getInstance().getApiService()
                .getStory(1, 0, "{\"objectId\":\"" + id + "\"}", null).blockingFirst().getResults().get(0);
    }

    /** Opens the detail screen as StoryDetailActivity.start does and waits for the chapter list. */
    static StoryDetailActivity openDetail(Story story) {
        // The story travels as the Intent extra story; the wait treats the 免费阅读全本 label and a set
        // adapter on the recommendations list as signs that loading has finished.
        StoryDetailActivity detail = launch(new Intent(RuntimeEnvironment.getApplication(), StoryDetailActivity.class)
                .putExtra("story", story));
        TextView read = detail.findViewById(R.id.tv_read);
        RecyclerView rec = detail.findViewById(R.id.rv_rec);
        waitUntil(() -> "免费阅读全本".equals(read.getText().toString()) && rec.getAdapter() != null);
        return detail;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsInfoChaptersAndRecsAddsToShelfAndOpensReaderAndMenu() {
        Story story = story("story01");
        // The stored copy is marked as in history while the screen gets a separate API copy, so
        // the later isInHistory check shows whether adding to the shelf keeps the stored flag.
        story.setInHistory(true);
        AppDatabase.getAppDatabase().getStoryDao().insert(story);
        StoryDetailActivity detail = openDetail(story("story01"));
        assertEquals("星河尽头的灯塔", text(detail, R.id.tv_name));
        assertEquals("[www.xsshuku.com] " + story.getStatus(), text(detail, R.id.tv_status));
        // The summary depends on status: a 连载中 story shows its latest chapter, 第12章 新生, and any
        // other status shows the total of 12.
        assertEquals("连载中".equals(story.getStatus()) ? "连载中 第12章 新生" : story.getStatus() + " 共12章",
                text(detail, R.id.tv_menu_total));
        assertEquals(8, ((RecyclerView) detail.findViewById(R.id.rv_rec)).getAdapter().getItemCount());

        // Adding is expected to relabel the button, toast, save the story with its 12 chapters and
        // log an event naming the story.
        click(detail.findViewById(R.id.tv_add_shelf));
        assertEquals("已加入书架", text(detail, R.id.tv_add_shelf));
        assertEquals("已添加至书架", toast());
        Story saved = AppDatabase.getAppDatabase().getStoryDao().findOne(story.getLink());
        assertTrue(saved.isInShelf() && saved.isInHistory());
        assertEquals(12, AppDatabase.getAppDatabase().getStoryChapterDao().count(story.getLink()));
        assertTrue(events().contains("onEvent addStory2Shelf") && events().contains("story=星河尽头的灯塔"));

        click(detail.findViewById(R.id.ll_read));
        // Taking the reader Intent off the queue here lets peekNextStartedActivity below see the
        // chapter list one.
        Intent read = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReadBookActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(story.getLink(), ((Story) read.getSerializableExtra("story")).getLink());
        click(detail.findViewById(R.id.iv_menu_more));
        assertEquals(ChapterListActivity.class.getName(),
                shadowOf(detail).peekNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chapterListTogglesOrderSlidesAndOpensPickedChapter() {
        // Read before up to page 2 of some chapter; a picked chapter opens at its first page.
        Story readBefore = story("story11");
        // Page index 1 is the second page; opening a picked chapter is expected to reset it to 0.
        readBefore.setDurChapterPage(1);
        AppDatabase.getAppDatabase().getStoryDao().insert(readBefore);
        StoryDetailActivity detail = openDetail(story("story11"));
        click(detail.findViewById(R.id.iv_menu_more));
        ChapterListActivity list = next(detail);
        RecyclerView rv = list.findViewById(R.id.rv_list);
        settle(100);
        assertEquals(12, rv.getAdapter().getItemCount());
        assertEquals("第1章 序幕", row(rv, 0).getText().toString());

        // Tapping the sort label reverses the list: row 0 becomes chapter 12 and the label reads
        // 正序.
        click(list.findViewById(R.id.tv_menu_sort));
        settle(100);
        assertEquals("正序", text(list, R.id.tv_menu_sort));
        assertEquals("第12章 新生", row(rv, 0).getText().toString());

        // Dragging the slider to its bottom brings the last row into view.
        android.view.View bar = list.findViewById(R.id.rvb_slider);
        long t = SystemClock.uptimeMillis();
        // One ACTION_DOWN at x 1 and y equal to the slider's height, its bottom edge, is expected
        // to jump the list; with 12 chapters the last visible position is 11.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, bar.getHeight(), 0));
        settle(100);
        assertEquals(11, ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition());

        // Row 2 in descending order is chapter 10 (index 9).
        row(rv, 2);
        // The tap is expected to save chapter index 9, mark it current in the adapter, start the
        // reader at page 0 and finish the list.
        click(rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.fl_content));
        Intent read = shadowOf(list).getNextStartedActivity();
        assertEquals(ReadBookActivity.class.getName(), read.getComponent().getClassName());
        Story picked = (Story) read.getSerializableExtra("story");
        assertEquals(9, picked.getDurChapter());
        assertEquals(9, ((ChapterListAdapter) rv.getAdapter()).getCurrentChapter());
        assertEquals(0, picked.getDurChapterPage());
        assertEquals(9, AppDatabase.getAppDatabase().getStoryDao().findOne(picked.getLink()).getDurChapter());
        assertTrue(list.isFinishing());
    }

    /**
     * Scrolls the row into view first, since findViewHolderForAdapterPosition gives null for rows
     * not laid out, then returns its title view.
     */
    private static TextView row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        settle(50);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name);
    }

    @Test
    public void chapterListAdapterSortsInPlaceAndTogglesOnlyANonEmptyList() {
        List<StoryChapter> chapters = new ArrayList<>();
        // Indexes go in as 2, 0, 1, and the same list object is checked afterwards, showing that
        // the constructor sorts the caller's list in place.
        for (int i : new int[]{2, 0, 1}) {
            StoryChapter c = new StoryChapter();
            c.setChapterIndex(i);
            chapters.add(c);
        }
        ChapterListAdapter adapter = new ChapterListAdapter(chapters, p -> { });
        assertEquals(Arrays.asList(0, 1, 2), indexes(chapters));
        // toggleOrder also reverses that list in place, giving 2, 1, 0.
        adapter.toggleOrder();
        assertTrue(adapter.isDescending());
        assertEquals(Arrays.asList(2, 1, 0), indexes(chapters));

        ChapterListAdapter empty = new ChapterListAdapter(new ArrayList<>(), p -> { });
        // With no chapters, toggling is expected to leave the order ascending.
        empty.toggleOrder();
        assertFalse(empty.isDescending());
    }

    private static List<Integer> indexes(List<StoryChapter> chapters) {
        List<Integer> out = new ArrayList<>();
        for (StoryChapter c : chapters) {
            out.add(c.getChapterIndex());
        }
        return out;
    }
}
