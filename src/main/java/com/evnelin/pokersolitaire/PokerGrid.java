/*
 * Runs a poker solitaire board in which cards from a hand row along the bottom are dragged or
 * tapped onto a 5x5 grid until all 25 cells are filled, after which each row and column is scored
 * as a poker hand. setupLayout creates the PokerGridGame, builds the cell placeholders and hand
 * cards, and caches their centre positions in xPos, xPosHand and yPos. Card listeners and cell
 * listeners both lead to placeCard, which updates the local occupancy arrays, passes the move to
 * the game, refills the hand through redrawHand and calls finished. finished does nothing until
 * the 25th card; it then totals the ten hands, saves the best score, unlocks achievements and
 * shows a score dialog whose button leaves the scene. setupLayout must run before any other method
 * because it creates the game object.
 */
package com.evnelin.pokersolitaire;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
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
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.Scaling;
import com.evnelin.library.Assets.Fonts;
import com.evnelin.library.Common.MainGame;
import com.evnelin.library.Common.UI;
import com.evnelin.library.Settings.Resolution;
import com.evnelin.library.UI.ButtonListener;
import com.evnelin.library.UI.DialogBtnCfg;
import com.evnelin.library.UI.Extensions.bwDialog;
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

import java.util.ArrayList;
import java.util.List;

public class PokerGrid extends PokerBaseScene {

	public int handSize = 5;
	/**
	 * Used only when handSize is 1: it holds the lone hand card, so a tap on an empty cell can
	 * place it without selecting it first.
	 */
	public CardUI singleCard;
	/**
	 * Centre coordinates: xPos holds one value per board column, xPosHand one per hand slot, and
	 * yPos one per board row plus yPos[5] for the hand row. A CardUI whose y is 5 is still in the
	 * hand.
	 */
	public float[] xPos, xPosHand, yPos;
	public PokerGridGame game;

	protected static float cardHeight;
	protected static float cardWidth;
	/**
	 * grid mirrors which cells of game.grid hold a card, indexed [column][row]; hand marks which
	 * hand slots currently hold a card.
	 */
	public boolean[][] grid;
	public boolean[] hand;

	public PokerGrid(int handSize) {
		super();
		this.handSize = handSize;
	}
	
