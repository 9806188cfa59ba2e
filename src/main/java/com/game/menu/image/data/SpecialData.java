package com.game.menu.image.data;

/**
 * Entry ids of the menu images in img_menu_special.bar, in slot order (placeholder asset: entries 0 to 1).
 */
public class SpecialData {
    public static int[] regions = {0, 1};
}
