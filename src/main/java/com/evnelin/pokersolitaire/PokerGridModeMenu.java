/*
 * Builds the mode-selection screen: a title, two buttons paired with a PokerGrid built with 1 or
 * 5, and a frame image sized from a card layout. setupLayout calls setupTopBarLayout partway
 * through, which sets the bar and game-area heights that the later layout math and the title label
 * read. It adds help and back buttons to that top bar. On show it may prompt for Google Play
 * sign-in once. showRateDialog builds a separate rating prompt.
 */
package com.evnelin.pokersolitaire;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.TimeUtils;
import com.evnelin.library.Assets.Fonts;
import com.evnelin.library.Common.MainGame;
import com.evnelin.library.Common.UI;
import com.evnelin.library.Menus.Menu;
import com.evnelin.library.Messages.Message;
import com.evnelin.library.Settings.Resolution;
import com.evnelin.library.UI.DialogBtnCfg;
import com.evnelin.library.UI.Extensions.bwDialog;
import com.evnelin.library.UI.Extensions.bwImageButton;
import com.evnelin.library.UI.Skins.SkinManager;
import com.evnelin.library.UI.uiSystem;
import com.evnelin.library.special.cards.PokerHandType;
import com.evnelin.pokersolitaire.common.Drawables;
import com.evnelin.pokersolitaire.common.GameFonts;
import com.evnelin.pokersolitaire.common.ThisGame;

public class PokerGridModeMenu extends Menu
{
	/**
	 * Set by setupTopBarLayout and zero until then, so any layout code reading menuBarH or
	 * gameAreaH must run after that call.
	 */
	private float menuBarH;
	private float gameAreaH;

	@Override
	public void setupLayout()
	{
		table.setBackground(Drawables.background);

		Table modeSelect = new Table();
		float spaceMenu = 20f;

		Label title = new Label("Choose mode", SkinManager.defaultSkin);
		Fonts.scaleLabel(title, GameFonts.white, 2.6f);
		title.setAlignment(Align.center);
		modeSelect.add(title).growX().padBottom(60f).row();

		TextButton b = new TextButton("Single card", SkinManager.defaultSkin);
		// The skin's style is copied first, so changing up, down and checked below leaves the
		// shared skin style untouched.
		b.setStyle(new TextButton.TextButtonStyle(b.getStyle()));
		b.getStyle().up = Drawables.pokerButtonL_up;
		b.getStyle().down = Drawables.pokerButtonL_down;
		b.getStyle().checked = null;
		b.getLabelCell().pad(Resolution.scale(5f)).padTop(0f);
		setupButton(b, new PokerGrid(1));

		float w = UI.uiWidth * 0.85f;
		// Keeps the button's preferred aspect ratio at 85% of the UI width; for example, a
		// preferred size of 400x100 with uiWidth 1000 gives w = 850 and h = 212.5.
		float h = b.getPrefHeight() * w / b.getPrefWidth();
		b.setSize(w, h);
		modeSelect.add(b).space(spaceMenu).row();

		Fonts.scaleLabel(b, GameFonts.white, 2f);

		// Passes the first button's customized style, so both mode buttons use the same poker
		// drawables.
		b = new TextButton("Multicard", b.getStyle());
		b.getLabelCell().pad(Resolution.scale(5f)).padTop(0f);
		setupButton(b, new PokerGrid(5));
		b.setSize(w, b.getPrefHeight() * w / b.getPrefWidth());
		modeSelect.add(b).space(spaceMenu).row();

		Fonts.scaleLabel(b, GameFonts.white, 2f);

		modeSelect.setPosition(UI.stageCenterX, UI.stageCenterY + 20f, Align.center);
		stage.addActor(modeSelect);

		// Must come before the playing-area math, because btnH reads gameAreaH, which this call
		// sets.
		setupTopBarLayout();

		// playing area
		float t = (UI.aspectRatio - 1.5f) / (16f / 9f - 1.5f);
		float cardRatioHToW = 1.4f + t * 0.1f;
		float itemsSpacing = Resolution.scale(5f);

		// Five card widths plus eight spacing gaps fill the UI width; for example, uiWidth 1000
		// with itemsSpacing 5 gives cardW = (1000 - 40) / 5 = 192.
		float cardW = (UI.uiWidth - 4f * itemsSpacing - 4f * itemsSpacing) / 5f;
		float cardH = cardW * cardRatioHToW;
		// Six rows and eleven gaps share the game area, and the card height is capped at that row
		// height, while cardW stays unchanged.
		float btnH = (gameAreaH - 6f * itemsSpacing - 5f * itemsSpacing) / 6f;
		if(btnH < cardH)
		{
			cardH = btnH;
		}

		Image imgGrid = new Image(Drawables.pokerFrame);
		imgGrid.setScaling(Scaling.fillX);
		imgGrid.setSize(UI.uiWidth * 1.1f, UI.uiWidth * 1.1f * imgGrid.getPrefHeight() / imgGrid.getPrefWidth());
		// Anchored by its top edge, so the frame hangs down from a height of three quarters of a
		// card plus four gaps.
		imgGrid.setPosition(UI.stageCenterX, cardH * 0.75f + 4f * itemsSpacing, Align.top);
		stage.addActor(imgGrid);
	}

