/*
 * Plain holder for one settings row: an icon resource id, a middle text and a right text, all
 * public fields.
 */
package com.daldania.story.entity;

public class SettingItem {
    public int leftImgRes;
    public String midText;
    public String rightText;

    public SettingItem() {
    }

    /**
     * rightText stays null with this constructor until it is assigned directly.
     */
    public SettingItem(int leftImgRes, String midText) {
        this.leftImgRes = leftImgRes;
        this.midText = midText;
    }

}