	@Override
	public void setupLayout() {
		setupTopBarLayout();
		game = new PokerGridGame();
		game.initiate();


		table.setBackground(Drawables.background);

		float spacing = Resolution.scale(5);

		// The width fits 5 cards and 8 gaps across the screen; the height fits 5 board rows plus
		// the hand row with 11 gaps.
		cardWidth = (UI.uiWidth - 4 * spacing - 4*spacing) / 5;
		cardHeight = (gameAreaH - 6 * spacing - 5 * spacing) / 6;

		

		float r = UI.aspectRatio;
		float maxr = 16f/9f;
		float minr = 3f/2f;
		// The height-to-width ratio runs from 1.4 on a 3:2 screen to 1.5 on a 16:9 screen; for
		// example r = 16/9 gives 1.4 + 1*0.1 = 1.5.
		float hwRatio = 1.4f + (r - minr)/(maxr - minr)*0.1f;

		// Shrinking whichever side is too large leaves the cards at exactly hwRatio while still
		// fitting both limits.
		cardWidth = Math.min(cardWidth, cardHeight/hwRatio);
		cardHeight = Math.min(cardHeight, cardWidth * hwRatio);

		// These paddings centre the five columns, and the six rows with their 7 gaps.
		float paddingX =  0.5f*(UI.uiWidth - cardWidth*5 - 4*spacing);
		float paddingY =  0.5f*(gameAreaH - cardHeight*6 - 7*spacing);

		// Each hand gap grows by at most 1.5 spacing, and the four extra gaps together use no more
		// than the side padding minus 2 spacing on each side, so the spread-out hand stays on
		// screen.
		float handSpacing = spacing + Math.min(1.5f * spacing, (paddingX - 2*spacing) * 2 / (5 - 1));
		// This centres the hand. With handSize 1, paddingXHand is (uiWidth - cardWidth)/2, so the
		// lone card's centre lands at uiWidth/2.
		float paddingXHand =  0.5f*(UI.uiWidth - cardWidth*handSize - (handSize-1)*handSpacing);
		
		
		
		
		xPos = new float[5];
		xPosHand = new float[5];
		yPos = new float[6];
		grid = new boolean[5][5];
		int i,j;
		for(i = 0; i<5; i++) {
			for(j = 0; j<5; j++) {
				final CardPlaceHolder placeHolder = new CardPlaceHolder(i, j);
				stage.addActor(placeHolder);
				
				// Centres are measured from the top-left corner, and y is flipped below because
				// stage y grows upwards, so j = 0 is the top row.
				float x = paddingX +(i+0.5f)*cardWidth + i*spacing;
				float y = paddingY +(j+0.5f)*cardHeight + j*spacing;

				placeHolder.setSize(cardWidth, cardHeight);
				placeHolder.setPosition(x, gameAreaH - y, Align.center);
				placeHolder.addListener(new ButtonListener() {
					@Override
					public void onClick(InputEvent event, float x, float y) {
						// Tapping an empty cell takes the selected card, or in single-card mode
						// the lone hand card.
						if(selected != null && game.grid[placeHolder.x][placeHolder.y] == null) {
							placeCard(selected, placeHolder);
						} else if(singleCard != null && game.grid[placeHolder.x][placeHolder.y] == null) {
							placeCard(singleCard, placeHolder);
						}
					}
				});
				
				// The same values are rewritten on every inner pass, and xPosHand gets all five
				// slots even when the hand is smaller.
				xPos[i] = x;
				xPosHand[i] = paddingXHand +(i+0.5f)*cardWidth + i*handSpacing;
				yPos[j] = gameAreaH - y;
				grid[i][j] = false;
			}
		}
		hand = new boolean[handSize];
		
		Image handBG = new Image(Drawables.pokerFrame);
		handBG.setScaling(Scaling.fillX);
		handBG.setSize(UI.uiWidth*1.1f, UI.uiWidth*1.1f * handBG.getPrefHeight() / handBG.getPrefWidth());
		// The frame is 10% wider than the screen and keeps the image's aspect ratio; its top edge
		// sits just above the hand row.
		handBG.setPosition(UI.stageCenterX, cardHeight*0.75f + 4*spacing , Align.top);
		stage.addActor(handBG);
		
		for(i = 0; i<handSize; i++) {

			final Card handCard = game.hand.get(i);



			// Tagging hand cards with slot i and row 5 lets the listeners and placeCard tell them
			// apart from board cards.
			final CardUI card = new CardUI(i, 5, handCard);


			card.addListener(makeCardListener(card));

			yPos[5] = 2*spacing + 0.5f*cardHeight;
			card.setSize(cardWidth, cardHeight);
			card.setPosition(xPosHand[i], yPos[5], Align.center);

			stage.addActor(card);
			hand[i] = true;
			if(handSize == 1) {
				singleCard = card;
			}
		}

	}
	
	/**
	 * Fills every empty hand slot with newCard and fades it in over 0.1 s at that slot's position.
	 * placeCard frees one slot before each call, so one card is created per placement.
	 */
	public void redrawHand(Card newCard) {
		for(int i = 0; i<handSize; i++) {
			
			if(!hand[i]) {
				final CardUI card = new CardUI(i, 5, newCard);
				card.addListener(makeCardListener(card));
				stage.addActor(card);
				card.addAction(Actions.sequence(Actions.alpha(0f), Actions.fadeIn(0.1f)));
				card.setSize(cardWidth, cardHeight);
				card.setPosition(xPosHand[card.x], yPos[card.y], Align.center);
				

				hand[i] = true;
				if(handSize == 1) {
					singleCard = card;
				}
			}
			
		}
	}
	
