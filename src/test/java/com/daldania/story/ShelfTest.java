/*
 * Exercises the shelf, the reading history and the reading-preference screen against stories
 * written straight into the database. store seeds a story with its shelf and history flags, last
 * chapter name and date, and types turns an adapter into the list of its row view types, so whole
 * row layouts can be compared. The shelf test holds IO work on a TestScheduler so that manage mode
 * is chosen before the shelf loads, then selects all and deletes. The history test adds to the
 * shelf, continues reading and deletes one row, and the preference test narrows the store's week
 * rank.
 */
package com.daldania.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldania.story.activity.MainActivity;
import com.daldania.story.activity.ReadBookActivity;
import com.daldania.story.activity.ReadHistoryActivity;
import com.daldania.story.activity.ReadPreferActivity;
import com.daldania.story.ad.CategoryStore;
import com.daldania.story.adapter.ShelfStoryAdapter;
import com.daldania.story.db.AppDatabase;
import com.daldania.story.entity.Story;
import com.daldania.story.fragment.MainPageFragment;
import com.daldania.story.net.HttpRequest;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShelfTest extends AppTest {

    /** Stores a seed story as the app does once it is read (chapter set) or shelved. */
    private static Story store(String id, boolean inShelf, boolean inHistory, String finalChapter, long finalDate) {
        // Starts from a seed story of the detail test and changes only the fields the shelf and
        // history screens read.
        Story story = StoryDetailTest.story(id);
        story.setInShelf(inShelf);
        story.setInHistory(inHistory);
        story.setFinalChapterName(finalChapter);
        story.setFinalDate(finalDate);
        AppDatabase.getAppDatabase().getStoryDao().insert(story);
        return story;
    }

    /**
     * One entry per adapter position, holding the view type the adapter reports for it.
     */
    private static List<Integer> types(RecyclerView.Adapter<?> adapter) {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            out.add(adapter.getItemViewType(i));
        }
        return out;
    }

    private static View row(RecyclerView rv, int position, int id) {
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
    }

    private static void popup(View more, int item) {
        click(more);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(item));
        // Choosing an item is expected to close the popup.
        assertFalse(popup.isShowing());
    }

    @Test
    public void shelfShowsCardsAddTileMorePopupAndDeletesInManageMode() {
        // story02 has a last chapter and the later date; story03 has neither.
        store("story02", true, true, "第3章 风起", 2000);
        store("story03", true, false, null, 1000);
        // Requests are held, so shelf management is picked before the shelf has loaded.
        TestScheduler held = new TestScheduler();
        // Every IO scheduler is replaced by `held`, so no IO work runs until triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(s -> held);
        MainActivity main = launch(MainActivity.class);
        View shelf = main.getSupportFragmentManager().findFragmentByTag("0").getView();
        popup(shelf.findViewById(R.id.iv_more), R.id.tv_shelf);
        // The bottom bar stays hidden when manage mode is picked before the shelf has loaded.
        assertEquals(View.GONE, shelf.findViewById(R.id.ll_bottom).getVisibility());
        // The handler is cleared before the held work runs, so later requests use the normal IO
        // scheduler.
        RxJavaPlugins.setIoSchedulerHandler(null);
        held.triggerActions();
        RecyclerView rv = shelf.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter() != null);
        settle(100);
        // Going by shelfAdapterRowTypes: 2 is the extra story passed to the adapter and placed
        // first, 3 is the trailing add tile, and a shelf story gets 1 only when it is first in the
        // list and has a last chapter name, otherwise 0; here story02 comes first.
        assertEquals(Arrays.asList(2, 1, 0, 3), types(rv.getAdapter()));
        assertEquals("星河尽头的灯塔", ((TextView) row(rv, 0, R.id.tv_name)).getText().toString());
        assertEquals("读到：第3章 风起", ((TextView) row(rv, 1, R.id.tv_final_chapter)).getText().toString());

        // The read button of the type 1 row starts the reader.
        click(row(rv, 1, R.id.tv_read));
        assertEquals(ReadBookActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The add tile switches the bottom tabs to the store.
        click(row(rv, 3, R.id.iv_add));
        RadioGroup tabs = main.findViewById(R.id.rg_bottom_tab);
        assertEquals(tabs.getChildAt(1).getId(), tabs.getCheckedRadioButtonId());

        popup(shelf.findViewById(R.id.iv_more), R.id.tv_history);
        assertEquals(ReadHistoryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        popup(shelf.findViewById(R.id.iv_more), R.id.tv_shelf);
        assertEquals(View.VISIBLE, shelf.findViewById(R.id.ll_bottom).getVisibility());
        // Selecting all flips the button label and puts the count of both stories in the delete
        // label.
        click(shelf.findViewById(R.id.btn_select_all));
        assertEquals("全不选", ((TextView) shelf.findViewById(R.id.btn_select_all)).getText().toString());
        assertEquals("删除 (2)", ((TextView) shelf.findViewById(R.id.btn_delete)).getText().toString());
        click(shelf.findViewById(R.id.btn_delete));
        confirmDialog();
        assertEquals("删除成功", toast());
        assertTrue(AppDatabase.getAppDatabase().getStoryDao().findShelf().isEmpty());
        // With the shelf empty, only the leading row and the add tile remain.
        assertEquals(Arrays.asList(2, 3), types(rv.getAdapter()));
    }

    @Test
    public void shelfAdapterRowTypes() {
        MainActivity main = launch(MainActivity.class);
        Story read = StoryDetailTest.story("story02");
        read.setFinalChapterName("第3章 风起");
        Story unread = StoryDetailTest.story("story03");
        // With no stories and no extra story, only the add tile is left.
        assertEquals(Arrays.asList(3), types(new ShelfStoryAdapter(main, new ArrayList<>(), null)));
        assertEquals(Arrays.asList(2, 3), types(new ShelfStoryAdapter(main, new ArrayList<>(), unread)));
        assertEquals(Arrays.asList(1, 0, 3), types(new ShelfStoryAdapter(main, Arrays.asList(read, unread), null)));
        // The story with a last chapter is in second place here and gets type 0, since only the
        // first story is checked for type 1.
        assertEquals(Arrays.asList(2, 0, 0, 3), types(new ShelfStoryAdapter(main, Arrays.asList(unread, read), read)));
    }

    @Test
    public void historyAddsToShelfContinuesReadingAndDeletesInManageMode() {
        // story04 is only in the history, with the later date; story05 is in both the history and
        // the shelf.
        store("story04", false, true, "第2章 初遇", 2000);
        store("story05", true, true, "第5章 转机", 1000);
        ReadHistoryActivity history = launch(ReadHistoryActivity.class);
        RecyclerView rv = history.findViewById(R.id.rv);
        settle(100);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Row 0 is story04, not yet shelved, so its button offers to add it; once clicked it
        // offers to continue and the shelf holds two stories.
        TextView add = (TextView) row(rv, 0, R.id.tv_add_shelf);
        assertEquals("加入书架", add.getText().toString());
        click(add);
        assertEquals("继续阅读", add.getText().toString());
        assertTrue(AppDatabase.getAppDatabase().getStoryDao().findShelf().size() == 2);
        // Row 1 is already shelved, so its button starts the reader.
        click(row(rv, 1, R.id.tv_add_shelf));
        assertEquals(ReadBookActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());

        TextView manage = history.findViewById(R.id.tb_right);
        click(manage);
        assertEquals("完成", manage.getText().toString());
        assertEquals(View.VISIBLE, history.findViewById(R.id.ll_bottom).getVisibility());
        settle(100);
        // In manage mode a row tap selects the row instead of opening the story.
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("删除 (1)", ((TextView) history.findViewById(R.id.btn_delete)).getText().toString());
        click(history.findViewById(R.id.btn_delete));
        confirmDialog();
        assertEquals(1, rv.getAdapter().getItemCount());
        // Deleting removes the story from the history table as well as from the list.
        assertEquals(1, AppDatabase.getAppDatabase().getStoryDao().findHistory().size());
        // Still in manage mode: the row left shows its check box.
        settle(100);
        assertEquals(View.VISIBLE, row(rv, 0, R.id.check).getVisibility());
    }

    @Test
    public void readPreferenceIsSavedAndTheStoreReloads() {
        // Categories are fetched and stored first, since the preference screen lists stored
        // categories.
        CategoryStore.getInstance().saveAllCategories(
                HttpRequest.getInstance().getApiService().getStoryCategory().blockingFirst().getResults());
        MainActivity main = launch(MainActivity.class);
        click(((RadioGroup) main.findViewById(R.id.rg_bottom_tab)).getChildAt(1));
        // The week rank shows ten rows before any preference is saved.
        waitUntil(() -> weekRankRows(main) == 10);

        ReadPreferActivity prefer = launch(new Intent(main, ReadPreferActivity.class).putExtra("from", "MainActivity"));
        RecyclerView rv = prefer.findViewById(R.id.rv);
        settle(100);
        // Eight categories are listed; position 1 is the one named in the line comment.
        assertEquals(8, rv.getAdapter().getItemCount());
        click(rv.findViewHolderForAdapterPosition(1).itemView); // 玄幻
        click(prefer.findViewById(R.id.tv_commit));
        assertEquals("书城将会按照您的选择进行推荐", toast());
        assertEquals("玄幻", CategoryStore.getInstance().getReadPrefer().get(0).getName());
        assertEquals(1, CategoryStore.getInstance().getReadPrefer().size());
        assertTrue(prefer.isFinishing());
        // Of the week rank, only the four 男 玄幻 entries remain.
        waitUntil(() -> weekRankRows(main) == 4);
    }

    private static int weekRankRows(Activity main) {
        int rows = 0;
        // Sums rv_rank row counts over the MainPageFragment children of the store fragment tagged
        // "1"; other fragments, and ranks without an adapter, add 0.
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().findFragmentByTag("1").getChildFragmentManager().getFragments()) {
            RecyclerView rank = f instanceof MainPageFragment ? f.getView().findViewById(R.id.rv_rank) : null;
            rows += rank != null && rank.getAdapter() != null ? rank.getAdapter().getItemCount() : 0;
        }
        return rows;
    }
}
