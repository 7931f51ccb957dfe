/*
 * Carries five string fields shared by every entity subclass, each with a plain getter and setter
 * and no checks, so any field stays null until set. Pointer fills __type, className and objectId
 * from its constructor, and subclasses add their own fields on top.
 */
package com.daldania.story.entity;

import java.io.Serializable;

/**
 * The fields LeanCloud puts on every object. Serializable, so entities can travel in Intents.
 */
public class BaseEntity implements Serializable {
    private String __type;
    private String className;
    private String objectId;
    /**
     * The timestamps are kept as the text received, and nothing here parses them.
     */
    private String createdAt;
    private String updatedAt;

    public String get__type() {
        return __type;
    }

    public String getClassName() {
        return className;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void set__type(String __type) {
        this.__type = __type;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

}
