/*
 * Holds one app update record as plain bean state on BaseEntity: a channel, a numeric version and
 * its display name, release notes, a file URL, qqKey and a force flag. Every getter and setter
 * passes values straight through with no checks.
 */
package com.daldania.story.entity;

public class AppUpdateInfo extends BaseEntity {
    private String channel;
    private String versionName;
    private String updateInfo;
    private String fileUrl;
    private String qqKey;
    /**
     * Primitive int, so it reads 0 until setVersion runs; versionName carries the separate text
     * form.
     */
    private int version;
    /**
     * Primitive boolean, so it stays false unless setForceUpdate(true) is called.
     */
    private boolean forceUpdate;

    public String getChannel() {
        return channel;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getQqKey() {
        return qqKey;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public int getVersion() {
        return version;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setQqKey(String qqKey) {
        this.qqKey = qqKey;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

}
