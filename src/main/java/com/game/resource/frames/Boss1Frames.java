package com.game.resource.frames;

/**
 * Entry ids of the sprite frames in Img_Boss1.bar, in slot order (placeholder asset: entries 0 to 1).
 */
public class Boss1Frames {
    public static int[] IDS = {0, 1};
}
