/*
 * A Gauge calls this back when a touch lands within its window's range.
 */
package com.app.sprite;

public interface GaugeListener
{
    public void onActivated(Gauge gauge);
}
