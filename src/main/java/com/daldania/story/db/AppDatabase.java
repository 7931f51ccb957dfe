package com.daldania.story.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.daldania.story.constants.AppKeeper;
import com.daldania.story.entity.Story;
import com.daldania.story.entity.StoryChapter;
import com.daldania.story.entity.StoryChapterContent;

/**
 * The app's one database: shelf and history stories, chapter lists and cached chapter text.
 * Screens query it on the main thread, so that is allowed.
 */
@Database(entities = {Story.class, StoryChapter.class, StoryChapterContent.class}, version = 1,
        exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static final String DB_NAME = "story.db";

    private static AppDatabase appDatabase;

    /**
     * Call once after AppKeeper.init.
     */
    public static void init() {
        appDatabase = Room.databaseBuilder(AppKeeper.getApp(), AppDatabase.class, DB_NAME)
                .allowMainThreadQueries()
                .build();
    }

    public static AppDatabase getAppDatabase() {
        return appDatabase;
    }

    public abstract StoryDao getStoryDao();

    public abstract StoryChapterDao getStoryChapterDao();

    public abstract StoryChapterContentDao getStoryChapterContentDao();
}
