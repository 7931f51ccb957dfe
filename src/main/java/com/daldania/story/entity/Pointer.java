package com.daldania.story.entity;

/**
 * LeanCloud's reference to another object: serialized as
 * {"__type":"Pointer","className":…,"objectId":…}.
 */
public class Pointer extends BaseEntity {

    public Pointer(String className, String objectId) {
        set__type("Pointer");
        setClassName(className);
        setObjectId(objectId);
    }

}
