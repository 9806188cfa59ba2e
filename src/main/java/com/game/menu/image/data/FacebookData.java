package com.game.menu.image.data;

/**
 * Entry ids of the menu images in img_menu_facebook.bar, in slot order (placeholder asset: entries 0 to 4).
 */
public class FacebookData {
    public static int[] regions = {0, 1, 2, 3, 4};
}
