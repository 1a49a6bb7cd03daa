// Stand-in for the maker's pixel draw library (not served).
package com.stark.pixeldraw.lib.view;

public enum PixelDrawMode {
    PEN, ERASE
}
