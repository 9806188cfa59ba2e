package com.engine.core.manager;

/** One leaderboard entry: rank (from 1), score, the player's display name and whether it is this player. */
public class RankingData {
	private final long rank, score;
	private final String name;
	private final boolean currentPlayer;

	public RankingData(long rank, long score, String name, boolean currentPlayer) {
		this.rank = rank;
		this.score = score;
		this.name = name;
		this.currentPlayer = currentPlayer;
	}

	public long getRank() {
		return rank;
	}

	public long getScore() {
		return score;
	}

	public String getName() {
		return name;
	}

	public boolean isCurrentPlayer() {
		return currentPlayer;
	}
}
