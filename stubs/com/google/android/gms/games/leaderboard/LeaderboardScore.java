// Stand-in for Google Play games services: one score of a leaderboard.
package com.google.android.gms.games.leaderboard;

/**
 * A player's score on a leaderboard and its rank; the stand-in's players are named by their ids.
 */
public class LeaderboardScore {
	private final long rank, score;
	private final String playerId;

	LeaderboardScore(long rank, long score, String playerId) {
		this.rank = rank;
		this.score = score;
		this.playerId = playerId;
	}

	public long getRank() {
		return rank;
	}

	public long getRawScore() {
		return score;
	}

	public String getScoreHolderPlayerId() {
		return playerId;
	}

	public String getScoreHolderDisplayName() {
		return playerId;
	}
}
