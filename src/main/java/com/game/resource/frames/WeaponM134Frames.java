package com.game.resource.frames;

/**
 * Entry ids of the sprite frames in Img_Weapon_M134.bar, in slot order (placeholder asset: entries 0 to 2).
 */
public class WeaponM134Frames {
    public static int[] IDS = {0, 1, 2};
}
