/*
 * Runs the Row-by-Row poker solitaire screen. setupLayout builds a PokerRowsGame, lays out five
 * card lanes and a deck spot, draws the first card and queues an opening deal of one card per
 * lane. Every placement, whether by lane tap, drag, number key or the deal, goes through
 * cardPlaced. cardPlaced asks the game whether the pile may take a card, records it, draws the
 * following card through updateNext and animates the move. The shared fields next and selected
 * hold the card waiting at the deck and the tapped card. Once the deck has supplied nrOfPiles * 5
 * cards, showWinDialog scores each pile and saves the best result.
 */
package com.evnelin.pokersolitaire;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pools;
import com.evnelin.library.Assets.Fonts;
import com.evnelin.library.Common.MainGame;
import com.evnelin.library.Common.UI;
import com.evnelin.library.Settings.Resolution;
import com.evnelin.library.UI.ButtonListener;
import com.evnelin.library.UI.DialogBtnCfg;
import com.evnelin.library.UI.Extensions.bwDialog;
import com.evnelin.library.UI.Extensions.bwDialog.DialogConfig;
import com.evnelin.library.UI.Skins.SkinManager;
import com.evnelin.library.UI.UtilsUI;
import com.evnelin.library.special.cards.Card;
import com.evnelin.library.special.cards.PokerHand;
import com.evnelin.library.special.cards.PokerHandType;
import com.evnelin.library.special.cards.PokerUtils;
import com.evnelin.pokersolitaire.common.Drawables;
import com.evnelin.pokersolitaire.common.GameFonts;
import com.evnelin.pokersolitaire.common.GameGraphics;
import com.evnelin.pokersolitaire.common.ThisGame;

import java.util.List;

public class PokerRows extends PokerBaseScene {

	/**
	 * Computed in setupLayout from the screen width, game area height and aspect ratio; read by
	 * updateNext and by the drop test in the card listener.
	 */
	protected static float cardWidth;
	protected static float cardHeight;

	/**
	 * Background lane images, one per column; setupLayout always creates five.
	 */
	public Actor[] cardLanes;

	/**
	 * Center of the spot where each newly drawn card appears.
	 */
	public Vector2 deckPos;
	/**
	 * Card waiting to be placed; null between a placement and the next draw, and after the last
	 * card.
	 */
	public CardUI next;

	public int nrOfPiles;

	/**
	 * Stage x of each lane center, and stage y of the card center for each depth in a pile (0 is
	 * the top card), both filled in setupLayout.
	 */
	public float[] xPos;
	public float[] yPos;

	public PokerRowsGame game;

	public PokerRows(int nrOfPiles) {
		this.nrOfPiles = nrOfPiles;
	}

	/**
	 * Without a drag origin the card animates from where it currently stands, and a finished game
	 * uses the longer dialog delay.
	 */
	public boolean cardPlaced(final CardUI card, final int nr, boolean animateMove) {
		return cardPlaced(card, nr, animateMove, null);
	}

