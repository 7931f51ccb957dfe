/*
 * Runs HttpRequest's list queries against the seed data and checks counts and orders, blocking on
 * the first emission of each Observable. names and recNames reduce the results to story names, the
 * latter prefixed with the recommendation type, so whole orderings can be compared. The main
 * recommendation count also depends on the read preference saved in CategoryStore.
 */
package com.daldania.story;

import static org.junit.Assert.assertEquals;

import com.daldania.story.ad.CategoryStore;
import com.daldania.story.entity.ListResponse;
import com.daldania.story.entity.Story;
import com.daldania.story.entity.StoryCategory;
import com.daldania.story.entity.StoryRec;
import com.daldania.story.net.HttpRequest;

import io.reactivex.Observable;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The queries HttpRequest builds for the store, filter, category and search lists, on the seed data. */
public class StoreQueryTest extends AppTest {

    private static final HttpRequest HTTP = HttpRequest.getInstance();

    private static List<String> names(Observable<ListResponse<Story>> request) {
        List<String> names = new ArrayList<>();
        for (Story s : request.blockingFirst().getResults()) {
            names.add(s.getName());
        }
        return names;
    }

    private static List<String> recNames(Observable<ListResponse<StoryRec>> request) {
        List<String> names = new ArrayList<>();
        for (StoryRec r : request.blockingFirst().getResults()) {
            // Each entry reads "type:name", taken from the story embedded in the recommendation.
            names.add(r.getRecType() + ":" + r.getStory().getName());
        }
        return names;
    }

    @Test
    public void mainRecListFollowsGenderAndReadPreference() {
        List<String> male = recNames(HTTP.getMainRecList("男频"));
        assertEquals(13, male.size());
        assertEquals("本周大热榜:万古神帝诀", male.get(0)); // highest index first, story embedded
        List<String> female = recNames(HTTP.getMainRecList("女频"));
        assertEquals(12, female.size());
        assertEquals("本周大热榜:长安月下", female.get(0));

        ArrayList<StoryCategory> prefer = new ArrayList<>();
        for (String name : new String[]{"玄幻", "历史"}) {
            StoryCategory c = new StoryCategory();
            c.setName(name);
            prefer.add(c);
        }
        // With two preferred categories saved, the male recommendation list drops from 13 entries
        // to 6.
        CategoryStore.getInstance().saveReadPrefer(prefer);
        assertEquals(6, recNames(HTTP.getMainRecList("男频")).size());
    }

    @Test
    public void storyByTitleSortsAndFiltersEachLabel() {
        List<String> rank = names(HTTP.getStoryByTitle(1, "男频", "排行榜"));
        assertEquals(16, rank.size());
        assertEquals(List.of("万古神帝诀", "剑破苍穹", "九天星辰诀"), rank.subList(0, 3));
        // All 16 ranked stories fit on page 1, so page 2 is empty.
        assertEquals(0, names(HTTP.getStoryByTitle(2, "男频", "排行榜")).size());

        List<String> complete = names(HTTP.getStoryByTitle(1, "男频", "完结精品"));
        assertEquals(6, complete.size());
        assertEquals("青云剑歌", complete.get(0)); // latest update among the finished 男 stories

        List<String> fresh = names(HTTP.getStoryByTitle(1, "女频", "新书"));
        assertEquals(14, fresh.size());
        assertEquals("雾港谜案", fresh.get(0)); // newest 女 story
    }

    @Test
    public void storyListCombinesCategoryStatusSortAndPage() {
        List<String> all = names(HTTP.getStoryList(1, "全部", "按热度", "全部"));
        assertEquals(20, all.size());
        assertEquals("万古神帝诀", all.get(0));
        // Page 1 holds 20 and page 2 the remaining 10, so 30 stories match with no filter.
        assertEquals(10, names(HTTP.getStoryList(2, "全部", "按热度", "全部")).size());

        List<String> finished = names(HTTP.getStoryList(1, "完本", "新上架", "全部"));
        assertEquals(12, finished.size());
        assertEquals("雾港谜案", finished.get(0));
        // One category sorted by update gives these four in this order.
        assertEquals(List.of("剑破苍穹", "九天星辰诀", "万古神帝诀", "荒域剑主"),
                names(HTTP.getStoryList(1, "全部", "按更新", "玄幻")));
        assertEquals(List.of("九天星辰诀"), names(HTTP.getStoryList(1, "完本", "按热度", "玄幻")));
    }

    @Test
    public void searchByKeyPagesByFortyAndMatchesLiterally() {
        assertEquals(List.of("三国之烽火连城"), names(HTTP.getStoryListByKey(1, "城")));
        // Seven titles match, all on page 1, so page 2 is empty.
        assertEquals(7, names(HTTP.getStoryListByKey(1, "的")).size());
        assertEquals(0, names(HTTP.getStoryListByKey(2, "的")).size());
        // The dot finds no title, so the key is not used as a pattern wildcard.
        assertEquals(0, names(HTTP.getStoryListByKey(1, ".")).size());
    }

    @Test
    public void storyRecByTypeAscendingIndex() {
        // In both calls the result count equals the second argument, with results in ascending
        // index order.
        assertEquals(List.of("书架:星河尽头的灯塔"), recNames(HTTP.getStoryRec("书架", 1)));
        assertEquals(List.of("实时热搜:重生之商业帝国", "实时热搜:仙途渺渺"), recNames(HTTP.getStoryRec("实时热搜", 2)));
    }
}
