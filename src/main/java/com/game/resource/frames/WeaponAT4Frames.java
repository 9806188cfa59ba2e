package com.game.resource.frames;

/**
 * Entry ids of the sprite frames in Img_Weapon_AT4.bar, in slot order (placeholder asset: entries 0 to 2).
 */
public class WeaponAT4Frames {
    public static int[] IDS = {0, 1, 2};
}
