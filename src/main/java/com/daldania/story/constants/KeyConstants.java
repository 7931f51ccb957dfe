package com.daldania.story.constants;

/**
 * Ad SDK keys. These are placeholders; put the real ids in before a release.
 */
public class KeyConstants {

    /**
     * Tencent GDT ads.
     */
    public static class GDT {
        public static final String APP_ID = "YOUR_GDT_APP_ID";
        public static final String AD_SPLASH_ID = "YOUR_GDT_AD_SPLASH_ID";
        public static final String AD_IMAGE_TEXT_ID = "YOUR_GDT_AD_IMAGE_TEXT_ID";
    }

    /**
     * ByteDance CSJ ads.
     */
    public static class CSJ {
        public static final String APP_ID = "YOUR_CSJ_APP_ID";
        public static final String AD_SPLASH_ID = "YOUR_CSJ_AD_SPLASH_ID";
        public static final String AD_IMAGE_TEXT_ID = "YOUR_CSJ_AD_IMAGE_TEXT_ID";
    }
}
