package app.games;

/** Hears that the stage leaderboard has been read. */
public interface StageRankingListener {
	void onStageRankingLoaded();
}
