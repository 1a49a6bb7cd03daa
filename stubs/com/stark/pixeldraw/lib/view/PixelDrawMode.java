// Stand-in for the maker's pixel draw library (not served): what a touch does to a cell.
package com.stark.pixeldraw.lib.view;

public enum PixelDrawMode {
    PEN, ERASE
}
