/*
 * Robolectric tests that drive the store tab, the filter and category lists and search through
 * their screens, and check them by waiting on RecyclerView item counts loaded from the backend. A
 * test that needs a list to run past a page boundary first posts extra Story records over HTTP
 * with addStories. The other helpers then act as the user and read back what the lists hold.
 * Expected counts are totals of the seeded data plus the stories a test added, so changing either
 * shifts them. The CategoryStore and SearchHistory singletons are set or read directly to steer
 * and check the screens.
 */
package com.daldania.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daldania.story.activity.CategorySubActivity;
import com.daldania.story.activity.MainActivity;
import com.daldania.story.activity.SearchActivity;
import com.daldania.story.activity.StoryFilterActivity;
import com.daldania.story.ad.CategoryStore;
import com.daldania.story.ad.SearchHistory;
import com.daldania.story.adapter.TabPagerAdapter;
import com.daldania.story.entity.StoryCategory;
import com.daldania.story.entity.event.ChangeReadPreferEvent;
import com.daldania.story.net.HttpRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Jobs 3-6: the store tab, the filter list, categories and search. */
public class StoreTest extends AppTest {

    /** Stores n more stories in the backend stand-in, as its admin would. */
    private static void addStories(int n, String gender, String type, String name) throws Exception {
        // One client serves all n posts, and each call runs synchronously on the test thread with
        // its response closed at once, so the stories exist before the caller opens a screen.
        OkHttpClient client = new OkHttpClient();
        for (int i = 0; i < n; i++) {
            // Story i gets the name plus i, hot i and a link ending in 9 followed by i;
            // addStories(2, ...) makes name0 and name1 with hot 0 and 1, and since links depend
            // only on i, two calls repeat the same links for shared i.
            String json = String.format("{\"name\":\"%s%d\",\"gender\":\"%s\",\"type\":\"%s\",\"status\":\"连载中\","
                    + "\"hot\":%d,\"score\":500,\"link\":\"http://www.xsshuku.com/book/9%d/\"}", name, i, gender, type, i, i);
            client.newCall(new Request.Builder().url(HttpRequest.HOST + "/1.1/classes/Story")
                    .post(RequestBody.create(MediaType.get("application/json"), json)).build()).execute().close();
        }
    }

    /**
     * Launches MainActivity and taps the given child of the bottom RadioGroup; the tests pass 1
     * for the store and 2 for the category grid.
     */
    private static MainActivity mainOnTab(int tab) {
        MainActivity main = launch(MainActivity.class);
        click(((RadioGroup) main.findViewById(R.id.rg_bottom_tab)).getChildAt(tab));
        return main;
    }

    private static int count(View root, int rvId) {
        RecyclerView.Adapter<?> a = ((RecyclerView) root.findViewById(rvId)).getAdapter();
        // Gives -1 while the list has no adapter yet, so a waitUntil condition such as count(...)
        // == 3 stays false instead of throwing before the screen has loaded.
        return a == null ? -1 : a.getItemCount();
    }