	public InputListener makeCardListener(final CardUI card) {
		return new InputListener() {
			// The card's origin and the touch point at touchDown are used to move the card
			// relative to where it was grabbed and to snap it back.
			float oldX;
			float oldY;
			float touchX;
			float touchY;
			@Override
			public boolean touchDown(InputEvent e, float px, float py, int pointer, int button) {
				// Cards on the grid (y below 5) or still animating are not picked up: false leaves
				// them no drag or up events for this touch. A picked-up card returns true so this
				// listener keeps receiving them.
				if(card.y < 5 || card.hasActions()) return false;
				
				oldX = card.getX();
				oldY = card.getY();
				touchX = px;
				touchY = py;
				card.setZIndex(Integer.MAX_VALUE);

				return true;
			}

			@Override
			public void touchDragged(InputEvent e, float px, float py, int pointer) {
				// Shifts the card by how far the pointer has moved from the grab point in the
				// card's local coordinates, which keeps that point under the finger.
				card.setPosition(card.getX() - touchX + px, card.getY() - touchY + py);
				// A move of less than 10 units from the start position still counts as a tap;
				// moving further cancels any selection and clears the tint.
				boolean tapped =  (Vector2.dst(oldX, oldY, card.getX() - touchX + px, card.getY() - touchY + py) < 10);
				if (!tapped){
					if (selected != null && selected != card){
						selected.setColor(Color.WHITE);
					}
					selected = null;
					card.setColor(Color.WHITE);
				}
			}
			@Override
			public void touchUp(InputEvent e, float px, float py, int pointer, int button) {
				Vector2 click = Pools.obtain(Vector2.class);
				// The card's centre is sampled in stage coordinates, and the card is hidden from
				// hit testing during the lookup so that stage.hit returns the actor underneath
				// rather than the dragged card.
				click.set(card.getWidth()/2, card.getHeight()/2);
				card.localToStageCoordinates(click);
				card.setTouchable(Touchable.disabled);
				Actor hitActor = stage.hit(click.x, click.y, true);
				card.setTouchable(Touchable.enabled);

				if(hitActor instanceof CardPlaceHolder) {
					CardPlaceHolder cph = ((CardPlaceHolder)hitActor);

					if(!grid[cph.x][cph.y]) {
						placeCard(card, cph);
					} else {
						// Dropping onto an occupied cell sends the card back to where the drag
						// began.
						card.setPosition(oldX, oldY);
					}
				} else {
					click.set(card.getX() - touchX + px, card.getY() - touchY + py);
					boolean tapped =  (Vector2.dst(oldX, oldY, card.getX() - touchX + px, card.getY() - touchY + py) < 10);
					
					// A tap toggles selection: the first tap selects and tints the card, tapping
					// the selected card deselects it, and tapping another card moves the
					// selection. Both taps and drops away from a cell end with the card back in
					// its hand spot.
					if (selected == null && tapped){
						selected = card;
						card.setColor(selectColor);
					} else if (tapped){
						if (selected == card){
							selected = null;
							card.setColor(Color.WHITE);
						} else {
							selected.setColor(Color.WHITE);
							selected = card;
							card.setColor(selectColor);
						}
					}

					card.setPosition(oldX, oldY);
				}
								
				// The vector taken from the pool at the start is returned here on every path.
				Pools.free(click);
			}
		};
	}
	
	
	protected void placeCard(CardUI card, CardPlaceHolder target) {
		// Without a selection the card arrived by drag, so it slides in 0.2 s from near the
		// target; a selected card that was tapped into place travels from the hand in 0.5 s.
		boolean dragged = false;
		float shortDelay = 0.2f;
		if(selected == null) {
			dragged = true;
		}
		if(handSize == 1) {
			// determine if card was tapped or dropped
			if(card.getY(Align.center) > yPos[5]) {
				dragged = true;
			} else {
				dragged = false;
			}
		}
		
		card.addAction(Actions.moveToAligned(xPos[target.x], yPos[target.y], Align.center, dragged ? 0.2f : 0.5f, Interpolation.pow2));
		// Removing the listeners stops a placed card from being picked up again.
		card.clearListeners();
		card.setColor(Color.WHITE);
		grid[target.x][target.y] = true;
		// Order matters here: hand[card.x] must be cleared while card.x is still the hand slot,
		// before the card is re-tagged with board coordinates.
		hand[card.x] = false;
		card.x = target.x;
		card.y = target.y;
		// game.placeCard records the move and returns the card that refills the hand.
		Card newCard = game.placeCard(card.C, target.x, target.y);
		// The dialog delay outlasts the move animation: 0.6 s covers the 0.5 s tapped move, and
		// 0.2 s covers the dragged one.
		finished(dragged ? shortDelay : 0.6f);
		selected = null;
		
		// Once all 25 cards are out, no refill happens. Otherwise the moved card is raised so it
		// draws above the new hand card while it animates.
		if(52-game.deck.size()-game.hand.size() != 25) {
			redrawHand(newCard);
			card.setZIndex(Integer.MAX_VALUE);
		}
	}
	
	
	protected void finished(float delay) {
		// number of cards already placed on the grid
		int draws = 52-game.deck.size()-game.hand.size();
		if(draws == 25) {
			int score = 0;
			String col = "";
			String row = "";
			final Table resultTable = new Table();
			Label.LabelStyle styleA = new Label.LabelStyle(SkinManager.defaultSkin.get(Label.LabelStyle.class));
			styleA.background = Drawables.cellA;
			Label.LabelStyle styleB = new Label.LabelStyle(SkinManager.defaultSkin.get(Label.LabelStyle.class));
			styleB.background = Drawables.cellB;
			Label.LabelStyle styleC = new Label.LabelStyle(SkinManager.defaultSkin.get(Label.LabelStyle.class));
			styleC.background = Drawables.cellC;
			bwDialog.DialogConfig config = new bwDialog.DialogConfig();
			config.align = Align.left;
			config.message = "Rows:\n" + row + "\nColumns:\n"  + col + "\nTOTAL SCORE: " + score + " points";
			config.title = "SCORE";
			config.fontFamily = GameFonts.white;
			config.height = UI.uiWidth*0.8f*1.6f;
			config.width = UI.uiWidth*0.8f;
			config.showDelay = delay;
			float rowH = config.height*0.044f;
			List<Card> handCards = new ArrayList<Card>();
			
			// Passes 0–4 read game.grid[j][i], which fixes the row and walks the columns; passes
			// 5–9 read a whole column, grid[i-5][j]. Each hand's points come from Scoring.british
			// at the hand's rank, and each pass adds one result row: label, hand name, points.
			for(int i = 0; i< 10; i++) {
				handCards.clear();
				for(int j = 0; j<5; j++) {
					if(i>=5) {
						handCards.add(game.grid[i-5][j]);
					} else {
						handCards.add(game.grid[j][i]);
					}
				}
				PokerHand pokerHand = new PokerHand();
				pokerHand.cards.addAll(handCards);
				PokerHandType type = PokerUtils.evaluateHand(pokerHand);
				score += (Scoring.british[type.getRank()]);
				col += (type.getName() + ": " + (Scoring.british[type.getRank()])  + " points\n");
				
				// These achievements unlock if any one of the ten lines makes the hand.
				if(type == PokerHandType.STRAIGHT_FLUSH) {
					ThisGame.config.gameServices.unlockAchievementGPGS(GameServiceItems.A_SFLUSH_GRID);
				}
				if(type == PokerHandType.FOUR_OF_A_KIND) {
					ThisGame.config.gameServices.unlockAchievementGPGS(GameServiceItems.A_4KIND_GRID);
				}
				
				Label rowLabel = new Label((i<5 ? "Row " : "Column ") + ((i%5)+1), styleA);
				Fonts.scaleLabel(rowLabel, GameFonts.white, 1f);
				rowLabel.setAlignment(Align.center,Align.center);
				resultTable.add(rowLabel).height(rowH).growX();
				Label typeLabel = new Label(type.getName(), styleB);
				typeLabel.setAlignment(Align.center,Align.center);
				Fonts.scaleLabel(typeLabel, GameFonts.white, 1f);
				resultTable.add( typeLabel).height(rowH).growX();
				Label pointsLabel = new Label("" + (Scoring.british[type.getRank()]), styleC);
				Fonts.scaleLabel(pointsLabel, GameFonts.white, 1f);
				pointsLabel.setAlignment(Align.center,Align.center);
				resultTable.add(pointsLabel).height(rowH).growX().row();
			}
			
			// The name selects the save keys and statistics bucket for each mode, matching the
			// keys getBestResult reads.
			String name = "grid";
			if(handSize == 1) {
				name = "grid_single";
			}
			addToStatistics(name, score);
			{
				int totalScore = score;
				// The save file default of -1 means no earlier game. newRecord needs a positive
				// old best, so a first game is never a record. For example, an old best of 30 and
				// a score of 45 give newRecord true and bestPoints 45.
				int oldBest = MainGame.progress.getSaveFile().getInteger("best_" + name, -1);
				newRecord = (totalScore > oldBest && oldBest > 0);
				int bestPoints = Math.max(totalScore, MainGame.progress.getSaveFile().getInteger("best_" + name, -1));


				// A tie or a better score rewrites the best score and stores the board under
				// "best_grid_" + name, so a tie replaces the saved board.
				if(totalScore == bestPoints) {
					MainGame.progress.getSaveFile().put("best_" + name, totalScore);
					MainGame.progress.getSaveFile().put("best_" + "grid_" + name, makeGridString());
					MainGame.progress.getSaveFile().flush();
				}
				
				// Each threshold is checked on its own, so a score of 75 unlocks 40, 60 and 70
				// together.
				if(score >= 40) {
					ThisGame.config.gameServices.unlockAchievementGPGS(GameServiceItems.A_40P_GRID);
				}
				if(score >= 60) {
					ThisGame.config.gameServices.unlockAchievementGPGS(GameServiceItems.A_60P_GRID);
				}
				if(score >= 70) {
					ThisGame.config.gameServices.unlockAchievementGPGS(GameServiceItems.A_70P_GRID);
				}
				if(score >= 80) {
					ThisGame.config.gameServices.unlockAchievementGPGS(GameServiceItems.A_80P_GRID);
				}
				if(score >= 100) {
					ThisGame.config.gameServices.unlockAchievementGPGS(GameServiceItems.A_100P_GRID);
				}
				
				bwDialog dialog = new bwDialog(config) {
					@Override
					protected void result(Object object) {


						// Any dialog button ends the game and returns to the previous scene.
						onGameFinished();
						sceneBack();

					}

					@Override
					public void setupLayout(DialogConfig config) {
						final Label titleText = new Label(config.title, SkinManager.defaultSkin, config.fontStyle);
						titleText.setAlignment(Align.center,Align.center);
						getTitleLabel().setAlignment(Align.center);
						if(config.fontFamily != null){
							Fonts.scaleLabel(titleText, config.fontFamily, config.fontSize * 2.0f);
						} else {
							Fonts.scaleLabel(titleText, config.fontSize * 2.0f);
						}
						titleText.setWrap(true);

						Label mainText = new Label(config.message, SkinManager.defaultSkin, config.fontStyle);
						mainText.setAlignment(Align.center,config.align);
						if(config.fontFamily != null){
							Fonts.scaleLabel(mainText, config.fontFamily, config.fontSize * 1.2f);
						} else {
							Fonts.scaleLabel(mainText, config.fontSize * 1.2f);
						}
						mainText.setWrap(true);

						getButtonTable().defaults().minWidth(Value.percentWidth(0.3f, this)).minHeight(Resolution.scale(60f))
						.padTop(Resolution.scale(30f)).padBottom(config.paddingV);

						for(final DialogBtnCfg btn: config.buttonConfig){
							final TextButton button = btn.makeButton(config.skin);                
							button.setStyle(new TextButton.TextButtonStyle(button.getStyle()));
							button.getStyle().up = Drawables.pokerButton;


							button.getStyle().down = Drawables.pokerButton_down;
							button.getStyle().checked = null;
							button.getLabelCell().pad(Resolution.scale(5.0f)).padTop(0.0f);
							button(button, btn.msg);
							float btnWidth = UI.uiWidth * 0.3f;
							// Each button is 30% of the screen width, with its height kept at an
							// 80:185 ratio to that width.
							getButtonTable().getCell(button).width(btnWidth).height(80.0f*btnWidth/185.0f);
							Fonts.scaleLabel(button, GameFonts.white, 1.6f*config.fontSize);
							getCell(getButtonTable()).padBottom(-UI.uiHeight*0.055f);
							for(int key: btn.keycodes){
								this.addListener(UtilsUI.makeKeyListener(button, key));
							}
						}
						setClip(false);

						Table content = getContentTable();
						padTop(config.paddingV);
						padBottom(config.paddingV);
						padRight(config.paddingH);
						padLeft(config.paddingH);



						if(config.title != null && config.title.length() > 0){
							content.add(titleText).width(config.width - 2.0f * config.paddingH).padBottom(config.paddingV*3.0f).padTop(UI.uiHeight*0.005f).row();
						}

						// resultTable holds the ten scored lines, top-aligned, in half the dialog
						// height.
						Cell<?> cell = content.add(resultTable).width(config.width - 4.0f * config.paddingH).height(config.height*0.5f).top();
						resultTable.align(Align.top);
						if(config.height != -1.0f){
							cell.expandY();
						}
						cell.row();


						Label totalLabel = new Label("TOTAL", SkinManager.defaultSkin, config.fontStyle);
						Fonts.scaleLabel(totalLabel, config.fontFamily, config.fontSize * 1.15f);
						Label totalPointsLabel = new Label("" + totalScore, SkinManager.defaultSkin, config.fontStyle);
						Fonts.scaleLabel(totalPointsLabel, config.fontFamily, config.fontSize * 1.15f);

						totalPointsLabel.setAlignment(Align.right,Align.right);

						Label bestLabel = new Label("BEST", SkinManager.defaultSkin, config.fontStyle);
						Fonts.scaleLabel(bestLabel, config.fontFamily, config.fontSize * 1.15f);
						Label bestPointsLabel = new Label("---", SkinManager.defaultSkin, config.fontStyle);
						Fonts.scaleLabel(bestPointsLabel, config.fontFamily, config.fontSize * 1.15f);
						bestPointsLabel.setAlignment(Align.right,Align.right);

						// The previous best appears only when it has been beaten: an old best of
						// 30 with a score of 45 shows "45 (Old: 30)", while an old best of 50
						// shows just "50".
						if(bestPoints >= 0) {
							bestPointsLabel.setText(bestPoints + 
									(oldBest == bestPoints || oldBest < 0 ? "" : " (Old: " + oldBest + ")")
									);
						}

						addActor(totalLabel);
						// The TOTAL and BEST rows are placed at fixed fractions of the dialog size
						// rather than through the table layout.
						totalLabel.setPosition(config.width*0.332f, config.height*0.292f, Align.center);
						addActor(totalPointsLabel);
						totalPointsLabel.setPosition(config.width*0.890f, config.height*0.292f, Align.right);

						addActor(bestLabel);
						bestLabel.setPosition(config.width*0.185f, config.height*0.176f, Align.center);
						addActor(bestPointsLabel);
						bestPointsLabel.setPosition(config.width*0.890f, config.height*0.176f, Align.right);

						content.row();
					}


					@Override
					protected void drawStageBackground(Batch batch, float parentAlpha, float x, float y, float width, float height) {
						Color color = getColor();
						batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);


						// The dimming is drawn 500 units beyond each side of the given area.
						getStyle().stageBackground.draw(batch, x - 500, y - 500, width + 1000, height + 1000);
					}
				};

				Window.WindowStyle wstyle = new Window.WindowStyle(SkinManager.defaultSkin.get(Window.WindowStyle.class));
				wstyle.background = new NinePatchDrawable(GameGraphics.cards.createPatch("windowframe"));
				wstyle.background = Drawables.pokerWindowL;
				// The dialog keeps its own dimmed backdrop while its frame is replaced.
				wstyle.stageBackground = dialog.getStyle().stageBackground;
				dialog.setStyle(wstyle);

				dialog.show(stage);

				// After the show delay, the dialog snaps to 95% size and springs back to full size
				// around its centre over 1.4 s.
				dialog.setTransform(true);
				dialog.setOrigin(Align.center);
				dialog.addAction(Actions.sequence(Actions.delay(delay),Actions.scaleTo(0.95f,0.95f), Actions.scaleTo(1.0f,1.0f, 1.4f, Interpolation.elasticOut)));
			}
		}
	}
	
	/**
	 * Writes the board out column by column as 25 card strings separated by single spaces. Every
	 * cell must hold a card, and finished only calls this once the board is full.
	 */
	public String makeGridString() {
		StringBuilder sb = new StringBuilder();
		
		for(Card[] column: game.grid) {
			for(Card cardInGrid: column) {
				sb.append(cardInGrid.toString() + " ");
			}
		}
		
		return sb.toString().trim();
	}

	@Override
	public String getTitle() {
		return "Poker Grid";
	}

	@Override
	public String getHelpMessage() {
		return "Place cards anywhere on the grid. In the end, each row and each column forms a poker hand, and your score is the total score of all these hands. Points are given as follows:";
	}


	@Override
	public int getBestResult() {
		// Reads the same keys that finished writes, returning -1 when no game has been stored.
		if(handSize == 1) {
			return MainGame.progress.getSaveFile().getInteger("best_grid_single", -1);
		}
		return MainGame.progress.getSaveFile().getInteger("best_grid", -1);
	}

}
