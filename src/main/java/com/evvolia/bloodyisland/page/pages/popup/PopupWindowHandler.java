/*
 * Manages ten popup depths, each with a request queue and at most one open window. enqueue files a
 * request under a depth, and openNext has the factory build a window for the highest depth with
 * pending requests, then attaches it to the page handler. releaseWindow empties that depth's slot
 * so a later openNext can serve it again.
 */
package com.evvolia.bloodyisland.page.pages.popup;

import com.b.d.NodeQueue;
import com.b.d.Releasable;
import com.app.sprite.Entity;
import com.app.util.DrawHook;
import com.app.util.Log2;
import com.evvolia.bloodyisland.page.PageHandler;

public class PopupWindowHandler {
	private PageHandler pageManager;
	
	private final String logTag = "PopupWindowHandler";
	private final int maxDepth = 10;
	private NodeQueue[] queues;
	
	private Entity[] openWindows;
	private int currentDepth;
	
	public PopupWindowHandler() {
		pageManager = PageHandler.getInstance();
		
		// Create window request queues
		queues = new NodeQueue[maxDepth];
		for ( int i = 0 ; i < maxDepth ; i++ ) {
			queues[i] = new NodeQueue();
		}
		
		// Create windows object pointer
		openWindows = new Entity[maxDepth];
		for ( int i = 0 ; i < maxDepth ; i++ ) openWindows[i] = null;
		
		currentDepth = 0;
	}
	
	public void destroy() {
		if ( queues != null ) {
			for ( int i = 0 ; i < maxDepth ; i++ ) {
				queues[i].clear();
				queues[i] = null;
			}
			queues = null;
		}
		
		for ( int i = 0 ; i < maxDepth ; i++ ) openWindows[i] = null;
		
		pageManager = null;
	}
	
	public int getCurrentDepth() {
		return currentDepth;
	}
	
	public int getDepthCount() {
		return (currentDepth + 1);
	}
	
	public int getQueueSize(int depth) {
		if ( queues != null ) {
			if ( depth >= 0 && depth <= (maxDepth-1) ) return queues[depth].size();
		}
		
		return 0;
	}
	
	public void enqueue(int depth, int windowType, int windowId, DrawHook extra, Releasable payload, PopupWindowListener listener) {
		if ( queues != null ) {
			// The depth is also stored as the entry's priority, which the factory uses as the
			// window layer; out-of-range depths are silently dropped.
			if ( depth >= 0 && depth <= (maxDepth-1) ) queues[depth].enqueue(new PopupEntry(depth, windowType, windowId, extra, payload, listener));
		}
	}
	
	public void closeWindow(int depth) {
		// Only asks the window to close; the slot stays filled until releaseWindow is called with
		// that window.
		if ( openWindows[depth] != null ) openWindows[depth].close();
	}
	
	public void releaseWindow(Entity window) {
		for ( int i = (maxDepth-1) ; i >= 0 ; i-- ) {
			if ( openWindows[i] == window ) {
				Log2.log(logTag, "release() : mNowWindowObject[" + i + "] = " + openWindows[i].getName());
				
				openWindows[i] = null;
				// currentDepth drops by one per match rather than to the next open slot: with
				// windows at depths 0 and 3, releasing the depth-3 window leaves it at 2.
				currentDepth--;
				if ( currentDepth < 0 ) currentDepth = 0;
				Log2.log(logTag, "release() : depth = " + i + ", iNowWindowDepth = " + currentDepth);
			}
		}
	}
	
	public void openNext() {
		// Only the topmost depth with pending requests is served
		for ( int i = (maxDepth-1) ; i >= 0 ; i-- ) {
			if ( queues[i] != null && getQueueSize(i) > 0 ) {
				if ( openWindows[i] == null ) {
					PopupEntry entry = (PopupEntry)queues[i].dequeue().release();
					Entity window = PopupWindowFactory.createWindow(entry);
					if ( window != null ) {
						pageManager.addChild(window);
						entry.notifyListener(window);
						
						openWindows[i] = window;
						currentDepth = i;
						Log2.log(logTag, "create() : mNowWindowObject[" + i + "] = " + openWindows[i].getName());
					}
				}
				
				// The loop stops at the highest depth with pending requests even when its slot is
				// occupied, so lower depths wait; if the factory returns null, the dequeued entry
				// is dropped.
				break;
			}
		}
	}
}
