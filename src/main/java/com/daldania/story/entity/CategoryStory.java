/*
 * Pairs a category name with a list of Story objects. The setter keeps the given ArrayList
 * reference itself, so later changes to that list show through getStoryList.
 */
package com.daldania.story.entity;

import java.util.ArrayList;

public class CategoryStory extends BaseEntity {
    private String category;
    private ArrayList<Story> storyList;

    public String getCategory() {
        return category;
    }

    public ArrayList<Story> getStoryList() {
        return storyList;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setStoryList(ArrayList<Story> storyList) {
        this.storyList = storyList;
    }

}
