/*
 * Tests toasts, built and set-up dialogs, sticky buttons and tree styles inside the real game,
 * which runs headless and starts fresh for each test. Input goes through HeadlessGame's key and
 * click helpers. Time passes through seconds, which renders frames at 1/60 s each, so timeouts and
 * closing animations are counted in frames. Each dialog is expected to answer with the button its
 * key maps to and then leave its stage.
 */
package com.evnelin.library.UI;

import static com.evnelin.pokersolitaire.HeadlessGame.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Tree;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.evnelin.library.Common.MainGame;
import com.evnelin.library.UI.ButtonLocks.StickyButton;
import com.evnelin.library.UI.Extensions.bwDialog;
import com.evnelin.library.UI.Skins.SkinManager;
import com.evnelin.library.UI.Skins.StyleMaker;
import com.evnelin.pokersolitaire.HeadlessGame;

import org.junit.Before;
import org.junit.Test;

public class DialogsAndButtonsTest {

	@Before
	public void start() {
		HeadlessGame.start(true);
	}

	@Test
	public void aToastClosesAfterItsTime() {
		MainGame.game.showToast("Saved!");
		seconds(1);
		assertTrue(texts().contains("Saved!"));
		// Seen at 1 s and gone by 3.5 s, so the toast's time ends somewhere in between.
		seconds(2.5f);
		assertFalse(texts().contains("Saved!"));
	}

	@Test
	public void builtAndSetUpDialogsAnswerTheKeysOfTheirButtons() {
		// With NO_YES_SETUP, button 0 is No and button 1 is Yes, and Yes is the one mapped to
		// ENTER.
		DialogBuilder builder = new DialogBuilder("Quit?").makeButtons(DialogBtnCfg.NO_YES_SETUP);
		Dialog dialog = builder.showDialog(uiSystem.globalStage);
		assertSame(builder.buttons.get(1), builder.keyMap.get(Input.Keys.ENTER));
		// N is expected to press the No button, which is button 0.
		key(Input.Keys.N);
		// One second lets the dialog finish closing, so afterwards it has no stage.
		seconds(1);
		assertTrue(builder.buttons.get(0).isChecked());
		assertFalse(builder.buttons.get(1).isChecked());
		assertNull(dialog.getStage());

		xDialog set = new xDialog("", SkinManager.defaultSkin);
		uiSystem.setupDialog(set, "Really?", DialogBtnCfg.CANCEL_OK_SETUP);
		// CANCEL_OK_SETUP is expected to add exactly two buttons to the button table.
		assertEquals(2, set.getButtonTable().getChildren().size);
		key(Input.Keys.ENTER);
		seconds(1);
		assertTrue(((TextButton) set.keyBtnMap.get(Input.Keys.ENTER)).isChecked());
		assertNull(set.getStage());
	}

	@Test
	public void aStickyButtonStaysDownForItsTimeThenReleases() {
		TextButton button = new TextButton("Go", SkinManager.defaultSkin);
		button.setSize(200, 100);
		stage().addActor(button);
		// An array, so that the anonymous subclass can change the count.
		final int[] presses = {0};
		StickyButton sticky = new StickyButton(button, 0.5f) {
			@Override
			public void onPressed() {
				presses[0]++;
			}
		};
		button.addListener(sticky);

		click(button);
		// The second click falls inside the 0.5 s hold, so it neither releases the button nor
		// presses it again.
		click(button);
		assertTrue(button.isChecked());
		assertEquals(1, presses[0]);
		// 0.6 s is 36 frames, past the 0.5 s hold.
		seconds(0.6f);
		assertFalse(button.isChecked());
		// Locked from outside, a click is turned back and doesn't press.
		sticky.lock();
		click(button);
		assertFalse(button.isChecked());
		assertEquals(1, presses[0]);
		sticky.unlock();
		click(button);
		assertEquals(2, presses[0]);
	}

	@Test
	public void aToastAnswersOnceWhenItsTimeRunsOutOrEnterCloses() {
		final int[] results = {0};
		// Pass 0 lets the toast's time run out, and pass 1 presses ENTER first. results adds up
		// across both passes, so expecting enter + 1 means each toast answers exactly once.
		for (int enter = 0; enter < 2; enter++) {
			bwDialog.DialogConfig config = new bwDialog.DialogConfig();
			config.toast = true;
			config.message = "Saved!";
			new bwDialog(config) {
				@Override
				protected void result(Object object) {
					results[0]++;
				}
			}.show(uiSystem.globalStage);
			if (enter == 1) key(Input.Keys.ENTER);
			seconds(3.5f);
			assertEquals(enter + 1, results[0]);
		}
	}

	@Test
	public void styleMakerTakesEachTreeDrawableUnderItsOwnName() {
		Skin skin = new Skin();
		Drawable plus = new BaseDrawable(), minus = new BaseDrawable();
		skin.add("tree_plus", plus, Drawable.class);
		skin.add("tree_minus", minus, Drawable.class);

		// Given the name "tree", the maker is expected to look up "tree_plus" and "tree_minus".
		// assertSame checks that the style holds those very drawables.
		Tree.TreeStyle style = new StyleMaker().makeTreeStyle(skin, "tree");

		assertSame(plus, style.plus);
		assertSame(minus, style.minus);
	}
}
