package com.game.menu.image.data;

/**
 * Entry ids of the menu images in img_menu_logo.bar, in slot order (placeholder asset: entries 0 to 3).
 */
public class LogoData {
    public static int[] regions = {0, 1, 2, 3};
}
