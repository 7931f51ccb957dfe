/*
 * Room queries over stored chapters, each tied to its story by storyLink and ordered by
 * chapterIndex.
 */
package com.daldania.story.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.daldania.story.entity.StoryChapter;

import java.util.List;

@Dao
public interface StoryChapterDao {
    /**
     * A chapter whose link is already stored replaces the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(StoryChapter storyChapter);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertList(List<StoryChapter> storyChapterList);

    /**
     * Removes every chapter whose storyLink matches, leaving other stories' chapters in place.
     */
    @Query("DELETE FROM StoryChapter WHERE storyLink = :link")
    void deleteByStory(String link);

    @Query("SELECT * FROM StoryChapter WHERE storyLink = :link and chapterIndex = :index")
    StoryChapter findOne(String link, int index);

    /**
     * The story's chapters in reading order.
     */
    @Query("SELECT * FROM StoryChapter WHERE storyLink = :storyLink order by chapterIndex")
    List<StoryChapter> findList(String storyLink);

    /**
     * Spans all stories, so chapters of different stories interleave by index.
     */
    @Query("SELECT * FROM StoryChapter order by chapterIndex")
    List<StoryChapter> findAll();

    @Query("SELECT COUNT(*) FROM StoryChapter WHERE storyLink = :storyLink")
    int count(String storyLink);
}
