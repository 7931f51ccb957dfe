/*
 * Ties one Story to a recommendation type string; MainPageFragment buckets records by that string
 * and skips records whose story is null.
 */
package com.daldania.story.entity;

public class StoryRec extends BaseEntity {
    private String recType;
    private Story story;

    public String getRecType() {
        return recType;
    }

    public Story getStory() {
        return story;
    }

    public void setRecType(String recType) {
        this.recType = recType;
    }

    public void setStory(Story story) {
        this.story = story;
    }

}
