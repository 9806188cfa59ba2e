package com.game.menu.image.data;

/**
 * Entry ids of the menu images in img_menu_number_white.bar, in slot order (placeholder asset: entries 0 to 0).
 */
public class NumberWhiteData {
    public static int[] regions = {0};
}
