package com.engine.game.sound;

/** The music side of SoundPlayer (playBgm, stopMusic), as the title page holds it. */
public interface BgmPlayer {
}
