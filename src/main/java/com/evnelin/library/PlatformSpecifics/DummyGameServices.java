/*
 * Stands in for game services with the player never signed in; scores and achievements are
 * dropped.
 */
package com.evnelin.library.PlatformSpecifics;

import com.evnelin.library.Services.IGameServices;

public class DummyGameServices implements IGameServices {

	public boolean getSignedInGPGS() {
		return false;
	}

	public void loginGPGS(Runnable R) {
		// The callback runs at once on the calling thread, as if login had finished; a null
		// callback is skipped.
		if (R != null) {
			R.run();
		}
	}

	public void submitScoreGPGS(String leaderboard, int score) {
	}

	public void unlockAchievementGPGS(String achievementId) {
	}

	public void getLeaderboardGPGS(Runnable R) {
		if (R != null) {
			R.run();
		}
	}

	public void getAchievementsGPGS() {
	}

	public void incrementAchievementGPGS(String achievementId, int amount) {
	}

	public void askToRate() {

	}

}
