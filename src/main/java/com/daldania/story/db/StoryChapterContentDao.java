/*
 * Room reads and writes one cached text per chapter link.
 */
package com.daldania.story.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.daldania.story.entity.StoryChapterContent;

/**
 * Cached chapter text, keyed by the chapter's link.
 */
@Dao
public interface StoryChapterContentDao {
    /**
     * Returns null when nothing is cached for that link.
     */
    @Query("SELECT * FROM StoryChapterContent WHERE chapterLink = :chapterLink")
    StoryChapterContent findOne(String chapterLink);

    /**
     * Saving the same link again replaces its stored text.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(StoryChapterContent content);
}
