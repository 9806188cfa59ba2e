package com.game.resource.frames;

/**
 * Entry ids of the sprite frames in img_title.bar, in slot order (placeholder asset: entries 0 to 0).
 */
public class TitleFrames {
    public static int[] IDS = {0};
}
