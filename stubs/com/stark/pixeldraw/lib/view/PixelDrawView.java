// Stand-in for the maker's pixel draw view (not served): the drawing grid.
package com.stark.pixeldraw.lib.view;

import android.content.Context;
import android.graphics.*;
import android.util.AttributeSet;
import android.view.*;

import java.util.*;

public class PixelDrawView extends View {

    private PixelCell[] cells = new PixelCell[0];
    private int countOneRow = 1;
    private int curColor;
    private PixelDrawMode mode = PixelDrawMode.PEN;
    private boolean showGridLine = true;
    private boolean showColorNum = true;
    private final Deque<PixelCell[]> undoSteps = new ArrayDeque<>();
    private final Deque<PixelCell[]> redoSteps = new ArrayDeque<>();
    private final Paint paint = new Paint();

    public PixelDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setPixelDatas(PixelCell[] pixelCells, int pixelCountOneRow) {
        if (pixelCells != null) {
            cells = pixelCells;
            countOneRow = pixelCountOneRow;
            undoSteps.clear();
            redoSteps.clear();
            invalidate();
        }
    }

    public void setCurCellColor(int color) {
        curColor = color;
    }

    public void setPixelDrawMode(PixelDrawMode mode) {
        this.mode = mode;
    }

    public void setShowGridLine(boolean show) {
        showGridLine = show;
        invalidate();
    }

    public void setShowColorNum(boolean show) {
        showColorNum = show;
        invalidate();
    }

    public boolean canUndo() {
        return !undoSteps.isEmpty();
    }

    public boolean canRedo() {
        return !redoSteps.isEmpty();
    }

    public void undo() {
        step(undoSteps, redoSteps);
    }

    public void redo() {
        step(redoSteps, undoSteps);
    }

    private void step(Deque<PixelCell[]> from, Deque<PixelCell[]> to) {
        to.push(cells);
        cells = from.pop();
        invalidate();
    }

    private void startStep() {
        PixelCell[] copy = new PixelCell[cells.length];
        for (int i = 0; i < cells.length; i++) {
            copy[i] = cells[i].copy();
        }
        undoSteps.push(copy);
        redoSteps.clear();
    }

    public void clear() {
        startStep();
        for (PixelCell cell : cells) {
            cell.color = 0;
        }
        invalidate();
    }

    public Bitmap getDrawRetBitmap() {
        int side = Math.min(getWidth(), getHeight());
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    private float cellSize() {
        return (float) Math.min(getWidth(), getHeight()) / countOneRow;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startStep();
        }
        int column = (int) (event.getX() / cellSize());
        int index = (int) (event.getY() / cellSize()) * countOneRow + column;
        if (column >= 0 && column < countOneRow && index >= 0 && index < cells.length) {
            cells[index].color = mode == PixelDrawMode.PEN ? curColor : 0;
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = cellSize();
        Map<Integer, Integer> colorNums = new HashMap<>();
        paint.setTextSize(size / 2);
        for (int i = 0; i < cells.length; i++) {
            PixelCell cell = cells[i];
            float left = i % countOneRow * size;
            float top = i / countOneRow * size;
            if (cell.color != 0) {
                paint.setColor(cell.color);
                canvas.drawRect(left, top, left + size, top + size, paint);
                cell.colorNum = colorNums.computeIfAbsent(cell.color, c -> colorNums.size() + 1);
                if (showColorNum) {
                    paint.setColor(Color.GRAY);
                    canvas.drawText(String.valueOf(cell.colorNum), left + size / 2, top + size * 0.7f, paint);
                }
            }
        }
        paint.setColor(Color.LTGRAY);
        for (int i = 0; showGridLine && i <= countOneRow; i++) {
            canvas.drawLine(i * size, 0, i * size, countOneRow * size, paint);
            canvas.drawLine(0, i * size, countOneRow * size, i * size, paint);
        }
    }
}
