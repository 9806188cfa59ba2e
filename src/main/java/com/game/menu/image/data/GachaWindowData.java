package com.game.menu.image.data;

/**
 * Entry ids of the menu images in img_menu_gachawindow.bar, in slot order (placeholder asset: entries 0 to 7).
 */
public class GachaWindowData {
    public static int[] regions = {0, 1, 2, 3, 4, 5, 6, 7};
}
