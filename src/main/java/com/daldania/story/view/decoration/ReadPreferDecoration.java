package com.daldania.story.view.decoration;

/**
 * Even 12dp gaps around and between the cells of the 3-column reading preference grid.
 */
public class ReadPreferDecoration extends CategoryDecoration {

    public ReadPreferDecoration() {
        super(3);
    }
}
