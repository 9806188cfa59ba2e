package com.engine.play.model.data.extra;

import com.game.play.data.info.PlayerInfo;
import com.game.resource.ResourceLoader;

/**
 * The player stat table, read from the asset Dat_Player.bar (entry 0, in the format PlayerInfo
 * serializes).
 */
public class AuxTables {
	public static void load() {
		for (PlayerInfo p : PlayerInfo.deserialize(ResourceLoader.load("Dat_Player.bar", 0)))
			PlayerInfo.register(p);
	}

	public static void release() {
		PlayerInfo.clear();
	}
}
