package com.game.resource.frames;

/**
 * Entry ids of the sprite frames in Img_Object.bar, in slot order (placeholder asset: entries 0 to 8).
 */
public class ObjectFrames {
    public static int[] IDS = {0, 1, 2, 3, 4, 5, 6, 7, 8};
}
