package com.game.resource.frames;

/**
 * Entry ids of the sprite frames in Img_Zombie_Male1.bar, in slot order (placeholder asset: entries 0 to 3).
 */
public class ZombieMale1Frames {
    public static int[] IDS = {0, 1, 2, 3};
}
