/*
 * Checks the binary, incremental and target-value achievements against a headless game's progress,
 * then reloads the progress file to show that each kind's state persists.
 */
package com.evnelin.library.Achievements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evnelin.library.Common.MainGame;
import com.evnelin.pokersolitaire.HeadlessGame;

import org.junit.Test;

public class AchievementTest {

	@Test
	public void achievementsProgressAndAreKeptInTheSaveFile() {
		HeadlessGame.start(true);

		Achievement.BinaryAchievement first = new Achievement.BinaryAchievement("First", "ach_first", "Play once");
		assertFalse(first.isCompleted());
		assertTrue(first.markAsDone(true));
		// markAsDone returns true only on the first completion.
		assertFalse(first.markAsDone(true));

		Achievement.IncrementalAchievement ten = new Achievement.IncrementalAchievement("Ten", "ach_ten", "Ten games", 10);
		assertFalse(ten.markResult(4, true));
		// A negative result is ignored, so the total stays 4. Then 7 makes 11, which crosses 10
		// and returns true, and 1 more gives 12, which is 120 percent but no new completion.
		assertFalse(ten.markResult(-3, true));
		assertTrue(ten.markResult(7, true));
		assertFalse(ten.markResult(1, true));
		assertEquals(120, ten.getIntegerPercentDone());

		Achievement.TargetValueAchievement fast = new Achievement.TargetValueAchievement("Fast", "ach_fast", "Under 30", 30, true);
		assertFalse(fast.hasRecordedData());
		// With the final true flag the lower result is kept: 40 beats 50, and 25 meets the target
		// of 30.
		assertFalse(fast.markResult(40, true));
		assertFalse(fast.markResult(50, true));
		assertEquals(40, fast.getCurrentOrDefault(), 0);
		assertTrue(fast.markResult(25, true));

		// Read back from the files on disk.
		MainGame.progress.loadFromFile();
		assertTrue(new Achievement.BinaryAchievement("First", "ach_first", "").isCompleted());
		assertEquals(12, new Achievement.IncrementalAchievement("Ten", "ach_ten", "", 10).getCurrentOrDefault(), 0);
		assertTrue(new Achievement.TargetValueAchievement("Fast", "ach_fast", "", 30, true).isCompleted());
		// An achievement never marked stays incomplete after the reload.
		assertFalse(new Achievement.TargetValueAchievement("High", "ach_high", "", 30).isCompleted());
	}
}
