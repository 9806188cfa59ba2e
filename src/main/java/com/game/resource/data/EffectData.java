package com.game.resource.data;

/**
 * Entry ids of the models in G3d_Effect.bar, in slot order (placeholder asset: entries 0 to 0).
 */
public class EffectData {
    public static int[] ids = {0};
}
