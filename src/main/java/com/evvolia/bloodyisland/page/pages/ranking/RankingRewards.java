package com.evvolia.bloodyisland.page.pages.ranking;

import com.app.game.data.store.card.RewardItem;

/**
 * The rewards of a ranking by tier. A rank (99999 for none) and the rank as a percentage of all
 * players give the tier: ranks 1 to 3 are tiers 0 to 2; the top 10, 50 and 100 that are also the
 * top 1, 5 and 10 percent tiers 3 to 5; then the top 1, 5, 10, 20, 30, 50 and 100 percent tiers 6
 * to 12, no rank tier 13. Each tier gives gems (getRewardAmount), gold and a smaller gem bonus.
 */
public class RankingRewards {
	private static final int[] RANKS = { 1, 2, 3, 10, 50, 100 };
	private static final int[] PERCENTS = { 1, 5, 10, 20, 30, 50, 100 };
	private static final int[] GEMS = { 100, 80, 60, 50, 40, 30, 25, 20, 15, 10, 8, 5, 3, 1 };

	public static int getRewardCount() {
		return 3;
	}

	public static int getTier(long rank, float percent) {
		if (rank >= 99999L)
			return 13;
		for (int i = 0; i < RANKS.length; i++)
			if (rank <= RANKS[i] && (i < 3 || percent <= PERCENTS[i - 3]))
				return i;
		for (int i = 0; i < PERCENTS.length; i++)
			if (percent <= PERCENTS[i])
				return RANKS.length + i;
		return 12;
	}

	/** The rank a tier stands for ("1" … "100"), "-" for no rank. */
	public static String getTierLabel(int tier) {
		return tier < RANKS.length ? String.valueOf(RANKS[tier]) : "-";
	}

	/** The top percentage of a tier from 3 to 12. */
	public static String getTierPercent(int tier) {
		return String.valueOf(PERCENTS[Math.max(0, Math.min(tier < RANKS.length ? tier - 3 : tier - RANKS.length, PERCENTS.length - 1))]);
	}

	/** Gems of a tier. */
	public static int getRewardAmount(int tier) {
		return GEMS[tier];
	}

	/** Fills the n rewards of rank among total players (a rank of 0 is none). */
	public static void fillRewards(long rank, long total, int n, RewardItem[] items) {
		if (rank == 0L)
			rank = 99999L;
		int tier = getTier(rank, total > 0L ? rank * 100.0F / total : 100.0F);
		int gems = getRewardAmount(tier);
		int[][] rows = { { 2, gems }, { 3, gems * 100 }, { 2, 1 + gems / 10 } };
		for (int i = 0; i < n; i++)
			items[i] = new RewardItem(rows[i % rows.length][0], rows[i % rows.length][1]);
	}
}
