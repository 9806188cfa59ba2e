package com.game.menu.image.data;

/**
 * Entry ids of the menu images in img_menu_gachaevent_select.bar, in slot order (placeholder asset: entries 0 to 5).
 */
public class GachaEventSelectData {
    public static int[] regions = {0, 1, 2, 3, 4, 5};
}
