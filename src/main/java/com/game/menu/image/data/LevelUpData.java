package com.game.menu.image.data;

/**
 * Entry ids of the menu images in img_menu_levelup.bar, in slot order (placeholder asset: entries 0 to 10).
 */
public class LevelUpData {
    public static int[] regions = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
}
