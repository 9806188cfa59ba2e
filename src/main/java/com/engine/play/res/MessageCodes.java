package com.engine.play.res;

/**
 * Packs a text-table id (group, index) into one int for a request's answer; NetworkResult unpacks
 * it into the message text.
 */
public class MessageCodes {
	public static int make(int group, int index) {
		return group * 1000 + index;
	}
}
