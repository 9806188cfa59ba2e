package app.games;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.app.util.Log2;
import com.b.d.IntValue;
import com.b.l.b.b.j.DataStoreHandler;
import com.engine.core.manager.RankingData;
import com.engine.play.model.data.GameData;
import com.evvolia.bloodyisland.page.PageHandler;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.request.GameRequest;
import com.google.android.gms.games.snapshot.Snapshot;

import java.util.ArrayList;
import java.util.List;

/**
 * The games service for the game: sign-in, the two cloud save slots, gifts and the leaderboards.
 * One instance per process, made by getInstance from the main activity. The cloud slots mirror
 * the player's local slot files and carry their names, so both hold [save number][encrypted
 * GameData] as DataStoreHandler writes it.
 */
public class GamesManager {

	private static GamesManager instance;
	private final GamesClient client;

	private GamesManager(Activity activity) {
		client = new GamesClient(activity);
	}

	/** The instance made by getInstance, or null before that. */
	public static GamesManager getExistingInstance() {
		return instance;
	}

	public static GamesManager getInstance(Activity activity) {
		if (instance == null)
			instance = new GamesManager(activity);
		return instance;
	}

	public GamesClient getClient() {
		return client;
	}

	public boolean isSignedIn() {
		return client.isConnected();
	}

	/** The signed-in player's id, or null while signed out. */
	public String getPlayerId() {
		return Games.Players.getCurrentPlayerId(client.getApiClient());
	}

	public void setConnectionListener(ConnectionListener listener) {
		client.listener = listener;
	}

	/** Signs in; the listener hears onSignInSucceeded or onSignInFailed. */
	public void signIn(ConnectionListener listener) {
		client.listener = listener;
		client.connect();
	}

