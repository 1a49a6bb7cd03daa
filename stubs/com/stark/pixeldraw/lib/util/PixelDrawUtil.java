// Stand-in for the maker's pixel draw library (not served): samples a picture into grid cells.
package com.stark.pixeldraw.lib.util;

import android.graphics.Bitmap;

import com.stark.pixeldraw.lib.view.PixelCell;

public class PixelDrawUtil {

    /**
     * Gives columns x rows cells, row by row, each of the picture's colour at that cell's place
     * (fully transparent places give blank cells), or null for no picture. This stand-in takes the
     * last three arguments as its caller passes them (1, 1, 0f) and does not use them.
     */
    public static PixelCell[] getPixelCell(Bitmap bitmap, int columns, int rows, int unusedX, int unusedY, float unusedF) {
        if (bitmap == null) {
            return null;
        }
        Bitmap small = Bitmap.createScaledBitmap(bitmap, columns, rows, false);
        PixelCell[] cells = new PixelCell[columns * rows];
        for (int i = 0; i < cells.length; i++) {
            int color = small.getPixel(i % columns, i / columns);
            cells[i] = new PixelCell(color >>> 24 == 0 ? 0 : color, 0);
        }
        return cells;
    }
}