	public void setupTopBarLayout()
	{
		menuBarH = Resolution.scale(130f);
		gameAreaH = UI.uiHeight - menuBarH;

		Image imgTopFrame = new Image(Drawables.pokerFrame);
		// uiHeight - gameAreaH equals menuBarH, so the frame is 10% larger than the bar both ways.
		// Shifted left by 5% of the width, it overhangs both sides equally.
		imgTopFrame.setSize(UI.uiWidth * 1.1f, (UI.uiHeight - gameAreaH) * 1.1f);
		imgTopFrame.setPosition(-UI.uiWidth * 0.05f, gameAreaH, Align.bottomLeft);
		stage.addActor(imgTopFrame);

		ImageButton.ImageButtonStyle imgIconsBack = new ImageButton.ImageButtonStyle();
		imgIconsBack.up = Drawables.pokerRingLight;
		imgIconsBack.down = Drawables.pokerRingDark;
		float imageInternalPadding = menuBarH * 0.1f;
		float buttonMargin = Resolution.scale(5f);

		bwImageButton btnHelp = new bwImageButton(Drawables.icon_help, imgIconsBack);
		btnHelp.setInternalPadding(imageInternalPadding);
		btnHelp.setSize(menuBarH * 0.8f, menuBarH * 0.8f);
		// Vertically centred on the bar and raised by a scaled 4 units; the back button and the
		// title label use the same y.
		btnHelp.setPosition(UI.uiWidth - buttonMargin * 2f, gameAreaH + menuBarH / 2f + Resolution.scale(4f), Align.right | Align.center);
		stage.addActor(btnHelp);
		btnHelp.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				bwDialog.DialogConfig dc = new bwDialog.DialogConfig();
				dc.fontFamily = GameFonts.white;
				dc.btnFontFamily = GameFonts.white;
				dc.fontSize = 1.2f;
				dc.escapeCloses = true;
				dc.title = "Instructions";
				dc.message = getHelpMessage();

				bwDialog dlg = new bwDialog(dc);
				Table infoTable = new Table();

				// One two-column row per hand type except NOTHING: the name on the left and, on
				// the right, the points from Scoring.british at the type's rank, the same lookup
				// PokerGridGame.score sums.
				PokerHandType[] all = PokerHandType.values();
				for(PokerHandType ph : all)
				{
					if(ph == PokerHandType.NOTHING) continue;

					String handName = ph.getName();

					Container<Label> containerLeft = new Container<Label>();
					containerLeft.background(Drawables.cellA);
					Label labelL = new Label(handName, SkinManager.defaultSkin);
					labelL.setHeight(labelL.getHeight() * 0.5f);
					Fonts.scaleLabel(labelL, GameFonts.white, dc.fontSize);
					labelL.setAlignment(Align.left, Align.left);
					containerLeft.setActor(labelL);
					containerLeft.align(Align.left);
					containerLeft.padLeft(Resolution.scale(10f));
					infoTable.add(containerLeft).growX();

					Container<Label> containerRight = new Container<Label>();
					containerRight.background(Drawables.cellB);
					Label labelR = new Label(Scoring.british[ph.getRank()] + "", SkinManager.defaultSkin);
					Fonts.scaleLabel(labelR, GameFonts.white, dc.fontSize);
					labelR.setAlignment(Align.center, Align.center);
					containerRight.setActor(labelR);
					infoTable.add(containerRight).growX().row();
				}

				dlg.getContentTable().add(infoTable).growX().pad(Resolution.scale(30f));
				dlg.show(uiSystem.globalStage);
			}
		});

		bwImageButton btnBack = new bwImageButton(Drawables.icon_back, imgIconsBack);
		btnBack.setInternalPadding(imageInternalPadding);
		btnBack.setSize(menuBarH * 0.8f, menuBarH * 0.8f);
		btnBack.setPosition(buttonMargin * 2f, gameAreaH + menuBarH / 2f + Resolution.scale(4f), Align.left | Align.center);
		stage.addActor(btnBack);
		btnBack.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				sceneBack();
			}
		});

		// Called last, because the label's position reads gameAreaH and menuBarH set above.
		makeTitleLabel();
	}

	public void makeTitleLabel()
	{
		Label labelTitle = new Label("Poker Grid", SkinManager.defaultSkin);
		labelTitle.setAlignment(Align.center, Align.center);
		Fonts.scaleLabel(labelTitle, GameFonts.white, 2.2f);
		labelTitle.setPosition(UI.stageCenterX, gameAreaH + menuBarH / 2f + Resolution.scale(4f), Align.center);
		stage.addActor(labelTitle);
	}

	@Override
	public void sceneBack()
	{
		MainGame.setScene(new PokerMenu());
	}

	@Override
	public void show()
	{
		super.show();

		// A save without firstRunTime means the prompt has not yet been shown; it also needs
		// Google services enabled and no current sign-in.
		boolean showNo = !MainGame.progress.getSaveFile().contains("firstRunTime");
		if(showNo && ThisGame.useGoogleServices && !MainGame.config.gameServices.getSignedInGPGS())
		{
			// The key is written and flushed before the dialog opens, so the prompt is not offered
			// again whatever the answer; it is only written when the prompt is actually shown.
			MainGame.progress.getSaveFile().put("runs", 1);
			MainGame.progress.getSaveFile().put("firstRunTime", TimeUtils.millis());
			MainGame.progress.flushCurrent();

			bwDialog.DialogConfig dc = new bwDialog.DialogConfig();
			dc.buttonConfig = DialogBtnCfg.NO_YES_SETUP;
			dc.title = "Welcome!";
			dc.message = "To compete with others on global leaderboards and track your achievements, we suggest you connect  with your Google Play account.\n\nDo you want to connect?";

			Dialog dlg = new bwDialog(dc)
			{
				@Override
				protected void result(Object object)
				{
					// Only YES starts the login; any other result closes the dialog without
					// signing in.
					if(object == Message.YES)
					{
						MainGame.config.gameServices.loginGPGS(null);
					}
				}
			};
			dlg.show(uiSystem.globalStage);
		}
	}

	public void showRateDialog()
	{
		bwDialog.DialogConfig dc = new bwDialog.DialogConfig();
		dc.title = "Rate this app";
		dc.message = "If you enjoy using this app, would you mind taking a moment to rate it? It won't take more than a minute. Thank you for your support!";
		dc.fontSize = 1.15f;
		dc.btnFontSize = 1.15f;
		dc.width = UI.uiWidth * 0.92f;
		DialogBtnCfg b1 = new DialogBtnCfg("Rate now", Message.YES, Input.Keys.ENTER, Input.Keys.Y);
		DialogBtnCfg b2 = new DialogBtnCfg("No, thanks", Message.NO, Input.Keys.ESCAPE, Input.Keys.N, Input.Keys.BACK);
		// No comes first and Rate now second; Enter and Y map to YES, while Escape, N and Back map
		// to NO.
		dc.buttonConfig = new DialogBtnCfg[] { b2, b1};

		bwDialog dlg = new bwDialog(dc)
		{
			@Override
			protected void result(Object object)
			{
				// Both branches store askForRate and flush, so the event is recorded whichever
				// button is chosen; only YES also opens the store page.
				if(object == Message.YES)
				{
					// open rating URL
					Gdx.net.openURI("market://details?id=com.evnelin.pokersolitaire");
					MainGame.progress.storeEvent("askForRate");
					MainGame.progress.flushCurrent();
				}
				else
				{
					MainGame.progress.storeEvent("askForRate");
					MainGame.progress.flushCurrent();
				}
			}
		};
		dlg.show(uiSystem.globalStage);
	}

	/**
	 * Shown as the help dialog's message directly above the points table, which is why it ends
	 * with a colon.
	 */
	public String getHelpMessage()
	{
		return "Place cards anywhere on the grid. In the end, each row and each column forms a poker hand, and your score is the total score of all these hands. Points are given as follows:";
	}
}
