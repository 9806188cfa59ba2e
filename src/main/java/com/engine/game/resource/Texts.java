package com.engine.game.resource;

/** TextTable under the name some pages use. */
public class Texts extends TextTable {
}
