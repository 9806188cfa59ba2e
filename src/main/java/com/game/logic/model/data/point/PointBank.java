/*
 * Holds a point pool (kind, status, level, current points, capacity and an enabled flag) as a
 * versioned record, plus a threshold derived from points and capacity. Every add or set caps
 * points at capacity unless the kind is 2. The threshold is never stored. It changes only when
 * updateThreshold runs, which read does at its end but the constructor and the point setters do
 * not.
 */
package com.game.logic.model.data.point;

import com.app.util.record.SerialRecord;
import com.app.sprite.DataBuffer;
import com.b.c.a.IntCounter;

public class PointBank
  extends SerialRecord
{
	private final int version = 3;
	
	private IntCounter kind;
	private IntCounter status;
	private IntCounter level;
	private IntCounter points;
	private IntCounter capacity;
	private boolean enabled;
	/**
	 * This value is derived and never serialized; it is 0 until updateThreshold first runs.
	 */
	private int threshold;
	
	public PointBank(int kindValue, int statusValue, int levelValue, int pointsValue, int capacityValue, boolean enabledValue)
	{
		initialize(kindValue, statusValue, levelValue, pointsValue, capacityValue, enabledValue);
	}
	
	public PointBank(DataBuffer in)
	{
		read(in);
	}
	
	@Override
	public void release()
	{
		clear();
	}
	
	/**
	 * Drops the counters but leaves enabled and threshold unchanged.
	 */
	public void clear()
	{
		if (this.kind != null)
		{
			this.kind.reset();
			this.kind = null;
		}
		if (this.status != null)
		{
			this.status.reset();
			this.status = null;
		}
		if (this.level != null) 
		{
			this.level.reset();
			this.level = null;
		}
		if (this.points != null)
		{
			this.points.reset();
			this.points = null;
		}
		if (this.capacity != null)
		{
			this.capacity.reset();
			this.capacity = null;
		}
	}
	
	public void initialize(int kindValue, int statusValue, int levelValue, int pointsValue, int capacityValue, boolean enabledValue)
	{
		clear();
		this.kind = new IntCounter(kindValue);
		this.status = new IntCounter(statusValue);
		this.level = new IntCounter(levelValue);
		this.points = new IntCounter(pointsValue);
		this.capacity = new IntCounter(capacityValue);
		this.enabled = enabledValue;
	}
	
	@Override
	public void read(DataBuffer in)
	{
		if (in != null)
		{
			clear();
			int dataVersion = Serializer.readVersion(in);
			// Fields were added in later data versions
			if (dataVersion >= 1)
			{
				// Version 1 fields come in the order kind, status, points, capacity. Level arrives
				// last at version 3, so computeSize and write place it after enabled to match.
				this.kind = Serializer.read(in, this.kind);
				this.status = Serializer.read(in, this.status);
				this.points = Serializer.read(in, this.points);
				this.capacity = Serializer.read(in, this.capacity);
			}
			if (dataVersion >= 2) {
				this.enabled = Serializer.read(in, this.enabled);
			}
			if (dataVersion >= 3)
			{
				this.level = Serializer.read(in, this.level);
			}
			Serializer.endRead(in);
		}
	    // Runs even if in is null, so a bank built from a null buffer gets threshold 0.
	    updateThreshold();
	}
	
	@Override
	public int computeSize()
	{
		Serializer.beginSize();
		Serializer.addSize(this.kind);
		Serializer.addSize(this.status);
		Serializer.addSize(this.points);
		Serializer.addSize(this.capacity);
		Serializer.addSize(this.enabled);
		Serializer.addSize(this.level);
		return Serializer.endSize();
	}
	
	@Override
	public void write(DataBuffer out)
	{
		if (out != null)
		{
			int size = computeSize();
			Serializer.writeHeader(out, size, this.version);
			Serializer.write(out, this.kind);
			Serializer.write(out, this.status);
			Serializer.write(out, this.points);
			Serializer.write(out, this.capacity);
			Serializer.write(out, this.enabled);
			Serializer.write(out, this.level);
		}
	}
	
	public int getKind()
	{
		return this.kind != null ? this.kind.getValue() : 0;
	}
	
	public int getStatus()
	{
		return this.status != null ? this.status.getValue() : 0;
	}
	
	public int getLevel()
	{
		// A missing level returns -1 rather than 0, as happens for data older than version 3.
		return this.level != null ? this.level.getValue() : -1;
	}
	
	public int getPoints()
	{
		return this.points != null ? this.points.getValue() : 0;
	}	
	
	public void addPoints(int amount)
	{
		if (this.points != null)
		{
			// For example, with capacity 100 and points 90, adding 30 gives 120, which is clamped
			// to 100; for kind 2 it stays 120.
			this.points.add(amount);
			if (getKind() != 2) {
				clampPoints();
			}
		}
	}

	public void setPoints(int value)
	{
		if (points != null)
		{
			points.setValue(value);
			if (getKind() != 2) {
				clampPoints();
			}
		}
	}
	
	/**
	 * Only lowers points down to capacity; values below it, including negatives, are left alone.
	 */
	public void clampPoints()
	{
		if (this.points != null)
		{
			int max = getCapacity();
			if (getPoints() > max) {
				this.points.setValue(max);
			}
		}
	}
	
	public int getCapacity()
	{
		return this.capacity != null ? this.capacity.getValue() : 0;
	}
	
	public void setCapacity(int value)
	{
		// Existing points are not clamped again to the new capacity.
		if (this.capacity != null) {
			this.capacity.setValue(value);
		}
	}
	
	public boolean isFull()
	{
		// With capacity 0, this is true for any non-negative points.
		return getPoints() >= getCapacity();
	}
	  
	// Next multiple of the capacity above the current points
	public void updateThreshold()
	{
		int cap = getCapacity();
		// For example, points 250 and capacity 100 give 250/100 = 2, so the threshold is (2+1)*100
		// = 300; at exactly 300 points it becomes 400. A capacity of 0 yields 0 and avoids
		// dividing by zero.
		this.threshold = cap != 0 ? ((getPoints() / cap + 1) * cap) : 0;
	}
	  
	public int getThreshold()
	{
		return this.threshold;
	}
	  
	public boolean isThresholdReached()
	{
		// While the threshold is still 0, any non-negative points count as reached.
		return getPoints() >= getThreshold();
	}
	
	public boolean isEnabled()
	{
		return this.enabled;
	}
	
	public void setEnabled(boolean value)
	{
		this.enabled = value;
	}
}
