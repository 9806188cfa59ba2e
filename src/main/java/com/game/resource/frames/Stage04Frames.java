package com.game.resource.frames;

/**
 * Entry ids of the sprite frames in Img_Stage04.bar, in slot order (placeholder asset: entries 0 to 14).
 */
public class Stage04Frames {
    public static int[] IDS = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
}
