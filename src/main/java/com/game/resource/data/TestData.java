package com.game.resource.data;

/**
 * Entry ids of the models in G3d_Test.bar, in slot order (placeholder asset: entries 0 to 1).
 */
public class TestData {
    public static int[] ids = {0, 1};
}