	/**
	 * Uploads the player's local slot files to the cloud slots. The callback gets 1 once every
	 * upload is committed, otherwise the first failure code of CloudSave (-2 if there was nothing
	 * to upload).
	 */
	public void saveSnapshot(IntCallback callback) {
		String[] names = { slotName(1), slotName(2) };
		byte[][] slots = { DataStoreHandler.readFile(names[0]), DataStoreHandler.readFile(names[1]) };
		SlotUpload upload = new SlotUpload(callback);
		for (byte[] slot : slots) {
			if (slot != null)
				upload.pending++;
		}
		if (upload.pending == 0) {
			if (callback != null)
				callback.onStatus(-2);
			return;
		}
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null) {
				CloudSave save = new CloudSave(slots[i], names[i]);
				save.callback = upload;
				save.save();
			}
		}
	}

	/** Reads both cloud slots and hands them to callback.onBytes on the main thread. */
	public void loadSnapshot(BytesPairCallback callback) {
		new SlotDownload(client.getApiClient(), callback).execute(slotName(1), slotName(2));
	}

	private String slotName(int slot) {
		return DataStoreHandler.getInstance().buildFileName(getPlayerId(), slot);
	}

	/** Collects the CloudSave results of one saveSnapshot; all arrive on the main thread. */
	private static class SlotUpload implements IntCallback {
		final IntCallback callback;
		int pending;
		int status = 1;

		SlotUpload(IntCallback callback) {
			this.callback = callback;
		}

		@Override
		public void onStatus(int result) {
			if (status > 0)
				status = result;
			if (--pending == 0 && callback != null)
				callback.onStatus(status);
		}
	}

	/**
	 * Reads cloud slots off the main thread. A missing, empty or unreadable slot is null. On a
	 * conflict the stored version is read; the next save resolves it.
	 */
	private static class SlotDownload extends AsyncTask<String, Void, byte[][]> {
		final GoogleApiClient api;
		final BytesPairCallback callback;

		SlotDownload(GoogleApiClient api, BytesPairCallback callback) {
			this.api = api;
			this.callback = callback;
		}

		@Override
		protected byte[][] doInBackground(String... names) {
			byte[][] slots = new byte[names.length][];
			for (int i = 0; i < names.length; i++)
				slots[i] = read(names[i]);
			return slots;
		}

		@Override
		protected void onPostExecute(byte[][] slots) {
			if (callback != null)
				callback.onBytes(slots[0], slots[1]);
		}

		private byte[] read(String name) {
			try {
				Snapshot snapshot = Games.Snapshots.open(api, name, false).await().getSnapshot();
				if (snapshot == null)
					return null;
				byte[] data;
				try {
					data = snapshot.getSnapshotContents().readFully();
				} finally {
					Games.Snapshots.discardAndClose(api, snapshot);
				}
				Log2.log("GamesManager", "read() " + name + " : " + data.length);
				return data.length > 0 ? data : null;
			} catch (Exception e) {
				return null;
			}
		}
	}

	/** The gifts loadGifts handed out, which deleteGifts takes off the service. */
	private final List<String> giftIds = new ArrayList<>();

	/** Gifts (game requests) sent to the player, each to callback.onGift, then onGiftsLoaded(count) ends the list. */
	public void loadGifts(GiftListener callback) {
		List<GameRequest> gifts = Games.Requests.loadRequests(client.getApiClient());
		for (GameRequest gift : gifts) {
			giftIds.add(gift.getRequestId());
			if (callback != null)
				callback.onGift(gift.getData(), gift.getSenderName(), gift.getCreationTimestamp());
		}
		if (callback != null)
			callback.onGiftsLoaded(gifts.size());
	}

	/** Deletes the gifts loadGifts handed out. */
	public void deleteGifts() {
		Games.Requests.acceptRequests(client.getApiClient(), new ArrayList<>(giftIds));
		giftIds.clear();
	}

	/** Leaderboard reads; each ends once its board is read. */
	public void loadStageRanking(StageRankingListener listener) {
		readBoard(0);
		if (listener != null)
			listener.onStageRankingLoaded();
	}

	public void loadSurvivalRanking(SurvivalRankingListener listener) {
		readBoard(1);
		if (listener != null)
			listener.onSurvivalRankingLoaded();
	}

	public void loadPvPRanking(PvPRankingListener listener) {
		readBoard(2);
		if (listener != null)
			listener.onPvPRankingLoaded(isSignedIn());
	}

	/**
	 * The services' achievement and leaderboard screens. The games stand-in has none, so the game's
	 * own windows show them: the mission window (its second tab lists the achievements) and the
	 * ranking window on its stage board.
	 */
	public void showAchievements() {
		Log2.log("GamesManager", "showAchievements()");
		PageHandler.getInstance().openPage(0, 10037);
	}

	public void showLeaderboards() {
		Log2.log("GamesManager", "showLeaderboards()");
		PageHandler.getInstance().openPageWithData(0, 10066, new IntValue(0));
	}

	/**
	 * A play record of game mode (1 stage, 2 survival, 3 PvP) goes to that mode's board, which
	 * keeps the player's best; a board already read is read again.
	 */
	public void submitScore(int mode, long score) {
		if (!isSignedIn() || mode < 1 || mode > BOARD_IDS.length)
			return;
		Games.Leaderboards.submitScore(client.getApiClient(), BOARD_IDS[mode - 1], score);
		if (boards[mode - 1] != null)
			readBoard(mode - 1);
	}

	/** Set when disconnect signed the player out; the activity's next start signs in again. */
	private boolean signInOnStart;

	/** The activity (re)started: signs back in when its stop signed the player out. */
	public void setActivity(Activity activity) {
		if (signInOnStart) {
			signInOnStart = false;
			client.connect();
		}
	}

	/** The activity stopped: signs out until it starts again. */
	public void disconnect() {
		signInOnStart = client.isConnected();
		client.getApiClient().disconnect();
	}

	/** Sign-in opens no screen of its own here, so no activity result belongs to it. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/** The activity is gone: signs out and lets the instance go. */
	public void destroy() {
		client.getApiClient().disconnect();
		instance = null;
	}

	/** The services' ids of the leaderboards: 0 stage, 1 survival, 2 PvP. */
	private static final String[] BOARD_IDS = { "board_stage", "board_survival", "board_pvp" };

	/** The leaderboards as last read (0 stage, 1 survival, 2 PvP), best first; null until read. */
	private final RankingData[][] boards = new RankingData[3][];

	/**
	 * Reads a board from the services. The player's standing on the survival and PvP boards (rank,
	 * 0 when not on it, of the board's players) is kept in GameData for their ranking rewards.
	 */
	private void readBoard(int board) {
		List<LeaderboardScore> scores = Games.Leaderboards.loadTopScores(client.getApiClient(), BOARD_IDS[board]);
		String player = getPlayerId();
		RankingData[] entries = new RankingData[scores.size()];
		for (int i = 0; i < entries.length; i++) {
			LeaderboardScore score = scores.get(i);
			entries[i] = new RankingData(score.getRank(), score.getRawScore(), score.getScoreHolderDisplayName(),
					score.getScoreHolderPlayerId().equals(player));
		}
		boards[board] = entries;
		if (board > 0) {
			RankingData mine = findPlayer(board);
			GameData.getInstance().setRank(board + 1, mine != null ? mine.getRank() : 0, entries.length);
		}
	}

	public boolean isStageRankingLoaded() {
		return boards[0] != null;
	}

	public boolean isSurvivalRankingLoaded() {
		return boards[1] != null;
	}

	public boolean isPvPRankingLoaded() {
		return boards[2] != null;
	}

	public int getStageCount() {
		return boards[0] != null ? boards[0].length : 0;
	}

	public int getSurvivalCount() {
		return boards[1] != null ? boards[1].length : 0;
	}

	public int getPvPCount() {
		return boards[2] != null ? boards[2].length : 0;
	}

	public RankingData getStageEntry(int i) {
		return boards[0][i];
	}

	public RankingData getSurvivalEntry(int i) {
		return boards[1][i];
	}

	public RankingData getPvPEntry(int i) {
		return boards[2][i];
	}

	/** The player's own entry of a board, or null when the player is not on it. */
	private RankingData findPlayer(int board) {
		if (boards[board] != null)
			for (RankingData entry : boards[board])
				if (entry.isCurrentPlayer())
					return entry;
		return null;
	}

	public RankingData getSurvivalUserEntry() {
		return findPlayer(1);
	}

	public RankingData getPvPUserEntry() {
		return findPlayer(2);
	}

	/** While the event of the event timer runs, the survival and PvP boards are not shown. */
	public static boolean isEventPeriod(long now) {
		return GameData.getInstance().getEventTimer().getEndTime() > now;
	}

	/** Whether the player's games profile is shown to others; the stand-in account's always is. */
	public boolean isProfileVisible() {
		return true;
	}

	/** The services' settings screen (none in the stand-in). */
	public void openSettings() {
		Log2.log("GamesManager", "openSettings()");
	}
}
