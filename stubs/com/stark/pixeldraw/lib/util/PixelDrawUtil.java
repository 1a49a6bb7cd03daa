// Stand-in for the maker's pixel draw library (not served): a picture sampled into cells.
package com.stark.pixeldraw.lib.util;

import android.graphics.Bitmap;

import com.stark.pixeldraw.lib.view.PixelCell;

public class PixelDrawUtil {

    // The last three arguments go unused.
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
