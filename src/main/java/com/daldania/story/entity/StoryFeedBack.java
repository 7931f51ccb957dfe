/*
 * Bundles one feedback report on BaseEntity: free text, a type string, a chapter number and a
 * Pointer to the story it concerns, all as plain pass-through bean fields.
 */
package com.daldania.story.entity;

public class StoryFeedBack extends BaseEntity {
    private String content;
    /**
     * Primitive int, so it reports 0 when never set.
     */
    private int durChapter;
    private Pointer story;
    private String type;

    public String getContent() {
        return content;
    }

    public int getDurChapter() {
        return durChapter;
    }

    public Pointer getStory() {
        return story;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDurChapter(int durChapter) {
        this.durChapter = durChapter;
    }

    public void setStory(Pointer story) {
        this.story = story;
    }

    public void setType(String type) {
        this.type = type;
    }

}
