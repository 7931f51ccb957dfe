package com.daldania.story.entity;

import java.util.Objects;

/**
 * A story category. Two categories are equal when their names are, so lists parsed from JSON
 * apart can be compared with contains.
 */
public class StoryCategory extends BaseEntity {
    private String name;
    private String image;
    private int index;

    public String getImage() {
        return image;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof StoryCategory && Objects.equals(name, ((StoryCategory) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }

}
