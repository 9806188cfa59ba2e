package com.game.resource.frames;

/**
 * Entry ids of the sprite frames in Img_Weapon_Remington870.bar, in slot order (placeholder asset: entries 0 to 2).
 */
public class WeaponRemington870Frames {
    public static int[] IDS = {0, 1, 2};
}
