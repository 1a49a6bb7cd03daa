// Stand-in for the maker's pixel draw library (not served): a cell, color 0 is blank.
package com.stark.pixeldraw.lib.view;

public class PixelCell {

    public int color;
    public int colorNum;

    public PixelCell(int color, int colorNum) {
        this.color = color;
        this.colorNum = colorNum;
    }

    public PixelCell copy() {
        return new PixelCell(color, colorNum);
    }
}
