/*
 * Declares the sign-in, leaderboard, achievement, score-submission and rating-prompt calls that a
 * platform game-services layer must provide.
 */
package com.evnelin.library.Services;

public interface IGameServices {

	void loginGPGS(Runnable run);

	void getLeaderboardGPGS(Runnable run);

	void getAchievementsGPGS();

	boolean getSignedInGPGS();

	void submitScoreGPGS(String s, int nr);

	void unlockAchievementGPGS(String string);

	void incrementAchievementGPGS(String string, int nr);
	
	void askToRate ();
}
