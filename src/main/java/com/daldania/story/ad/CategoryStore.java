/*
 * Caches two category lists as Gson JSON in the shared "config" preferences: the full category
 * list and the reading-preference list. Each save replaces the whole stored list. Each read
 * returns a new list sorted by index, highest first, and returns an empty list when nothing is
 * stored or the JSON fails to parse. Exceptions are swallowed, so a failed save leaves the earlier
 * value in place.
 */
package com.daldania.story.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daldania.story.constants.AppKeeper;
import com.daldania.story.entity.StoryCategory;

import java.util.ArrayList;
import java.util.Collections;

public class CategoryStore {

    /**
     * Created lazily with double-checked locking. volatile makes the fully built instance visible
     * to other threads.
     */
    private volatile static CategoryStore instance;
    private final SharedPreferences prefs;

    private CategoryStore() {
        prefs = AppKeeper.getApp().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static CategoryStore getInstance() {
        if (instance == null) {
            synchronized (CategoryStore.class) {
                if (instance == null) {
                    instance = new CategoryStore();
                }
            }
        }
        return instance;
    }

    public void saveAllCategories(ArrayList<StoryCategory> categories) {
        try {
            String json = new Gson().toJson(categories);
            // apply() writes asynchronously, but reads through the same preferences object see the
            // new value at once.
            prefs.edit().putString("all_category", json).apply();
        } catch (Exception ignored) {
        }
    }

    public ArrayList<StoryCategory> getAllCategories() {
        ArrayList<StoryCategory> categories = null;
        try {
            String json = prefs.getString("all_category", null);
            if (json != null) {
                categories = new Gson().fromJson(json, new TypeToken<ArrayList<StoryCategory>>() {
                }.getType());
            }
        } catch (Exception ignored) {
        }
        if (categories == null) {
            categories = new ArrayList<>();
        }
        // Sorted by getIndex() in descending order, so indexes 1, 5, 3 come back as 5, 3, 1. The
        // stored JSON keeps its original order.
        Collections.sort(categories, (o1, o2) ->
                Integer.compare(o2.getIndex(), o1.getIndex()));
        return categories;
    }

    public void saveReadPrefer(ArrayList<StoryCategory> categories) {
        try {
            String json = new Gson().toJson(categories);
            prefs.edit().putString("read_prefer", json).apply();
        } catch (Exception ignored) {
        }
    }

    public ArrayList<StoryCategory> getReadPrefer() {
        ArrayList<StoryCategory> categories = null;
        try {
            String json = prefs.getString("read_prefer", null);
            if (json != null) {
                categories = new Gson().fromJson(json, new TypeToken<ArrayList<StoryCategory>>() {
                }.getType());
            }
        } catch (Exception ignored) {
        }

        if (categories == null) {
            categories = new ArrayList<>();
        }

        Collections.sort(categories, (o1, o2) ->
                Integer.compare(o2.getIndex(), o1.getIndex()));
        return categories;
    }

}
