/*
 * A gauge entity that darkens its area except for a square window centred at (value, offset), and
 * animates that window toward target positions. setTarget and setLimit change the targets. Each
 * update moves value, offset and the window size (thickness) a fifth of the remaining distance
 * plus a fixed step, then clamps at the target. Once all three match, the window size pulses
 * around limit with a slower step, or, in auto-move mode, the gauge disposes itself. update and
 * draw are synchronized on the gauge, so a frame never reads half-updated values.
 */
package com.app.sprite;

import com.app.graphics.Canvas;
import com.app.graphics.Frame;
import com.app.util.HitTest;

public class Gauge extends Entity
{
    private Frame startImage;
    private Frame endImage;
    private float scale;

    private float value;
    private float offset;
    private float limit;

    private float targetValue;
    private float targetOffset;
    /**
     * The current window size, unscaled. It starts at three times the larger side, so the window
     * begins larger than the area and closes in toward limit.
     */
    private float thickness;
    /**
     * The target window size. It equals limit until the gauge settles, then alternates below and
     * above limit.
     */
    private float target;

    private GaugeListener listener;
    private boolean autoMove;
    /**
     * Set when all values reach their targets, which switches the fixed step from 1 to 0.3.
     * setTarget and setLimit clear it.
     */
    private boolean settled;

    public Gauge(float x, float y, float w, float h, float value, float offset, float limit,
                Frame s, Frame e, float scale, GaugeListener l)
    {
        super(x, y, w, h);

        this.value = value;
        this.targetValue = value;
        this.offset = offset;
        this.targetOffset = offset;
        this.thickness = (w > h) ? w*3 : h*3;
        this.limit = limit;
        this.target = limit;
        this.startImage = s;
        this.endImage = e;
        this.scale = scale;
        this.listener = l;
        this.autoMove = false;
        this.settled = false;
    }

    public void setTarget(float target, float offset)
    {
        this.targetValue = target;
        this.targetOffset = offset;
        this.settled = false;
    }

    public float getValue()
    {
        return value;
    }

    public float getOffset()
    {
        return offset;
    }

    public void setLimit(float limit)
    {
        this.limit = limit;
        this.target = limit;
        this.settled = false;
    }

    @Override
    public synchronized int update()
    {
        if (autoMove)
        {
            Rect2 baseBounds = getRect();
            this.target = (baseBounds.width > baseBounds.height) ? baseBounds.width*3 : baseBounds.height*3;
        }
        // Ease each value toward its target, more slowly once settled
        if (value > targetValue)
        {
            value += (targetValue - value) / 5;
            if (settled)
                value -= 0.3f;
            else
                value -= 1;
            if (value < targetValue)
                value = targetValue;
        }
        else if (value < targetValue)
        {
            value += (targetValue - value) / 5;
            if (settled)
                value += 0.3f;
            else
                value += 1;
            if (value > targetValue)
                value = targetValue;
        }
        if (offset > targetOffset)
        {
            offset += (targetOffset - offset) / 5;
            if (settled)
                offset -= 0.3f;
            else
                offset -= 1;
            if (offset < targetOffset)
                offset = targetOffset;
        }
        else if (offset < targetOffset)
        {
            offset += (targetOffset - offset) / 5;
            if (settled)
                offset += 0.3f;
            else
                offset += 1;
            if (offset > targetOffset)
                offset = targetOffset;
        }
        if (thickness > target)
        {
            thickness += (target - thickness) / 5;
            if (settled)
                thickness -= 0.3f;
            else
                thickness -= 1;
            if (thickness < target)
                thickness = target;
        }
        else if (thickness < target)
        {
            thickness += (target - thickness) / 5;
            if (settled)
                thickness += 0.3f;
            else
                thickness += 1;
            if (thickness > target)
                thickness = target;
        }

        // Exact float equality works here because every branch above clamps to its target.
        if (value == targetValue && offset == targetOffset && thickness == target)
        {
            if (autoMove)
            {
                dispose();
            }
            else
            {
                this.settled = true;
                // Pulse example with limit 40: reaching 40 sets the target to 32, reaching 32 sets
                // it to 48, and reaching 48 sets it back to 32. With a limit of 0 or less, the
                // window stays still.
                if (limit > 0)
                {
                    if (target < limit)
                        target = limit + 8;
                    else
                        target = limit - 8;
                }
            }
        }
        return super.update();
    }

    @Override
    public int onTouch(InputEvent event)
    {
        int status = super.onTouch(event);
        // When the base class returns -1, the gauge claims the touch by returning 0, whether or
        // not the window was hit.
        if (status == -1)
        {
            if (event.type == 0 && !autoMove)
            {
                Rect2 baseBounds = getScreenRect();

                // For events of type 0, this tests the touch against the window centre (screen
                // position plus value and offset), passing limit and 60 to HitTest.withinRange.
                if (HitTest.withinRange(baseBounds.x+value, baseBounds.y+offset, limit, event.x, event.y, 60))
                {
                    if (listener != null)
                        listener.onActivated(this);
                }
            }
            status = 0;
        }
        return status;
    }

    @Override
    public synchronized void draw(Canvas g)
    {
        // This local copy is scaled for drawing, while the field stays unscaled.
        float thickness = this.thickness * scale;
        Rect2 baseBounds = getScreenRect();

        g.setColor(0);
        g.setAlpha(160);

        // Four rectangles surrounding the square centered at (value, offset)
        g.fillRect(baseBounds.x, baseBounds.y,
            baseBounds.width, offset - (thickness/2));
        g.fillRect(baseBounds.x, baseBounds.y + offset + (thickness/2),
            baseBounds.width, baseBounds.height - (offset + (thickness/2)));
        // The left and right bands cover only the window's rows, which leaves the square at
        // (value, offset) uncovered.
        g.fillRect(baseBounds.x, baseBounds.y + offset - (thickness/2),
            value - (thickness/2), thickness);
        g.fillRect(baseBounds.x + value + (thickness/2), baseBounds.y + offset - (thickness/2),
            baseBounds.width - (value + (thickness/2)), thickness);

        g.resetState();
        g.setSmooth(false);
        // The images are drawn only while the window has a positive size. Both use the window
        // centre and scaled size, with the translucent end image drawn first and the start image
        // over it.
        if (this.thickness > 0)
        {
            if (endImage != null)
            {
                g.setAlpha(160);
                g.drawImage(endImage, baseBounds.x + value, baseBounds.y + offset,
                        thickness, thickness, 48, 0, 0, 1E08F, 1E08F);
                g.resetState();
            }
            if (startImage != null)
            {
                g.drawImage(startImage, baseBounds.x + value, baseBounds.y + offset,
                        thickness, thickness, 48, 0, 0, 1E08F, 1E08F);
            }
        }
        super.draw(g);
    }
}
