// Stand-in for Google Play games services: leaderboards kept in memory.
package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Leaderboards by id, each keeping the best score submitted by each player. A score counts only
 * from a signed-in client; loadTopScores gives a board's scores, best first, ranked from 1.
 */
public class Leaderboards {
	private final Map<String, Map<String, Long>> boards = new HashMap<>();

	public synchronized void submitScore(GoogleApiClient api, String leaderboardId, long score) {
		String player = Games.Players.getCurrentPlayerId(api);
		if (player == null)
			return;
		Map<String, Long> board = boards.computeIfAbsent(leaderboardId, id -> new HashMap<>());
		Long best = board.get(player);
		if (best == null || score > best)
			board.put(player, score);
	}

	public synchronized List<LeaderboardScore> loadTopScores(GoogleApiClient api, String leaderboardId) {
		List<Map.Entry<String, Long>> entries = new ArrayList<>(boards.getOrDefault(leaderboardId, new HashMap<>()).entrySet());
		entries.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
		List<LeaderboardScore> scores = new ArrayList<>();
		for (int i = 0; i < entries.size(); i++)
			scores.add(new LeaderboardScore(i + 1, entries.get(i).getValue(), entries.get(i).getKey()));
		return scores;
	}
}
