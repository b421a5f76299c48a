/*
 * Checks that BWActions.ChangeTextAction counts a label's text from a start value to an end value
 * over its duration, with a prefix, a suffix, decimal places and an optional thousands separator.
 * Three labels run one-second actions at once. Halfway through, money must show six digits split
 * by one comma and points one digit with two decimals. At 1.1 s each label shows its exact end
 * value.
 */
package com.evnelin.library.Utils;

import static com.evnelin.pokersolitaire.HeadlessGame.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.evnelin.library.UI.Skins.SkinManager;
import com.evnelin.pokersolitaire.HeadlessGame;

import org.junit.Test;

public class BWActionsTest {

	@Test
	public void changeTextCountsWithThousandsSeparatorsAndDecimals() {
		HeadlessGame.start(true);
		Label money = new Label("", SkinManager.defaultSkin);
		Label points = new Label("", SkinManager.defaultSkin);
		stage().addActor(money);
		stage().addActor(points);
		// Negative numbers get no separator, and are shown whole.
		Label debt = new Label("", SkinManager.defaultSkin);
		stage().addActor(debt);
		debt.addAction(new BWActions.ChangeTextAction(1f, 0, -4250, 0, "", "", true));
		money.addAction(new BWActions.ChangeTextAction(1f, 0, 1234567, 0, "$", "", true));
		// The six-argument form has no separator flag; two decimals make the end value 10 read
		// "10.00".
		points.addAction(new BWActions.ChangeTextAction(1f, 0, 10, 2, "", " pts"));

		// 0.5 s is 30 frames, halfway through the count.
		seconds(0.5f);
		assertTrue(money.getText().toString(), money.getText().toString().matches("\\$\\d{3},\\d{3}"));
		assertTrue(points.getText().toString(), points.getText().toString().matches("\\d\\.\\d\\d pts"));
		// This brings the total to 30 + 36 = 66 frames, past the one-second duration.
		seconds(0.6f);
		assertEquals("$1,234,567", money.getText().toString());
		assertEquals("10.00 pts", points.getText().toString());
		assertEquals("-4250", debt.getText().toString());
	}
}
