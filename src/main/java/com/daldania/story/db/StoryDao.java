/*
 * Declares the Room queries and writes for the Story table. Two flags split its rows: shelf and
 * history lists come newest finalDate first, and getCacheStory returns the rows with neither flag
 * set.
 */
package com.daldania.story.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.daldania.story.entity.Story;

import java.util.List;

@Dao
public interface StoryDao {
    @Query("SELECT * FROM Story where inShelf = 1 order by finalDate desc")
    List<Story> findShelf();

    @Query("SELECT * FROM Story where inHistory = 1 order by finalDate desc")
    List<Story> findHistory();

    @Query("SELECT * FROM Story where inShelf = 0")
    List<Story> getStoryNotInShelf();

    @Query("SELECT * FROM Story where inShelf = 0 and inHistory = 0")
    List<Story> getCacheStory();

    @Query("SELECT * FROM Story")
    List<Story> findAll();

    @Query("SELECT * FROM Story WHERE link = :link")
    Story findOne(String link);

    /**
     * REPLACE overwrites a row with the same key instead of failing on the conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Story story);

    @Update
    void update(Story story);

    @Delete
    void delete(Story story);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertList(List<Story> stories);

    @Delete
    void deleteList(List<Story> stories);

    @Query("DELETE FROM Story")
    void deleteAll();
}
