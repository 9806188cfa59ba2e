package com.game.resource.frames;

/**
 * Entry ids of the sprite frames in Img_Stage01.bar, in slot order (placeholder asset: entries 0 to 23).
 */
public class Stage01Frames {
    public static int[] IDS = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23};
}
