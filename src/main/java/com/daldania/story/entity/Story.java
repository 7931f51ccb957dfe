/*
 * Holds one story's descriptive details together with its local reading state in one Room row, one
 * row per link. The shelf and history flags, the reading position, the last-read time and the last
 * chapter's name sit beside the descriptive fields, so one object can be stored and later updated
 * in place as reading goes on. The getters and setters only store and return values. Link is the
 * only field Room needs to be non-null, because it is the primary key.
 */
package com.daldania.story.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A story from the backend, also the Room row behind the shelf and the read history, keyed by
 * link (the story's page on its site), which must be non-null before insert.
 */
@Entity
public class Story extends BaseEntity {
    /**
     * Stories with the same link map to the same row, so the link, not objectId, identifies a
     * story locally.
     */
    @PrimaryKey
    @NonNull
    private String link;
    private String type;
    private String status;
    private String name;
    /**
     * The score and hot values are plain ints, so they read 0 when they were never set.
     */
    private int score;
    private int hot;
    private String image;
    private String author;
    private String desc;
    private String newest;
    /**
     * The time is a long that stays 0 until it is set.
     */
    private long newestTime;
    /**
     * The two flags are independent, so one row can be on the shelf and in the history at once,
     * and both start false.
     */
    private boolean inShelf;
    private boolean inHistory;
    /**
     * Index of the chapter being read and the page inside it.
     */
    private int durChapter;
    /**
     * Both position fields start at 0. ChapterListView treats durChapter as a position in the
     * ascending chapter list, so 0 is the first chapter there.
     */
    private int durChapterPage;
    /**
     * Time of the last read, in milliseconds; the shelf and history are ordered by it.
     */
    private long finalDate;
    /**
     * This is the name stored alongside finalDate for the last read.
     */
    private String finalChapterName;

    public String getAuthor() {
        return author;
    }

    public String getDesc() {
        return desc;
    }

    public int getDurChapter() {
        return durChapter;
    }

    public int getDurChapterPage() {
        return durChapterPage;
    }

    public String getFinalChapterName() {
        return finalChapterName;
    }

    public long getFinalDate() {
        return finalDate;
    }

    public int getHot() {
        return hot;
    }

    public String getImage() {
        return image;
    }

    @NonNull
    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getNewest() {
        return newest;
    }

    public long getNewestTime() {
        return newestTime;
    }

    public int getScore() {
        return score;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public boolean isInHistory() {
        return inHistory;
    }

    public boolean isInShelf() {
        return inShelf;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDurChapter(int durChapter) {
        this.durChapter = durChapter;
    }

    public void setDurChapterPage(int durChapterPage) {
        this.durChapterPage = durChapterPage;
    }

    public void setFinalChapterName(String finalChapterName) {
        this.finalChapterName = finalChapterName;
    }

    public void setFinalDate(long finalDate) {
        this.finalDate = finalDate;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInHistory(boolean inHistory) {
        this.inHistory = inHistory;
    }

    public void setInShelf(boolean inShelf) {
        this.inShelf = inShelf;
    }

    public void setLink(@NonNull String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewest(String newest) {
        this.newest = newest;
    }

    public void setNewestTime(long newestTime) {
        this.newestTime = newestTime;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

}
