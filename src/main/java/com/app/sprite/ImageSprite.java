/*
 * An animated widget that draws a single frame stretched over its screen rectangle. The
 * three-argument constructor loads the frame and sizes the sprite to it, while the five-argument
 * one uses the given size and does not load. recycle unloads the frame, but dispose only drops the
 * reference, so after dispose recycle has no frame left to unload.
 */
package com.app.sprite;

import com.app.graphics.Canvas;
import com.app.graphics.Frame;

public class ImageSprite extends AnimatedWidget
{
    private Frame image;
    
    public ImageSprite(Frame image, float vx, float vy)
    {
        super(vx, vy, 1.f, 1.f);
        this.image = image;
        // The frame is loaded before its width and height are read for the bounds.
        image.load();
        // Sized to the image and centered on (vx, vy)
        setBounds(vx - image.width / 2.0F, vy - image.height / 2.0F, image.width, image.height);
    }

    public ImageSprite(Frame image, float vx, float vy, float w, float h)
    {
        super(vx, vy, w, h);
        this.image = image;
    }

    @Override
    public void drawContent(Canvas g)
    {
        Rect2 baseBounds = getScreenRect();
        g.drawImage(image, baseBounds.x, baseBounds.y, baseBounds.width, baseBounds.height,
                0, 0.0F, 0.0F,
                1E08F, 1E08F);
    }

    @Override
    public void dispose()
    {
        this.image = null;
        super.dispose();
    }

    @Override
    public void recycle()
    {
        if (image != null)
        {
            image.unload();
        }
        super.recycle();
    }
}
