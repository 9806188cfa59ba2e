package com.game.resource.frames;

/**
 * Entry ids of the sprite frames in Img_Number_Combo.bar, in slot order (placeholder asset: entries 0 to 10).
 */
public class NumberComboFrames {
    public static int[] IDS = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
}
