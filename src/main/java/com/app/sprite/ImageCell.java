/*
 * Holds one frame with its width and height for CellList. clear drops only the frame reference and
 * keeps the dimensions.
 */
package com.app.sprite;

import com.app.graphics.Frame;

class ImageCell
{
    Frame image;
    int width;
    int height;

    public void set(Frame image, int w, int h)
    {
        this.image = image;
        this.width = w;
        this.height = h;
    }

    public void clear()
    {
        this.image = null;
    }

    public Frame getImage()
    {
        return image;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }
}
