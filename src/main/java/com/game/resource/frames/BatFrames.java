package com.game.resource.frames;

/**
 * Entry ids of the sprite frames in Img_Bat.bar, in slot order (placeholder asset: entries 0 to 1).
 */
public class BatFrames {
    public static int[] IDS = {0, 1};
}
