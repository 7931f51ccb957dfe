/*
 * Keeps up to ten recent search keywords, newest first, as a JSON array under "history" in a
 * separate "search_history" preferences file. Each change reads the array, edits it in memory and
 * writes the whole array back. Any exception, including unreadable JSON, is swallowed, and the
 * stored history is left unchanged.
 */
package com.daldania.story.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daldania.story.constants.AppKeeper;
import com.daldania.story.util.StringUtils;
import com.daldania.story.util.CollectionUtils;

import java.util.ArrayList;

public class SearchHistory {

    private volatile static SearchHistory instance;
    private SharedPreferences prefs;

    private SearchHistory() {
        prefs = AppKeeper.getApp().getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }

    public static SearchHistory getInstance() {
        if (instance == null) {
            synchronized (SearchHistory.class) {
                if (instance == null) {
                    instance = new SearchHistory();
                }
            }
        }
        return instance;
    }

    public void saveSearch(String keyword) {
        try {
            if (StringUtils.isEmpty(keyword)) {
                return;
            }
            //load history
            String history = prefs.getString("history", "[]");
            ArrayList<String> list = new Gson().fromJson(history,
                    new TypeToken<ArrayList<String>>() {
                    }.getType());
            // Removing first and then inserting at 0 removes duplicates and moves a repeated
            // keyword to the front: [b, a] plus a becomes [a, b].
            list.remove(keyword);
            list.add(0, keyword);
            // Each call adds at most one entry, so dropping a single tail item keeps the cap. An
            // eleventh keyword pushes out the oldest one.
            if (list.size() > 10) {
                list.remove(list.size() - 1);
            }
            prefs.edit().putString("history", new Gson().toJson(list)).apply();
            Log.i("DDD", "saveSearchHistory: " + keyword);
        } catch (Exception ignored) {
        }
    }

    public void clearSearchHistory() {
        try {
            prefs.edit().remove("history").apply();
            Log.i("DDD", "deleteAllSearchHistory: ");
        } catch (Exception ignored) {
        }
    }

    public void deleteSearch(String keyword) {
        try {
            if (StringUtils.isEmpty(keyword)) {
                return;
            }
            String history = prefs.getString("history", "[]");
            ArrayList<String> list = new Gson().fromJson(history,
                    new TypeToken<ArrayList<String>>() {
                    }.getType());
            // Deleting a keyword that is not in the list leaves it unchanged, but the list is
            // still written back.
            list.remove(keyword);
            prefs.edit().putString("history", new Gson().toJson(list)).apply();
            Log.i("DDD", "deleteSearchHistory: " + keyword);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns a new list, never null. A missing or unreadable history yields an empty list.
     */
    public ArrayList<String> getSearchHistory() {
        ArrayList<String> result = new ArrayList<>();
        try {
            String history = prefs.getString("history", "[]");
            ArrayList<String> list = new Gson().fromJson(history,
                    new TypeToken<ArrayList<String>>() {
                    }.getType());
            if (!CollectionUtils.isEmpty(list)) {
                result.addAll(list);
            }
        } catch (Exception ignored) {
        }
        return result;
    }

}
