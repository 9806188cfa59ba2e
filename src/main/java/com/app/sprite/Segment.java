/*
 * A line segment with start point s and end point e. Each constructor builds new Point2 objects,
 * so a segment never shares point objects with its source.
 */
package com.app.sprite;

public class Segment
{
    public Point2 s, e;

    public Segment(Segment other)
    {
        s = new Point2(other.s);
        e = new Point2(other.e);
    }

    public Segment(Point2 s, Point2 e)
    {
        this.s = new Point2(s);
        this.e = new Point2(e);
    }

    public Segment(float sx, float sy, float ex, float ey)
    {
        s = new Point2(sx, sy);
        e = new Point2(ex, ey);
    }

    /**
     * Changes the existing points in place, so anything holding s or e sees the new values.
     */
    public void set(float sx, float sy, float ex, float ey)
    {
        s.x = sx;
        s.y = sy;
        e.x = ex;
        e.y = ey;
    }
}
