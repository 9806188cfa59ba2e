package com.game.menu.image.data;

/**
 * Entry ids of the menu images in img_menu_ready.bar, in slot order (placeholder asset: entries 0 to 28).
 */
public class ReadyData {
    public static int[] regions = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28};
}
