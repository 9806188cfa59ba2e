/*
 * Buffers input events in a fixed ring of preallocated InputEvent objects. push copies values into
 * the next slot and pop copies the oldest into the caller's object, so no event objects are
 * allocated after construction. A type 2 event also records the point of the event pushed before
 * it.
 */
package com.app.sprite;

/**
 * queue of input events
 * 
 */
public class EventQueue {
	private int capacity;
	private InputEvent entries[];
	private int writeIndex, readIndex;
	private int lastX, lastY;
	
	public EventQueue(int size) {
		/* This is circular list with one element 
		 * unusable - left to disambiguate the 
		 * full condition from the empty one. */
		this.capacity = size;
		// Size is clamped to 2..100, so 1 becomes 2 and 500 becomes 100. Because one slot stays
		// empty, capacity 100 holds 99 events.
		this.capacity = this.capacity > 1 ? this.capacity : 2;
		this.capacity = this.capacity < 100 ? this.capacity : 100;
		entries = new InputEvent[capacity];
		for (int i = 0; i < entries.length; ++i) {
			entries[i] = new InputEvent();
		}
		writeIndex = readIndex = 0;
	}
	
	/** Add event to the queue */
	public void push(int type, int id, int x, int y, int z, 
			int xrotation, int yrotation, int zrotation) {
		// When the slot after writeIndex is readIndex the ring is full and the new event is
		// discarded. Writing pre-increments, so the first event goes into slot 1.
		if ((writeIndex + 1) % capacity != readIndex) {
			writeIndex = (writeIndex + 1) % capacity;
			
			entries[writeIndex].type = type;
			entries[writeIndex].id = id;
			entries[writeIndex].x = x;
			entries[writeIndex].y = y;

			entries[writeIndex].z = z;
			entries[writeIndex].xRotation = xrotation;
			
			entries[writeIndex].yRotation = yrotation;
			entries[writeIndex].zRotation = zrotation;

			// A push at (5,5) followed by a type 2 push at (8,9) stores prev (5,5). Other types
			// store their own point as prev.
			if (type == 2) {
				entries[writeIndex].prevX = lastX;
				entries[writeIndex].prevY = lastY;
			} else {
				entries[writeIndex].prevX = x;
				entries[writeIndex].prevY = y;
			}
			
			lastX = x;
			lastY = y;
		}
	}

	/** Get event from the queue */
	public boolean pop(InputEvent e) {
		boolean res = false;
		
		if (writeIndex != readIndex) {
			readIndex = (readIndex + 1) % capacity;

			e.type = entries[readIndex].type;
			e.id = entries[readIndex].id;

			e.x = entries[readIndex].x;
			e.y = entries[readIndex].y;

			e.z = entries[readIndex].z;
			e.xRotation = entries[readIndex].xRotation;
			
			e.yRotation = entries[readIndex].yRotation;
			e.zRotation = entries[readIndex].zRotation; 

			e.prevX = entries[readIndex].prevX;
			e.prevY = entries[readIndex].prevY;

			res = true;
		}
		return res;
	}

	/** reset queue to initial state */
	public void reset() {
		// Equal indices mean empty, so pending events are dropped while the slot objects are kept.
		writeIndex = readIndex = 0;
	}
	
	/** disposes the queue  */
	public void release() {

		if (entries != null) {
			for (int i = 0; i < entries.length; ++i) {
				entries[i] = null;
			}
		}

		entries = null;
	}
	
}
