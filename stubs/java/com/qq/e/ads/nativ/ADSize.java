// Stand-in for the GDT ad SDK written for this project, not the SDK.
package com.qq.e.ads.nativ;

/** The size of a native express ad, in dp. */
public class ADSize {
    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