    private static String itemName(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the row
        // is scrolled to and layout allowed to run first; some callers use this only to bring a
        // row into view before tapping it.
        rv.scrollToPosition(position);
        settle(50);
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    /** Scrolls the list to its end, as a user asking for more. */
    private static void scrollToEnd(Activity a) {
        settle(300); // the refresh header goes 200 ms after a load
        RecyclerView rv = a.findViewById(R.id.rv);
        // 100000 px is far past any of these lists and RecyclerView stops at the last row, so this
        // reaches the end whatever the list length.
        rv.scrollBy(0, 100000);
        settle(300);
    }

    private static void pullToRefresh(View root) throws Exception {
        SmartRefreshLayout refresh = root.findViewById(R.id.refresh);
        // Calls SmartRefreshLayout's private refreshListener directly, as a finished pull would,
        // with no touch gesture; a renamed field makes this throw NoSuchFieldException.
        java.lang.reflect.Field f = SmartRefreshLayout.class.getDeclaredField("refreshListener");
        f.setAccessible(true);
        ((OnRefreshListener) f.get(refresh)).onRefresh(refresh);
    }

    @Test
    public void storeTabsLoadListsForGenderAndPreference() throws Exception {
        // Each store page is expected to show recommendations, a ranking and hot searches, with
        // counts set by the seeded stories and the saved reading preference.
        MainActivity main = mainOnTab(1);
        ViewPager vp = main.findViewById(R.id.vp_main);
        TabPagerAdapter pages = (TabPagerAdapter) vp.getAdapter();
        ViewGroup tabs = main.findViewById(R.id.tab_main);
        assertEquals("女频", ((TextView) tabs.getChildAt(0)).getText().toString());
        // The fragment view can be null until the pager creates it, so that is checked before
        // counting.
        waitUntil(() -> pages.getFragment(0).getView() != null && count(pages.getFragment(0).getView(), R.id.rv_rec) == 3);
        View female = pages.getFragment(0).getView();
        assertEquals(5, count(female, R.id.rv_rank));
        assertEquals(4, count(female, R.id.rv_hot_search));

        click(tabs.getChildAt(1));
        assertEquals(1, vp.getCurrentItem());
        View male = pages.getFragment(1).getView();
        waitUntil(() -> count(male, R.id.rv_rec) == 4);
        assertEquals("万古神帝诀", itemName(male.findViewById(R.id.rv_rank), 0));

        // Pull to refresh reads the reading preference again.
        CategoryStore.getInstance().saveReadPrefer(new ArrayList<>(Arrays.asList(category("玄幻"))));
        // Only the saved preference changes here; on refresh the male page is expected to pick up
        // 玄幻, leaving 4 ranked stories and no hot searches.
        pullToRefresh(male);
        waitUntil(() -> count(male, R.id.rv_rank) == 4 && count(male, R.id.rv_hot_search) == 0);

        CategoryStore.getInstance().saveReadPrefer(new ArrayList<>(Arrays.asList(category("古言"))));
        // No pull this time: the event alone is expected to reload the female page, whose view was
        // taken before the tab switch and is still the one counted.
        EventBus.getDefault().post(new ChangeReadPreferEvent());
        waitUntil(() -> count(female, R.id.rv_rank) == 3 && count(female, R.id.rv_rec) == 1);
    }

    @Test
    public void storeLabelsOpenSearchCategoriesAndFilter() {
        MainActivity main = mainOnTab(1);
        ViewPager vp = main.findViewById(R.id.vp_main);
        click(((ViewGroup) main.findViewById(R.id.tab_main)).getChildAt(1));
        View male = ((TabPagerAdapter) vp.getAdapter()).getFragment(1).getView();

        click(male.findViewById(R.id.ll_search));
        // Only the started Intent's class is checked; getNextStartedActivity also takes it off the
        // queue of started activities.
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(male.findViewById(R.id.tv_complete));
        StoryFilterActivity filter = next(main);
        // The label passes the type 完结精品 as an Intent extra, and the filter list is expected to
        // hold 6 such stories.
        assertEquals("完结精品", filter.getIntent().getStringExtra("type"));
        waitUntil(() -> count(filter.getWindow().getDecorView(), R.id.rv) == 6);

        click(male.findViewById(R.id.tv_category));
        RadioGroup bottom = main.findViewById(R.id.rg_bottom_tab);
        // Categories opens no new screen: the bottom bar is expected to move its check to child 2.
        assertEquals(bottom.getChildAt(2).getId(), bottom.getCheckedRadioButtonId());
    }

    @Test
    public void filterListPagesByTwentyAndStopsOnShortPage() throws Exception {
        // Ten extra male 都市 stories push the ranking list past one page.
        addStories(10, "男", "都市", "新故事");
        MainActivity main = mainOnTab(1);
        ViewPager vp = main.findViewById(R.id.vp_main);
        click(((ViewGroup) main.findViewById(R.id.tab_main)).getChildAt(1));
        click(((TabPagerAdapter) vp.getAdapter()).getFragment(1).getView().findViewById(R.id.tv_rank));
        StoryFilterActivity filter = next(main);
        View root = filter.getWindow().getDecorView();
        waitUntil(() -> count(root, R.id.rv) == 20);
        assertEquals("万古神帝诀", itemName(filter.findViewById(R.id.rv), 0));

        scrollToEnd(filter);
        // 26 is 20 from page 1 plus 6 from page 2, and a page shorter than 20 is expected to end
        // paging.
        waitUntil(() -> count(root, R.id.rv) == 26);
        // Page 2 held 6: no page 3 is asked for, even once more stories exist.
        addStories(20, "男", "都市", "更新故事");
        scrollToEnd(filter);
        // A fixed wait, not waitUntil, because the expected count is the one already shown.
        settle(500);
        assertEquals(26, count(root, R.id.rv));

        pullToRefresh(root);
        // A refresh starts again from page 1, so the count falls back to 20 even though more
        // stories now exist.
        waitUntil(() -> count(root, R.id.rv) == 20);
    }

    @Test
    public void categoryGridOpensSubListWithStatusAndSort() throws Exception {
        // All 20 added stories have status 连载中, so they lengthen the 玄幻 list but cannot pass the
        // 完本 filter below.
        addStories(20, "女", "玄幻", "玄幻新篇");
        // Categories are fetched and saved before tab 2 opens; its grid, in the fragment tagged 2,
        // is then expected to list 8 of them, 都市 first and 玄幻 second.
        CategoryStore.getInstance().saveAllCategories(
                HttpRequest.getInstance().getApiService().getStoryCategory().blockingFirst().getResults());
        MainActivity main = mainOnTab(2);
        RecyclerView grid = main.getSupportFragmentManager().findFragmentByTag("2").getView().findViewById(R.id.rv);
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals("都市", itemName(grid, 0));
        click(grid.findViewHolderForAdapterPosition(1).itemView);
        CategorySubActivity sub = next(main);
        View root = sub.getWindow().getDecorView();
        assertEquals("玄幻", sub.getIntent().getStringExtra("type"));
        waitUntil(() -> count(root, R.id.rv) == 20);
        assertEquals("万古神帝诀", itemName(sub.findViewById(R.id.rv), 0));
        scrollToEnd(sub);
        // Page 1 holds 20 and page 2 the remaining 4, giving 24.
        waitUntil(() -> count(root, R.id.rv) == 24);

        click(((ViewGroup) sub.findViewById(R.id.rg_sort)).getChildAt(1)); // 按更新
        // The && keeps itemName from running before 20 rows exist; the new sort is expected to
        // reload page 1 with a different top story.
        waitUntil(() -> count(root, R.id.rv) == 20 && !"万古神帝诀".equals(itemName(sub.findViewById(R.id.rv), 0)));
        click(((ViewGroup) sub.findViewById(R.id.rg_status)).getChildAt(2)); // 完本
        // 完本 leaves a single story, 九天星辰诀.
        waitUntil(() -> count(root, R.id.rv) == 1);
        assertEquals("九天星辰诀", itemName(sub.findViewById(R.id.rv), 0));
    }

    @Test
    public void searchShowsSortedResultsAndKeepsHistory() {
        SearchActivity search = launch(SearchActivity.class);
        View root = search.getWindow().getDecorView();
        EditText input = search.findViewById(R.id.sb_input);
        input.setText("城");
        click(search.findViewById(R.id.sb_search));
        waitUntil(() -> count(root, R.id.rv) == 1);
        // While results show, the history block is expected to be hidden, and the search is
        // expected to record the string onEvent search {name=城} in events().
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());
        assertTrue(events().contains("onEvent search {name=城}"));

        input.setText("的");
        click(search.findViewById(R.id.sb_search));
        waitUntil(() -> count(root, R.id.rv) == 7);
        // Shorter titles first: the store order starts with 星河尽头的灯塔 (7 characters).
        assertEquals(6, itemName(search.findViewById(R.id.rv), 0).length());

        // Clearing the input is expected to show history again, latest query 的 first, then 城 at
        // row 1.
        click(search.findViewById(R.id.sb_clear));
        RecyclerView history = search.findViewById(R.id.rv_history);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_history).getVisibility());
        assertEquals("的", itemName(history, 0));
        assertEquals(2, history.getAdapter().getItemCount());
        // Tapping the 城 entry is expected to fill the input and run that search again.
        click(history.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("城", input.getText().toString());
        waitUntil(() -> count(root, R.id.rv) == 1);

        click(search.findViewById(R.id.sb_clear));
        // The list is looked up again after clearing, and row 0 is brought into view so its view
        // holder exists for the delete tap.
        history = search.findViewById(R.id.rv_history);
        itemName(history, 0);
        click(history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete));
        // Only 城 remains, so row 0 was still 的: searching 城 again from history is not expected to
        // move it to the front.
        assertEquals(Arrays.asList("城"), SearchHistory.getInstance().getSearchHistory());
        assertEquals(1, history.getAdapter().getItemCount());
        // The clear-all button is expected to empty both the shown list and the stored history.
        click(search.findViewById(R.id.iv_delete_history));
        assertEquals(0, history.getAdapter().getItemCount());
        assertTrue(SearchHistory.getInstance().getSearchHistory().isEmpty());
    }

    @Test
    public void searchLoadsTheNextPage() throws Exception {
        // 45 titles containing 长夜 give a full first page of 40 and a second of 5; the counts
        // assume no seeded title contains 长夜.
        addStories(45, "男", "都市", "长夜");
        SearchActivity search = launch(SearchActivity.class);
        ((EditText) search.findViewById(R.id.sb_input)).setText("长夜");
        click(search.findViewById(R.id.sb_search));
        View root = search.getWindow().getDecorView();
        waitUntil(() -> count(root, R.id.rv) == 40);
        scrollToEnd(search);
        waitUntil(() -> count(root, R.id.rv) == 45);
    }

    /**
     * Builds a category with nothing but a name, as the tests pass to saveReadPrefer.
     */
    private static StoryCategory category(String name) {
        StoryCategory c = new StoryCategory();
        c.setName(name);
        return c;
    }
}
