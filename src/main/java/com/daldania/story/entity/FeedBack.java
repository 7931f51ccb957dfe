package com.daldania.story.entity;

/**
 * App feedback: what the user wrote and how to reach them.
 */
public class FeedBack extends BaseEntity {
    private String content;
    private String contact;

    public String getContact() {
        return contact;
    }

    public String getContent() {
        return content;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
