/*
 * Sends Umeng analytics events with string attributes: a story added to the shelf, a search
 * keyword, and an ad impression tagged with its network and placement. Each method builds a
 * HashMap and calls MobclickAgent.onEvent with the application from AppKeeper. Exceptions are
 * caught, so a tracking failure does not reach the caller.
 */
package com.daldania.story.ad;

import com.daldania.story.constants.AppKeeper;
import com.daldania.story.entity.Story;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class StatsEvents {

    public static void trackAddToShelf(Story story) {
        if (story == null) {
            return;
        }
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("link", story.getLink());
            map.put("story", story.getName());
            map.put("author", story.getAuthor());
            map.put("type", story.getType());
            MobclickAgent.onEvent(AppKeeper.getApp(),
                    "addStory2Shelf",
                    map);
        } catch (Exception ignored) {
        }
    }

    public static void trackSearch(String keyword) {
        try {
            HashMap<String, String> data = new HashMap<>();
            data.put("name", keyword);
            MobclickAgent.onEvent(AppKeeper.getApp(), "search", data);
        } catch (Exception ignored) {
        }
    }

    /**
     * As AdHelper calls it, target is "gdt" or "csj" and type is "splash" or "gap".
     */
    public static void trackAdShow(String target, String type) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("source", target);
            map.put("type", type);
            MobclickAgent.onEvent(AppKeeper.getApp(), "showAd", map);
        } catch (Exception ignored) {
        }
    }
}
