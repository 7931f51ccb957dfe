/*
 * Describes one chapter of a story as a Room table row keyed by its link. It carries the chapter
 * name, its index, content and the owning story's name, link and author. A StoryChapterContent
 * object rides along only in memory: Room skips it, so an instance read back from the database
 * holds the empty object from the field initializer until setBookContentBean replaces it.
 */
package com.daldania.story.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity
public class StoryChapter extends BaseEntity {
    /**
     * Room refuses a null key, and two chapters with the same link map to the same row.
     */
    @PrimaryKey
    @NonNull
    private String link;
    private String chapterName;
    /**
     * Primitive int, so a chapter whose index was never set reports 0.
     */
    private int chapterIndex;
    private String content;
    private String storyName;
    private String storyLink;
    private String storyAuthor;

    @Ignore
    private StoryChapterContent bookContentBean = new StoryChapterContent();

    public StoryChapterContent getBookContentBean() {
        return bookContentBean;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public String getStoryAuthor() {
        return storyAuthor;
    }

    @NonNull
    public String getStoryLink() {
        return storyLink;
    }

    public String getStoryName() {
        return storyName;
    }

    public void setBookContentBean(StoryChapterContent bookContentBean) {
        this.bookContentBean = bookContentBean;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setStoryAuthor(String storyAuthor) {
        this.storyAuthor = storyAuthor;
    }

    public void setStoryLink(@NonNull String storyLink) {
        this.storyLink = storyLink;
    }

    public void setStoryName(String storyName) {
        this.storyName = storyName;
    }

}
