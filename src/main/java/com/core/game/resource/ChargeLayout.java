package com.core.game.resource;

import com.engine.game.resource.ChargeImage;

/** ChargeImage (a charge type's icon index and shown size) under the name the mission window uses. */
public class ChargeLayout extends ChargeImage {
}
