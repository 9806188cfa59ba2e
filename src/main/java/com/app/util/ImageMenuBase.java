package com.app.util;

/**
 * Base of the static image registries (GlobalImageMenu); it has no members of its own.
 */
public class ImageMenuBase {
}
