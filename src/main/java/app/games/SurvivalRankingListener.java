package app.games;

/** Hears that the survival leaderboard has been read. */
public interface SurvivalRankingListener {
	void onSurvivalRankingLoaded();
}
