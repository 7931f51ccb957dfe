/*
 * Checks how CategoryStore keeps the full category list and the read preference. Lists saved
 * through the singleton come back ordered by descending index, and stored text that is not JSON
 * gives an empty list. AppTest clears the singleton before each test, so each test starts from an
 * empty store.
 */
package com.daldania.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.daldania.story.ad.CategoryStore;
import com.daldania.story.entity.StoryCategory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class CategoryStoreTest extends AppTest {

    /**
     * Builds categories named "c" plus each index, in the order given, so any reordering by the
     * store shows in the result.
     */
    private static ArrayList<StoryCategory> categories(int... indexes) {
        ArrayList<StoryCategory> list = new ArrayList<>();
        for (int i : indexes) {
            StoryCategory c = new StoryCategory();
            c.setName("c" + i);
            c.setIndex(i);
            list.add(c);
        }
        return list;
    }

    private static List<String> names(List<StoryCategory> list) {
        List<String> names = new ArrayList<>();
        for (StoryCategory c : list) {
            names.add(c.getName());
        }
        return names;
    }

    @Test
    public void categoriesAndPreferenceAreKeptSortedByIndex() {
        CategoryStore store = CategoryStore.getInstance();
        assertTrue(store.getAllCategories().isEmpty());
        assertTrue(store.getReadPrefer().isEmpty());

        store.saveAllCategories(categories(2, 8, 5));
        store.saveReadPrefer(categories(1, 3));
        // Indexes 2, 8 and 5 come back as c8, c5, c2, highest index first; each list is ordered on
        // its own.
        assertEquals(List.of("c8", "c5", "c2"), names(store.getAllCategories()));
        assertEquals(List.of("c3", "c1"), names(store.getReadPrefer()));
    }

    @Test
    public void unreadableStoredCategoriesGiveEmptyList() {
        // Writes the key the store reads under the "config" preferences; commit makes the value
        // visible before the singleton is first created.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)
                .edit().putString("all_category", "not json").commit();
        assertTrue(CategoryStore.getInstance().getAllCategories().isEmpty());
    }
}