	/**
	 * Place a card into a row
	 * 
	 * @param card        CardUI
	 * @param nr          Index of the pile
	 * @param animateMove Move the card
	 * @param from        Coordinates 
	 * @return true if successful placement
	 */
	public boolean cardPlaced(final CardUI card, final int nr, boolean animateMove, Vector2 from) {
		// A drag hands in the drop point, which later shortens the win dialog delay from 0.6 to
		// 0.2 seconds.
		boolean dragged = from != null;

		boolean result = true;
		// Every attempt, even a refused one, clears the selection and its highlight.
		selected = null;
		if (card != null)
			card.setColor(Color.WHITE);

		// Check if the card can be placed on the pile
		if (game.canPlace(nr) && card != null) {
			card.setTouchable(Touchable.disabled);
			card.clearListeners();
			game.placeCard(card.C, nr);
			// The deck shrinks when a card is drawn, not when it is placed, and the waiting card
			// has already left it, so this equals the cards placed including this one; at
			// nrOfPiles * 5 (25 with five piles) nothing more is drawn.
			int cardsPlayed = 52 - game.deck.size();
			boolean done = cardsPlayed == nrOfPiles * 5;

			next = null;
			if (!done) {
				// The only first card placed in pile 0 comes from the opening deal, and it draws
				// nothing here; instead the delayed step for pile 4 draws once that pile's card
				// starts moving.
				if (game.pileSizes[nr] > 1 || nr > 0) {
					updateNext();
				}
			}

			// Start the animation
			if (animateMove) {
				// Without a drop point the card starts from its current center; the deckPos copy
				// only supplies a fresh vector to hold it.
				if (from == null) {
					from = deckPos.cpy();
					from.set(card.getX(Align.center), card.getY(Align.center));
				}
				card.setZIndex(Integer.MAX_VALUE);
				// Target slot is the pile's new depth, e.g. the third card in a pile goes to
				// yPos[2].
				float y = yPos[(game.pileSizes[nr] - 1)];
				// Snaps the card to the start point, staggers a pile's first card by 0.14 s per
				// pile index (pile 4 waits 0.56 s), runs the one-shot step, then slides to the
				// slot over 0.3 s.
				card.addAction(Actions.sequence(Actions.moveToAligned(from.x, from.y, Align.center), Actions.delay(
						game.pileSizes[nr] == 1 ? nr * 0.14f : 0),
					new Action() {
						@Override
						public boolean act(float delta) {
							// Checked after the delay; pile 4 still holds one card then, because
							// nothing can be placed while next is null.
							if (game.pileSizes[nr] == 1 && nr == 4) {
								updateNext();
							}
							// Raising a pile's first card again after its stagger keeps it above
							// cards drawn or dealt during the wait.
							if (game.pileSizes[nr] == 1) {
								card.setZIndex(Integer.MAX_VALUE);
							}
							return true;
						}
					}, Actions.moveToAligned(xPos[nr], y, Align.center, 0.3f, Interpolation.pow2)));
			}

			if (done) {
				showWinDialog(dragged ? 0.2f : 0.6f);
			}
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * Builds a three-column table (hand number, hand name, points) with one row per pile, totals
	 * the scores, unlocks achievements and updates the saved best. It then shows a dialog that
	 * pops in after delay; any button ends the game and leaves the scene.
	 */
	protected void showWinDialog(final float delay) {
		MainGame.config.adHandler.addToAdclock(30);

		// Results window
		Table resultTable = new Table();
		Label.LabelStyle styleA = new Label.LabelStyle(SkinManager.defaultSkin.get(Label.LabelStyle.class));
		styleA.background = Drawables.cellA;
		Label.LabelStyle styleB = new Label.LabelStyle(SkinManager.defaultSkin.get(Label.LabelStyle.class));
		styleB.background = Drawables.cellB;
		Label.LabelStyle styleC = new Label.LabelStyle(SkinManager.defaultSkin.get(Label.LabelStyle.class));
		styleC.background = Drawables.cellC;

		final DialogConfig config = new DialogConfig();
		config.align = Align.left;
		config.message = "TOTAL SCORE: " + 0 + " points";
		config.fontFamily = GameFonts.white;
		config.showDelay = delay;
		config.title = "SCORE";
		config.height = 1.4f * 0.8f * UI.uiWidth;
		config.width = 0.8f * UI.uiWidth;

		float rowH = 0.07f * config.height;

		int score = 0;

		for (int i = 0; i < game.piles.size(); i++) {
			PokerHand pokerHand = new PokerHand();
			List<Card> pile = game.piles.get(i);
			pokerHand.cards.addAll(pile);

			// Each pile's cards form one hand; its rank indexes Scoring.british for both the total
			// and the row's points label.
			PokerHandType type = PokerUtils.evaluateHand(pokerHand);
			if (type == PokerHandType.STRAIGHT_FLUSH)
				ThisGame.config.gameServices.unlockAchievementGPGS(GameServiceItems.A_SFLUSH_ROWS);
			if (type == PokerHandType.FOUR_OF_A_KIND)
				ThisGame.config.gameServices.unlockAchievementGPGS(GameServiceItems.A_4KIND_ROWS);
			if (type == PokerHandType.STRAIGHT)
				ThisGame.config.gameServices.unlockAchievementGPGS(GameServiceItems.A_STRAIGHT_ROWS);
			score += Scoring.british[type.getRank()];

			Label labelA = new Label("Hand " + (i + 1), styleA);
			Fonts.scaleLabel(labelA, GameFonts.white, 1.3f);
			labelA.setAlignment(Align.center, Align.center);
			resultTable.add(labelA).height(rowH).growX();

			Label labelB = new Label(type.getName(), styleB);
			labelB.setAlignment(Align.center, Align.center);
			Fonts.scaleLabel(labelB, GameFonts.white, 1.3f);
			resultTable.add(labelB).height(rowH).growX();

			Label labelC = new Label("" + Scoring.british[type.getRank()], styleC);
			Fonts.scaleLabel(labelC, GameFonts.white, 1.3f);
			labelC.setAlignment(Align.center, Align.center);
			resultTable.add(labelC).height(rowH).growX().row();

		}

		addToStatistics("rows", score);
		final int totalScore = score;
		final int oldBest = MainGame.progress.getSaveFile().getInteger("best_rows", -1);
		// A record needs a previous best above zero, so neither a first game (stored -1) nor
		// beating a stored 0 counts.
		newRecord = totalScore > oldBest && oldBest > 0;
		// The stored best falls back to -1 when absent, so a first game's score becomes the best.
		final int bestPoints = Math.max(totalScore, MainGame.progress.getSaveFile().getInteger("best_rows", -1));

		// Thresholds are checked separately, so a score of 50 or more unlocks all four.
		if (score >= 50)
			ThisGame.config.gameServices.unlockAchievementGPGS(GameServiceItems.A_50P_ROWS);
		if (score >= 40)
			ThisGame.config.gameServices.unlockAchievementGPGS(GameServiceItems.A_40P_ROWS);
		if (score >= 30)
			ThisGame.config.gameServices.unlockAchievementGPGS(GameServiceItems.A_30P_ROWS);
		if (score >= 20)
			ThisGame.config.gameServices.unlockAchievementGPGS(GameServiceItems.A_20P_ROWS);

		// A tie with the stored best also rewrites it along with the grid string.
		if (totalScore == bestPoints) {
			MainGame.progress.getSaveFile().put("best_rows", totalScore);
			MainGame.progress.getSaveFile().put("best_rows_grid", makeGridString());
			MainGame.progress.getSaveFile().flush();
		}

		bwDialog dialog = new bwDialog(config) {
			@Override
			protected void result(Object object) {
				onGameFinished();
				sceneBack();
			}

			@Override
			public void setupLayout(DialogConfig config) {
				// Title and result table go into the content table, while the total and best
				// labels are placed directly at fractions of the dialog size.
				Label titleText = new Label(config.title, SkinManager.defaultSkin, config.fontStyle);
				titleText.setAlignment(Align.center, Align.center);
				getTitleLabel().setAlignment(Align.center);
				if (config.fontFamily != null) {
					Fonts.scaleLabel(titleText, config.fontFamily, config.fontSize * 2);
				} else {
					Fonts.scaleLabel(titleText, config.fontSize * 2);
				}
				titleText.setWrap(true);

				Label mainText = new Label(config.message, SkinManager.defaultSkin, config.fontStyle);
				mainText.setAlignment(Align.center, config.align);
				if (config.fontFamily != null) {
					Fonts.scaleLabel(mainText, config.fontFamily, config.fontSize * 1.2f);
				} else {
					Fonts.scaleLabel(mainText, config.fontSize * 1.2f);
				}
				mainText.setWrap(true);

				getButtonTable().defaults().minWidth(Value.percentWidth(0.3f, this))
						.minHeight(Resolution.scale(60)).padTop(Resolution.scale(30)).padBottom(config.paddingV);

				for (DialogBtnCfg btn : config.buttonConfig) {
					TextButton button = btn.makeButton(config.skin);
					button.setStyle(new TextButton.TextButtonStyle(button.getStyle()));
					button.getStyle().up = Drawables.pokerButton;
					button.getStyle().down = Drawables.pokerButton_down;
					button.getStyle().checked = null;
					button.getLabelCell().pad(Resolution.scale(5.0f)).padTop(0);
					button(button, btn.msg);
					float buttonWidth = UI.uiWidth * 0.3f;
					// Button height keeps the width-to-height proportion 185:80.
					getButtonTable().getCell(button).width(buttonWidth).height(80.0f * buttonWidth / 185.0f);
					Fonts.scaleLabel(button, GameFonts.white, 1.6f * config.fontSize);
					getCell(getButtonTable()).padBottom(-UI.uiHeight * 0.055f);

					for (int key : btn.keycodes) {
						addListener(UtilsUI.makeKeyListener(button, key));
					}
				}

				setClip(false);

				// Setup the layout
				// Content table
				Table content = getContentTable();

				padTop(config.paddingV);
				padBottom(config.paddingV);
				padRight(config.paddingH);
				padLeft(config.paddingH);

				// Title
				if (config.title != null && config.title.length() > 0) {
					content.add(titleText).width(config.width - 2 * config.paddingH).padBottom(config.paddingV * 3)
							.padTop(UI.uiHeight * 0.01f).row();
				}

				// Results
				Cell<?> cell = content.add(resultTable).width(config.width - 4 * config.paddingH).height(config.height * 0.5f).top();
				resultTable.align(Align.top);
				if (config.height != -1) {
					cell.expandY();
				}
				cell.row();

				Label totalLabel = new Label("TOTAL", SkinManager.defaultSkin, config.fontStyle);
				Fonts.scaleLabel(totalLabel, config.fontFamily, config.fontSize * 1.15f);
				Label totalPointsLabel = new Label("" + totalScore, SkinManager.defaultSkin, config.fontStyle);
				Fonts.scaleLabel(totalPointsLabel, config.fontFamily, config.fontSize * 1.15f);
				totalPointsLabel.setAlignment(Align.right, Align.right);
				Label bestLabel = new Label("BEST", SkinManager.defaultSkin, config.fontStyle);
				Fonts.scaleLabel(bestLabel, config.fontFamily, config.fontSize * 1.15f);

				Label bestPointsLabel = new Label("---", SkinManager.defaultSkin, config.fontStyle);
				Fonts.scaleLabel(bestPointsLabel, config.fontFamily, config.fontSize * 1.15f);
				bestPointsLabel.setAlignment(Align.right, Align.right);

				// The old value is appended only when the best changed and a previous best
				// existed, e.g. a 42 over a stored 30 reads "42 (Old: 30)".
				if (bestPoints >= 0)
					bestPointsLabel.setText(
							bestPoints + ((oldBest != bestPoints && oldBest >= 0) ? " (Old: " + oldBest + ")" : ""));

				addActor(totalLabel);
				totalLabel.setPosition(config.width * 0.332f, config.height * 0.337f, Align.center);
				addActor(totalPointsLabel);
				totalPointsLabel.setPosition(config.width * 0.89f, config.height * 0.337f, Align.right);
				addActor(bestLabel);
				bestLabel.setPosition(config.width * 0.185f, config.height * 0.204f, Align.center);
				addActor(bestPointsLabel);
				bestPointsLabel.setPosition(config.width * 0.890f, config.height * 0.204f, Align.right);

				content.row();
			}

			@Override
			protected void drawStageBackground(Batch batch, float parentAlpha, float x, float y, float width,
					float height) {
				Color color = getColor();
				batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
				// Backdrop extended 500 units past each edge of the given rectangle.
				getStyle().stageBackground.draw(batch, x - 500, y - 500, width + 1000, height + 1000);
			}

		};

		WindowStyle wstyle = new WindowStyle(SkinManager.defaultSkin.get(WindowStyle.class));
		wstyle.background = new NinePatchDrawable(GameGraphics.cards.createPatch("windowframe"));
		wstyle.background = Drawables.pokerWindow;
		wstyle.stageBackground = dialog.getStyle().stageBackground;
		dialog.setStyle(wstyle);

		dialog.show(stage);
		dialog.setTransform(true);
		dialog.setOrigin(Align.center);
		// After the delay the dialog snaps to 95% scale and springs back to full size over 1.4 s.
		dialog.addAction(Actions.sequence(Actions.delay(delay), Actions.scaleTo(0.95f, 0.95f),
				Actions.scaleTo(1f, 1f, 1.4f, Interpolation.elasticOut)));
	}

	/**
	 * Removes the first deck card and shows it at deckPos as the new draggable next card, above
	 * other actors. The deck must still hold a card; cardPlaced stops drawing once the last card
	 * is placed.
	 */
	public CardUI updateNext() {
		Card nextCard = game.deck.remove(0);
		next = new CardUI(-1, -1, nextCard);
		stage.addActor(next);
		next.setSize(cardWidth, cardHeight);
		next.setPosition(deckPos.x, deckPos.y, Align.center);
		next.addListener(makeCardListener(next));
		next.setZIndex(Integer.MAX_VALUE);
		return next;
	}

	
	/**
	 * Drags move the card and dropping over a lane places it there. A release that moved less than
	 * 10 units toggles selection, so a later lane tap places the card.
	 */
	public InputListener makeCardListener(final CardUI card) {
		return new InputListener() {

			// Card position and touch point at touchDown; a drag moves the card by the pointer's
			// offset from this touch point.
			float oldX;
			float oldY;
			float touchX;
			float touchY;

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				oldX = card.getX();
				oldY = card.getY();
				touchX = x;
				touchY = y;
				card.setZIndex(Integer.MAX_VALUE);
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				// Placed cards are made untouchable by cardPlaced, so they ignore drags.
				if (card.isTouchable()) {
					card.setPosition(card.getX() - touchX + x, card.getY() - touchY + y);
					// Moving 10 or more units from the start cancels any selection, so a drag
					// never leaves a highlight.
					boolean tapped = Vector2.dst(oldX, oldY, card.getX() - touchX + x, card.getY() - touchY + y) < 10;

					if (!tapped) {
						if (selected != null && selected != card)
							selected.setColor(Color.WHITE);
						selected = null;
						card.setColor(Color.WHITE);
					}
				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (card.isTouchable()) {
					Vector2 click = Pools.obtain(Vector2.class);
					// The drop test uses the card's center in stage coordinates, not the pointer.
					click.set(card.getWidth() / 2, card.getHeight() / 2);
					click = card.localToStageCoordinates(click);

					boolean placed = false;

					for (int i = 0; i < xPos.length; i++) {
						// A lane accepts when the center is within half a card width of the lane
						// center and above 0.6 of the game area height minus 0.4 card heights per
						// card already there, e.g. 0.6 * gameAreaH - 0.8 * cardHeight with two
						// cards; a refused lane lets the search continue.
						if (Math.abs(click.x - xPos[i]) < cardWidth / 2 && click.y > gameAreaH * 0.6f - game.pileSizes[i] * cardHeight * 0.4f) {
							placed = cardPlaced(card, i, true, click);
							if (placed)
								break;
						}
					}

					boolean tapped = Vector2.dst(oldX, oldY, card.getX() - touchX + x, card.getY() - touchY + y) < 10;

					// A failed drop snaps back to where the drag began.
					if (!placed)
						card.setPosition(oldX, oldY);

					if (!placed) {
						// A tap selects an unselected card or clears an existing selection.
						if (selected == null && tapped) {
							selected = card;
							card.setColor(selectColor);
						} else if (tapped) {
							selected = null;
							card.setColor(Color.WHITE);
						}
					}

					// cardPlaced reads only the coordinates of click when it builds the move
					// action, so the vector can go back to the pool here.
					Pools.free(click);

				}
			}
		};
	}

	@Override
	public void render(float dt) {
		super.render(dt);
	}

	/**
	 * Creates the game state and the board; it must run before any placement, since cardPlaced and
	 * updateNext read game, xPos, yPos and deckPos.
	 */
	@Override
	public void setupLayout() {
		setupTopBarLayout();

		// Set up the game logic
		game = new PokerRowsGame();
		game.initiate(nrOfPiles);

		table.setBackground(Drawables.background);

		float spacing = Resolution.scale(5);

		// Width left after eight spacings, split over five cards; the height starts as the whole
		// game area.
		cardWidth = (UI.uiWidth - 4 * spacing - 4 * spacing) / 5;
		cardHeight = gameAreaH;

		float r = UI.aspectRatio;
		float maxr = 16f / 9f;
		float minr = 1.5f;
		// Height-to-width ratio runs linearly from 1.4 at aspect 1.5 to 1.5 at 16:9, e.g. 1.45 at
		// about 1.64.
		float hwRatio = 1.4f + 0.1f * (r - minr) / (maxr - minr);

		// Width shrinks when cards would be too tall for the game area, then height follows the
		// ratio.
		cardWidth = Math.min(cardWidth, cardHeight / hwRatio);
		cardHeight = Math.min(cardHeight, cardWidth * hwRatio);

		// Centers five columns with four gaps between them.
		float paddingX = 0.5f * (UI.uiWidth - cardWidth * 5 - 4 * spacing);
		float paddingY = spacing * 2;

		xPos = new float[5];
		yPos = new float[5];

		float laneBottom = 0;
		cardLanes = new Actor[5];
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 5; j++) {
				float x = (i + 0.5f) * cardWidth + paddingX + i * spacing;
				// Each deeper card sits 0.4 card heights lower, so pile cards overlap; yPos is
				// measured down from the top of the game area and refilled with the same values on
				// each outer pass.
				float y = paddingY + (j * 0.4f + 0.5f) * cardHeight;
				xPos[i] = x;
				yPos[j] = gameAreaH - y;
			}

			Image cardLane = new Image(Drawables.cardLane);
			cardLane.setSize(cardWidth, cardHeight * 3);
			// Lanes hang from the top padding and are three card heights tall; laneBottom ends as
			// their shared bottom edge.
			cardLane.setPosition(xPos[i], gameAreaH - paddingY, Align.top);
			laneBottom = cardLane.getY(Align.bottom);
			cardLanes[i] = cardLane;
			stage.addActor(cardLane);

			final int lanenr = i;
			cardLane.addListener(new ButtonListener() {

				@Override
				public void onClick(InputEvent event, float x, float y) {

					// The selected card, or else the waiting one; placing one draws the next,
					// which must wait for the next tap.
					if (selected != null) {
						cardPlaced(selected, lanenr, true);
					} else {
						cardPlaced(next, lanenr, true);
					}
				}
			});

		}

		// Centered horizontally, halfway between y 0 and the bottom of the lanes.
		deckPos = new Vector2(UI.stageCenterX, 0.5f * laneBottom);

		Image deckImg = new Image(Drawables.deck);
		deckImg.setSize(cardWidth * 109 / 102, cardHeight * 165 / 156);
		deckImg.setPosition(deckPos.x - cardWidth * 0.5f, deckPos.y + cardHeight * 0.5f, Align.topLeft);
		stage.addActor(deckImg);

		// Draws the first card so that next exists when the deal runs.
		updateNext();

		stage.addListener(new InputListener() {
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				// Keys 1 to 5 place next on lanes 0 to 4; with no selection, next counts as
				// selected for the call and the selection is cleared afterwards. Returning false
				// leaves the key to other listeners.
				boolean hadSelection = selected != null;

				if (!hadSelection)
					selected = next;

				if (keycode == Keys.NUM_1)
					cardPlaced(next, 0, true);
				if (keycode == Keys.NUM_2)
					cardPlaced(next, 1, true);
				if (keycode == Keys.NUM_3)
					cardPlaced(next, 2, true);
				if (keycode == Keys.NUM_4)
					cardPlaced(next, 3, true);
				if (keycode == Keys.NUM_5)
					cardPlaced(next, 4, true);

				if (!hadSelection)
					selected = null;
				return false;
			}

		});

