/*
 * Checks the SearchHistory singleton: newest searches first, at most ten kept, empty and repeated
 * keys not added twice, and single delete and clear-all.
 */
package com.daldania.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daldania.story.ad.SearchHistory;

import org.junit.Test;

import java.util.List;

public class SearchHistoryTest extends AppTest {

    @Test
    public void keepsTenNewestWithoutDuplicates() {
        SearchHistory history = SearchHistory.getInstance();
        for (int i = 0; i < 12; i++) {
            history.saveSearch("k" + i);
        }
        // An empty key is not stored, so the count stays at ten.
        history.saveSearch("");
        // A repeated key moves to the front instead of being added again: after k0 to k11 the kept
        // ten are k11 down to k2, and k5 moving up gives k5, k11, k10, k9, k8, k7, k6, k4, k3, k2,
        // so k2 stays at index 9.
        history.saveSearch("k5");
        List<String> saved = history.getSearchHistory();
        assertEquals(10, saved.size());
        assertEquals(List.of("k5", "k11", "k10", "k9"), saved.subList(0, 4));
        assertEquals("k2", saved.get(9));
    }

    @Test
    public void deletesOneAndClearsAll() {
        SearchHistory history = SearchHistory.getInstance();
        history.saveSearch("a");
        history.saveSearch("b");
        history.deleteSearch("a");
        assertEquals(List.of("b"), history.getSearchHistory());
        history.clearSearchHistory();
        assertTrue(history.getSearchHistory().isEmpty());
    }
}
