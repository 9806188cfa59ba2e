package com.app.game.data.mission;

import com.engine.game.data.store.record.RewardTable;

/** RewardTable (the reward of a record by its status and level) under the name missions use. */
public class MissionRewards extends RewardTable {
}
