/*
 * A fixed-capacity list of image cells, filled in order by add and read back by index. Each cell
 * holds a frame and the width and height given with it.
 */
package com.app.sprite;

import com.app.graphics.Frame;

public class CellList
{
    ImageCell[] cells;
    int count;

    public CellList(int size)
    {
        cells = new ImageCell[size];
        count = 0;
    }

    public void clear()
    {
        if (cells != null)
        {
            for (int i = 0; i < cells.length; i++)
            {
                if (cells[i] != null)
                {
                    cells[i].clear();
                    cells[i] = null;
                }
            }
            // clear releases the array itself, so add and the getters must not be called on this
            // list afterwards.
            cells = null;
        }
    }

    public void add(Frame image, int w, int h)
    {
        // Adds past the capacity are dropped silently, so count never exceeds the size given to
        // the constructor.
        if (count < cells.length)
        {
            cells[count] = new ImageCell();
            cells[count].set(image, w, h);
            count++;
        }
    }

    /**
     * The index must be below count, because the getters do no range check.
     */
    public Frame getImage(int index)
    {
        return cells[index].getImage();
    }

    public int getWidth(int index)
    {
        return cells[index].getWidth();
    }

    public int getHeight(int index)
    {
        return cells[index].getHeight();
    }
}
