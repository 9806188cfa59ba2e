package com.game.resource.frames;

/**
 * Entry ids of the sprite frames in Img_Weapon_SPAS12.bar, in slot order (placeholder asset: entries 0 to 2).
 */
public class WeaponSpas12Frames {
    public static int[] IDS = {0, 1, 2};
}
