package app.games;

/** Hears that the PvP leaderboard has been read (success false when it could not be). */
public interface PvPRankingListener {
	void onPvPRankingLoaded(boolean success);
}
