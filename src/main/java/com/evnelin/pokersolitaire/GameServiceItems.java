/*
 * String ids that the scenes pass to the game services and the pay handler, grouped as four
 * leaderboards, achievements shared by all modes, achievements per mode, and one product. Only the
 * string values reach the services, so the constant names can change freely, but changing a value
 * points every caller at a different leaderboard, achievement or product.
 */
package com.evnelin.pokersolitaire;

/**
 * Ids of the leaderboards, achievements and products that the scenes hand to the game services
 * and the pay handler.
 */
public class GameServiceItems {

	// Leaderboards
	public static final String L_GRID = "leaderboard_grid";
	public static final String L_GRID_SINGLE = "leaderboard_grid_single";
	public static final String L_SWAP = "leaderboard_swap";
	public static final String L_ROWS = "leaderboard_rows";

	// Achievements for every mode
	public static final String A_0POINTS = "achievement_0points";
	/**
	 * The game-count ids carry no mode suffix, unlike the groups below, so one id serves every
	 * mode.
	 */
	public static final String A_20GAMES = "achievement_20games";
	public static final String A_100GAMES = "achievement_100games";
	public static final String A_1000GAMES = "achievement_1000games";

	// Poker Grid
	public static final String A_SFLUSH_GRID = "achievement_sflush_grid";
	public static final String A_4KIND_GRID = "achievement_4kind_grid";
	public static final String A_40P_GRID = "achievement_40p_grid";
	public static final String A_60P_GRID = "achievement_60p_grid";
	public static final String A_70P_GRID = "achievement_70p_grid";
	public static final String A_80P_GRID = "achievement_80p_grid";
	public static final String A_100P_GRID = "achievement_100p_grid";

	// Poker Shuffle
	public static final String A_SFLUSH_SWAP = "achievement_sflush_swap";
	/**
	 * Each mode repeats the straight flush and four of a kind ids with its own suffix, so the
	 * three modes' records stay apart.
	 */
	public static final String A_4KIND_SWAP = "achievement_4kind_swap";
	public static final String A_50P_SWAP = "achievement_50p_swap";
	public static final String A_70P_SWAP = "achievement_70p_swap";
	public static final String A_80P_SWAP = "achievement_80p_swap";
	public static final String A_90P_SWAP = "achievement_90p_swap";
	public static final String A_100P_SWAP = "achievement_100p_swap";
	/**
	 * Shuffle mode has the most point ids, seven in all, running from 50 to 150 as the ids read.
	 */
	public static final String A_120P_SWAP = "achievement_120p_swap";
	public static final String A_150P_SWAP = "achievement_150p_swap";

	// Row-by-Row
	public static final String A_SFLUSH_ROWS = "achievement_sflush_rows";
	public static final String A_4KIND_ROWS = "achievement_4kind_rows";
	/**
	 * Only rows mode has a straight id.
	 */
	public static final String A_STRAIGHT_ROWS = "achievement_straight_rows";
	public static final String A_20P_ROWS = "achievement_20p_rows";
	public static final String A_30P_ROWS = "achievement_30p_rows";
	public static final String A_40P_ROWS = "achievement_40p_rows";
	public static final String A_50P_ROWS = "achievement_50p_rows";

	// Products
	public static final String P_NO_ADS = "no_ads";
}
