/*
 * Keeps a chapter's text as its own Room row keyed by chapterLink. lineSize and lineContent are
 * marked @Ignore, so they are held in memory only and come back as 0 and a fresh empty list
 * whenever Room builds the object.
 */
package com.daldania.story.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Entity
public class StoryChapterContent implements Serializable {
    @PrimaryKey
    @NonNull
    private String chapterLink; //对应StoryChapter的link
    private String content;

    @Ignore
    private float lineSize;
    @Ignore
    private List<String> lineContent = new ArrayList<>();

    public String getChapterLink() {
        return chapterLink;
    }

    public String getContent() {
        // Never returns null: an unset content yields an empty string, and stored text is trimmed
        // on the way out, so "  abc\n" comes back as "abc" while the field keeps the raw value.
        return content == null ? "" : content.trim();
    }

    public List<String> getLineContent() {
        return lineContent;
    }

    public float getLineSize() {
        return lineSize;
    }

    public void setChapterLink(String chapterLink) {
        this.chapterLink = chapterLink;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLineContent(List<String> lineContent) {
        this.lineContent = lineContent;
    }

    public void setLineSize(float lineSize) {
        this.lineSize = lineSize;
    }
}
