package net.packet.request;

import com.evvolia.bloodyisland.net.action.RewardRequest;

/**
 * RewardRequest under the name the mission reward window uses: build() (code 1031) claims rewards
 * the window has already given, so it only saves.
 */
public class MissionRewardRequest extends RewardRequest {
}