		// Skips its first act, then on the second deals next into lanes 4, 3, 2, 1 and 0, each
		// placement but the last drawing the card for the following one; returning true removes
		// the action.
		stage.addAction(new Action() {
			boolean wait = true;

			@Override
			public boolean act(float delta) {
				boolean result = false;
				if (wait) {
					wait = false;
				} else {
					for (int i = 0; i < 5; i++) {
						cardPlaced(next, (4 - i) % 5, true);
					}
					result = true;
				}
				return result;
			}

		});
	}

	// Create the grid as a string
	public String makeGridString() {
		// Cards appear pile by pile in the order placed, separated by single spaces with no
		// trailing space.
		StringBuilder grid = new StringBuilder();
		for (List<Card> column : game.piles) {
			for (Card card : column) {
				grid.append(card.toString() + " ");
			}
		}
		return grid.toString().trim();
	}

	@Override
	public String getTitle() {
		return "Row-by-Row";
	}

	@Override
	public String getHelpMessage() {
		return "Make 5 poker hands, one in each column. You must always complete a row before you can begin the next. In the end, your score is the total score of the 5 hands. Points are given as follows:";
	}

	@Override
	public int getBestResult() {
		// -1 when no result has been saved.
		return MainGame.progress.getSaveFile().getInteger("best_rows", -1);
	}

}
