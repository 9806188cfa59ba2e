// Stand-in for Google Play games services: a message from another participant of a real-time room.
package com.google.android.gms.games.multiplayer.realtime;

/**
 * The game reads no message, and the stand-in rooms send none.
 */
public final class RealTimeMessage {
	private RealTimeMessage() {
	}
}
