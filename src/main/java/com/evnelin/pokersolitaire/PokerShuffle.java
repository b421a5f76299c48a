/*
 * Runs a puzzle mode in which a 5×5 grid of cards is dealt and the player rearranges it, either by
 * dragging one card onto another or by tapping two cards in turn. setupLayout builds the grid, the
 * per-row and per-column score labels and the finish button, and gives each card a listener from
 * makeCardListener. That listener calls swapCards, which updates the game model and then
 * updateScore. Each of the five rows and five columns is scored as a poker hand through
 * Scoring.british. finished scores all ten lines again, saves the best result, unlocks
 * achievements and shows a result dialog that leaves the scene when answered.
 */
package com.evnelin.pokersolitaire;

import com.badlogic.gdx.Input;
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
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pools;
import com.evnelin.library.Assets.Fonts;
import com.evnelin.library.Common.Debug;
import com.evnelin.library.Common.MainGame;
import com.evnelin.library.Common.UI;
import com.evnelin.library.Settings.Resolution;
import com.evnelin.library.UI.DialogBtnCfg;
import com.evnelin.library.UI.Extensions.bwDialog;
import com.evnelin.library.UI.Skins.SkinManager;
import com.evnelin.library.UI.UtilsUI;
import com.evnelin.library.Utils.Log;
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

public class PokerShuffle extends PokerGrid {

    /** Score labels */
    public Label scoreL;
    /**
     * Indexed by grid row y and written by updateScore; colL is indexed by column x in the same
     * way.
     */
    public Label [] rowL;
    public Label [] colL;

    /**
     * Highest live total seen in this session, raised by updateScore after every swap and never
     * lowered.
     */
    public int bestScore;

    public PokerShuffle() {
        super(0);
    }

    /**
     * Sizes cards from the space left after spacing, a score-label strip of width IL and a button
     * strip of height IH, then deals 25 cards with a staggered fade-in.
     */
    @Override
    public void setupLayout() {

        setupTopBarLayout();

        // The model must exist before the loop below, which draws each card from game.deck and
        // registers it through placeCard.
        game = new PokerGridGame();
        game.initiate();

        table.setBackground(Drawables.background);

        final float spacing = Resolution.scale(4);
        final float IL = Resolution.scale(80);
        final float IH = Resolution.scale(100);
        // Five cards share the width with 12 gaps and the row-label strip IL, and five share the
        // height with the column-label strip and the button strip IH.
        cardWidth = (UI.uiWidth - 6*spacing - 6*spacing - IL)/5;
        cardHeight = (gameAreaH - 4*spacing - 7*spacing - IL - spacing - IH)/5;

        // Card height/width ratio depends on the screen aspect ratio
        float ar = UI.aspectRatio;
        final float MIN_WIDTH = 1.5f;
        final float MAX_WIDTH = 1.7777778f;
        // Maps the aspect ratio linearly onto the card ratio without clamping: 1.5 gives 1.40,
        // 1.7777778 gives 1.50, and a wider screen such as 2.0 gives about 1.58.
        float proportion = (ar - MIN_WIDTH)/(MAX_WIDTH - MIN_WIDTH);
        final float hwRatio = 1.40f + proportion*0.1f;

        // The two min calls shrink whichever side is too long so height/width equals hwRatio.
        // Example: width 100, height 200, ratio 1.5 gives width min(100, 133) = 100, then height
        // min(200, 150) = 150.
        cardWidth = Math.min(cardWidth, cardHeight / hwRatio);
        cardHeight = Math.min(cardHeight, cardWidth * hwRatio);

        // Centres the grid plus label strips horizontally, and vertically together with the button
        // strip.
        float areaX = 0.5f*(UI.uiWidth - 5*cardWidth - 6*spacing - IL);
        float areaY = 0.5f*(gameAreaH - 5*cardHeight - 8*spacing - IL - IH);

        // Six slots are allocated, though only indices 0 to 4 are filled by the loops below.
        xPos = new float[6];
        yPos = new float[6];
        grid = new boolean[5][5];

        // Place cards
        for(int x = 0; x < 5; ++x) {
            for (int y = 0; y < 5; ++y) {

                CardPlaceHolder ph = new CardPlaceHolder(x,y);
                stage.addActor(ph);

                // cX and cY are card centres; xPos[x] is rewritten with the same value for each y.
                float cX = areaX + (x + 0.5f)*cardWidth + x*spacing + spacing;
                float cY = areaY + (y + 0.5f)*cardHeight + y*spacing;
                xPos[x] = cX;
                // Flips the axis so y = 0 is the top row, measured down from the top of the game
                // area.
                yPos[y] = gameAreaH - spacing - cY;
                grid[x][y] = false;

                ph.setSize(cardWidth, cardHeight);
                ph.setPosition(cX, yPos[y], Align.center);

                /* Load and place cards */
                final CardUI c = new CardUI(x, y, game.deck.get(0));
                c.addListener(makeCardListener(c));
                stage.addActor(c);

                // Cards start invisible and fade in along diagonals: card (0,0) starts at once and
                // card (4,4) after 0.4 s.
                c.addAction(Actions.sequence(
                        Actions.alpha(0),
                        Actions.delay(0.05f * (x+y)),
                        Actions.fadeIn(0.2f)
                ));

                c.setSize(cardWidth, cardHeight);
                c.setPosition(xPos[c.x],yPos[c.y], Align.center);
                // Registers the card in grid, sets its x/y to the placeholder cell and informs the
                // model.
                placeCard(c, ph);
            }
        }

        /** Score labels */
        rowL = new Label[5];
        colL = new Label[5];
        // For index i, one label goes to the right of row i and one below column i, each over a
        // ring image nudged 1 unit right and 3 down from the label centre.
        for(int i = 0; i < 5; ++i) {
            final Label LL = new Label("0", SkinManager.defaultSkin);
            Fonts.scaleLabel(LL, GameFonts.white, 1.3f);
            LL.setPosition(xPos[4] + 0.5f*cardWidth + 2*spacing + IL/2, yPos[i], Align.center);
            rowL[i] = LL;
            LL.setAlignment(Align.center);
            Image ring = new Image(Drawables.pokerRingSmall);
            ring.setSize(0.9f*IL,0.9f*IL);
            ring.setPosition(LL.getX(Align.center) + Resolution.scale(1), LL.getY(Align.center) - Resolution.scale(3), Align.center);
            stage.addActor(ring);
            stage.addActor(LL);

            final Label LL2 = new Label("0", SkinManager.defaultSkin);
            Fonts.scaleLabel(LL2, GameFonts.white, 1.3f);
            LL2.setPosition(xPos[i], yPos[4] - 0.5f*cardHeight - spacing - IL/2, Align.center);
            colL[i] = LL2;
            LL2.setAlignment(Align.center);
            Image ring2 = new Image(Drawables.pokerRingSmall);
            ring2.setSize(0.9f*IL,0.9f*IL);
            ring2.setPosition(LL2.getX(Align.center) + Resolution.scale(1), LL2.getY(Align.center) - Resolution.scale(3), Align.center);
            stage.addActor(ring2);
            stage.addActor(LL2);
        }

        {
            // I'm done! button
            TextButton btnMenu = new TextButton("I'm done!", SkinManager.defaultSkin);
            // The style is copied so that changing its up/down drawables does not alter the skin's
            // shared default TextButton style.
            btnMenu.setStyle(new TextButton.TextButtonStyle(btnMenu.getStyle()));
            btnMenu.getStyle().up = Drawables.pokerButtonL_up;
            btnMenu.getStyle().down = Drawables.pokerButtonL_down;
            btnMenu.getStyle().checked = null;
            btnMenu.getLabelCell().pad(Resolution.scale(5)).padTop(0);
            btnMenu.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    PokerShuffle.this.finished();
                }
            });

            // Fits the button's preferred aspect inside 60% of the UI width by 80% of IH. Example:
            // 600×80 allowed and a preferred ratio of 0.25 gives 150 > 80, so the width becomes 80
            // / 0.25 = 320.
            float btnW = UI.uiWidth * 0.6f;
            float btnH = IH*0.8f;
            float ratio = btnMenu.getPrefHeight() / btnMenu.getPrefWidth();

            if (btnW * ratio > btnH) {
                btnW = btnH / ratio;
            } else {
                btnH = btnW * ratio;
            }

            btnMenu.setSize(btnW, btnH);
            // Centred horizontally in the bottom strip, at half of IH above the grid's vertical
            // margin areaY.
            btnMenu.setPosition(UI.stageCenterX, 0.5f * IH + areaY, Align.center);
            stage.addActor(btnMenu);
            Fonts.scaleLabel(btnMenu, GameFonts.white, 1.8f);
        }

        // Fills the ten line labels and scoreL right away, so the dealt grid shows its score
        // before any move.
        updateScore();

        // ENTER ends the game the same way as the button, unless it was sent to the result
        // dialog, which holds the keyboard focus, and only bubbles up to here. TAB, in debug
        // only, runs the solver at depth 3 and prints the current grid and the best grid found.
        stage.addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if (keycode == Input.Keys.ENTER && event.getTarget() == stage.getRoot()) {
                    finished();
                    return true;
                }

                if (Debug.debug && keycode == Input.Keys.TAB) {
                    /** Use AI solver */
                    String S = "CDSH";
                    // State s is built from the same game so that its score can be printed beside
                    // the score of the state returned by the depth-3 search.
                    SwapSearch search = new SwapSearch(game);
                    SwapSearch.State s = new SwapSearch.State(game);
                    SwapSearch.State optimal = search.performSearch(3);
                    s.score(true);
                    Log.d("BEST: "+optimal.score+", CURRENT: "+s.score);
                    // Prints the 25 values five per line: a card value v prints S.charAt(v / 13)
                    // followed by v % 13 + 1, so 27 prints "S2".
                    for(int i = 0; i < 25; i++) {
                        int val = s.cards.get(i);
                        int suit = val / 13;
                        int value = (val % 13);
                        System.out.print(""+S.charAt(suit)+(value+1)+"\t");
                        if (i % 5 == 4){
                            System.out.println();
                        }
                    }
                    System.out.println();
                    for(int i = 0; i < 25; i++) {
                        int val = optimal.cards.get(i);
                        int suit = val / 13;
                        int value = (val % 13);
                        System.out.print(""+S.charAt(suit)+(value+1)+"\t");
                        if (i % 5 == 4){
                            System.out.println();
                        }
                    }
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Places the title just above the game area and creates scoreL inside the menu bar.
     * updateScore writes to scoreL, which only this method assigns, so it must run before the
     * first score update.
     */
    @Override
    public void makeTitleLabel() {
        Label titleL = new Label(getTitle(), SkinManager.defaultSkin);
        titleL.setAlignment(Align.center);
        Fonts.scaleLabel(titleL, GameFonts.white, 2.1f);
        titleL.setPosition(UI.stageCenterX, gameAreaH + menuBarH * 0.5f + Resolution.scale(4), Align.bottom);
        stage.addActor(titleL);
        scoreL = new Label("0", SkinManager.defaultSkin);
        Fonts.scaleLabel(scoreL, GameFonts.white, 1.25f);
        scoreL.setPosition(UI.stageCenterX, gameAreaH + menuBarH*3f/7f, Align.top);
        scoreL.setAlignment(Align.center);
        stage.addActor(scoreL);
    }

    @Override
    public InputListener makeCardListener(final CardUI c) {
        // Each card gets its own listener. oldX/oldY hold the card's position at touch-down so a
        // drop that does not swap can return it there.
        return new InputListener() {
            float oldX, oldY, touchX, touchY;
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // A card that is still animating a swap refuses the touch, so it cannot be grabbed
                // mid-move.
                if (c.hasActions()) return false;
                oldX = c.getX();
                oldY = c.getY();
                touchX = x;
                touchY = y;
                // Raises the dragged card above its neighbours so it is drawn on top while it
                // moves.
                c.setZIndex(Integer.MAX_VALUE);
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                // Moves the card by the finger's offset from the original touch point, so the card
                // does not jump to centre under the finger.
                c.setPosition(c.getX() - touchX + x, c.getY() - touchY + y);
                // Movement under 10 units still counts as a tap. Once the card moves further, any
                // tap selection is dropped and both highlights are cleared.
                boolean tapped = (Vector2.dst(oldX, oldY, c.getX() - touchX + x, c.getY() - touchY + y) < 10);
                if (!tapped) {
                    if (selected != null && selected != c) {
                        selected.setColor(Color.WHITE);
                    }
                    selected = null;
                    c.setColor(Color.WHITE);
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The drop target is the card under the dragged card's centre, converted to stage
                // coordinates with a pooled vector that is returned at the end.
                Vector2 loc = Pools.obtain(Vector2.class);
                loc.set(c.getWidth() / 2, c.getHeight() / 2);
                c.localToStageCoordinates(loc);

                // The dragged card is made untouchable during the hit test so that stage.hit finds
                // the card beneath it rather than itself.
                c.setTouchable(Touchable.disabled);
                Actor hit = stage.hit(loc.x, loc.y, true);
                c.setTouchable(Touchable.enabled);

                if (hit instanceof CardUI && hit != c) {
                    if (!swapCards(c, (CardUI) hit)) {
                        // swapCards refuses when either card is animating or both share a cell;
                        // the dragged card then goes back to where it started.
                        c.setPosition(oldX, oldY);
                    }
                } else {
                    boolean tapped = (Vector2.dst(oldX, oldY, c.getX() - touchX + x, c.getY() - touchY + y) < 10);
                    // With no drop target, a short tap with nothing selected selects this card.
                    // Any other release swaps with the selected card if one exists, then clears
                    // the selection.
                    if (selected == null && tapped) {
                        selected = c;
                        c.setColor(selectColor);
                    } else {
                        if (selected != null && selected != c) {
                            swapCards(c, selected);
                        }
                        selected = null;
                        c.setColor(Color.WHITE);
                    }
                    // Returns the card to its start; when a swap has just been queued, its move
                    // action then animates from here.
                    c.setPosition(oldX, oldY);
                }

                Pools.free(loc);
            }
        };
    }

    /**
     * Binds card c to placeholder ph's cell: centres it there, marks the cell occupied, copies the
     * cell into c.x/c.y and passes the card to the model.
     */
    @Override
    protected void placeCard(CardUI c, CardPlaceHolder ph) {
        c.setPosition(xPos[ph.x],yPos[ph.y], Align.center);
        grid[ph.x][ph.y] = true;
        c.x = ph.x;
        c.y = ph.y;

        game.placeCard(c.C, ph.x, ph.y);
    }

    /**
     * Exchanges the cells of two cards on screen and in the model and rescores. It returns false
     * without changes if either card is still moving or both report the same cell.
     */
    protected boolean swapCards(CardUI c1, CardUI c2) {

        if (c1.hasActions() || c2.hasActions()) return false;

        // selected is null for a drag-and-drop, so the dragged card c1 settles in 0.2 s instead of
        // 0.5 s; tap swaps animate both cards over 0.5 s.
        boolean quick = selected == null;

        selected = null;
        c1.setColor(Color.WHITE);
        c2.setColor(Color.WHITE);

        if (c1.x != c2.x || c1.y != c2.y) {

            c1.addAction(Actions.moveToAligned(xPos[c2.x], yPos[c2.y], Align.center, quick ? 0.2f : 0.5f, Interpolation.pow2));
            c2.addAction(Actions.moveToAligned(xPos[c1.x], yPos[c1.y], Align.center, 0.5f, Interpolation.pow2));

            c1.setZIndex(Integer.MAX_VALUE);
            c2.setZIndex(Integer.MAX_VALUE);

            // The model swap must use the cells from before the exchange, so it runs before c1/c2
            // coordinates are swapped below.
            game.swap(c1.x,c1.y,c2.x,c2.y);

            int x = c2.x;
            int y = c2.y;
            c2.x = c1.x;
            c2.y = c1.y;
            c1.x = x;
            c1.y = y;

            // Rescores after the model has changed, so the labels reflect the new grid.
            updateScore();
            return true;
        }

        return false;
    }

    /** All done! */
    protected void finished() {

        // Builds the result table with three cells per line (name, hand, points), using the three
        // cell backgrounds below.
        int total = 0;

        String s = "";
        String p = "";

        Table resultTable = new Table();
        Label.LabelStyle style1 = new Label.LabelStyle(SkinManager.defaultSkin.get(Label.LabelStyle.class));
        style1.background = Drawables.cellA;
        Label.LabelStyle style2 = new Label.LabelStyle(SkinManager.defaultSkin.get(Label.LabelStyle.class));
        style2.background = Drawables.cellB;
        Label.LabelStyle style3 = new Label.LabelStyle(SkinManager.defaultSkin.get(Label.LabelStyle.class));
        style3.background = Drawables.cellC;

        List<Card> array = new ArrayList<>();

        bwDialog.DialogConfig dc = new bwDialog.DialogConfig();
        dc.align = Align.left;
        dc.message = "Rows:\n" + s +
                "\nColumns:\n" + p +
                "\nTOTAL SCORE: " + total + " points";

        dc.title = "SCORE";
        dc.fontFamily = GameFonts.white;

        dc.height = UI.uiWidth*0.8f*1.6f;
        dc.width = UI.uiWidth*0.8f;

        float rowH = dc.height * 0.044f;

        for(int i = 0; i < 10; i++) {

            array.clear();

            for (int j = 0; j < 5; j++) {
                if (i >= 5) {
                    array.add(game.grid[i - 5][j]);
                } else {
                    array.add(game.grid[j][i]);
                }
            }
            PokerHand hand = new PokerHand();
            hand.cards.addAll(array);
            PokerHandType rank = PokerUtils.evaluateHand(hand);
            if (rank == PokerHandType.STRAIGHT_FLUSH) {
                ThisGame.config.gameServices.unlockAchievementGPGS(GameServiceItems.A_SFLUSH_SWAP);
            }
            if (rank == PokerHandType.FOUR_OF_A_KIND) {
                ThisGame.config.gameServices.unlockAchievementGPGS(GameServiceItems.A_4KIND_SWAP);
            }

            // Scoring.british is indexed by the hand's rank number; the same lookup feeds the
            // total and the third table cell.
            total += Scoring.british[rank.getRank()];
            p += rank.getName() +": "+Scoring.british[rank.getRank()]+" points\n";

            Label info1 = new Label((i < 5 ? "Row ":"Column ") + ((i % 5) + 1), style1);
            Fonts.scaleLabel(info1, GameFonts.white, 1.0f);
            info1.setAlignment(Align.center);
            resultTable.add(info1).height(rowH).growX();
            Label info2 = new Label(rank.getName() , style2);
            info2.setAlignment(Align.center);
            Fonts.scaleLabel(info2, GameFonts.white, 1.0f);
            resultTable.add(info2).height(rowH).growX();
            Label info3 = new Label(Scoring.british[rank.getRank()] + "", style3);
            Fonts.scaleLabel(info3, GameFonts.white, 1.0f);
            info3.setAlignment(Align.center);
            // row() after the third cell starts a new table row for the next line.
            resultTable.add(info3).height(rowH).growX().row();
        }

        // Statistics are recorded on every finish, before the best-score check.
        addToStatistics("swap", total);

        final int totalScore = total;

        // The stored best defaults to -1 when absent. newRecord also needs a stored value above 0,
        // so a first game or a stored 0 never counts as a record.
        int oldScore = MainGame.progress.getSaveFile().getInteger("best_swap", -1);
        newRecord = (totalScore > oldScore && oldScore > 0);

        // Examples: stored 80 and total 90 give best 90, which is saved; stored -1 and total 40
        // save 40; a tie with the stored best also saves, replacing the saved grid with this one.
        int best = Math.max(totalScore, MainGame.progress.getSaveFile().getInteger("best_swap", -1));
        if (totalScore == best) {
            MainGame.progress.getSaveFile().put("best_swap", totalScore);
            MainGame.progress.getSaveFile().put("best_swap_grid", makeGridString());
            MainGame.progress.getSaveFile().flush();
        }

        // Thresholds are cumulative: a total of 95 unlocks the 50, 70, 80 and 90 point
        // achievements in one finish.
        if (total >= 50) {
            ThisGame.config.gameServices.unlockAchievementGPGS(GameServiceItems.A_50P_SWAP);
        }

        if (total >= 70) {
            ThisGame.config.gameServices.unlockAchievementGPGS(GameServiceItems.A_70P_SWAP);
        }

        if (total >= 80) {
            ThisGame.config.gameServices.unlockAchievementGPGS(GameServiceItems.A_80P_SWAP);
        }

        if (total >= 90) {
            ThisGame.config.gameServices.unlockAchievementGPGS(GameServiceItems.A_90P_SWAP);
        }

        if (total >= 100) {
            ThisGame.config.gameServices.unlockAchievementGPGS(GameServiceItems.A_100P_SWAP);
        }

        if (total >= 120) {
            ThisGame.config.gameServices.unlockAchievementGPGS(GameServiceItems.A_120P_SWAP);
        }

        if (total >= 150) {
            ThisGame.config.gameServices.unlockAchievementGPGS(GameServiceItems.A_150P_SWAP);
        }

        // Whatever button is chosen, result runs onGameFinished and then sceneBack, so every
        // answer leaves the scene.
        bwDialog dialog = new bwDialog(dc) {
            @Override
            protected void result(Object object) {
                PokerShuffle.this.onGameFinished();
                PokerShuffle.this.sceneBack();
            }

            // Replaces the default dialog layout: title, the result table, pinned TOTAL/BEST
            // labels and restyled buttons.
            @Override
            public void setupLayout(DialogConfig config) {
                Label titleLabel = new Label(config.title, SkinManager.defaultSkin, config.fontStyle);
                titleLabel.setAlignment(Align.center);
                this.getTitleLabel().setAlignment(Align.center);

                if (config.fontFamily != null) {
                    Fonts.scaleLabel(titleLabel , config.fontFamily, config.fontSize * 2);
                } else {
                    Fonts.scaleLabel(titleLabel, config.fontSize * 2);
                }
                titleLabel.setWrap(true);

                Label messageLabel = new Label(config.message, SkinManager.defaultSkin, config.fontStyle);
                messageLabel.setAlignment(Align.center, config.align);
                if (config.fontFamily != null) {
                    Fonts.scaleLabel(messageLabel, config.fontFamily, config.fontSize * 1.2f);
                } else {
                    Fonts.scaleLabel(messageLabel, config.fontSize * 1.2f);
                }
                messageLabel.setWrap(true);

                // Every button gets a minimum width of 30% of the dialog and a minimum height of
                // 60 scaled units.
                this.getButtonTable().defaults().minWidth(Value.percentWidth(0.3f, this)).minHeight(Resolution.scale(60))
                        .padTop(Resolution.scale(30)).padBottom(config.paddingV);
                for (final DialogBtnCfg btnCfg : config.buttonConfig) {
                    TextButton btn = btnCfg.makeButton(config.skin);

                    btn.setStyle(new TextButton.TextButtonStyle(btn.getStyle()));
                    btn.getStyle().up =      Drawables.pokerButton;
                    btn.getStyle().down =    Drawables.pokerButton_down;
                    btn.getStyle().checked = null;
                    btn.getLabelCell().pad(Resolution.scale(5)).padTop(0);

                    button(btn, btnCfg.msg);
                    float btnW = UI.uiWidth * 0.3f;
                    // Buttons keep a fixed 185:80 width-to-height ratio at 30% of the UI width.
                    float btnH = 80*btnW/185;
                    this.getButtonTable().getCell(btn).width(btnW).height(btnH);
                    Fonts.scaleLabel(btn, GameFonts.white, config.fontSize * 1.6f);
                    // The negative bottom pad pulls the button row down by 5.5% of the UI height.
                    this.getCell(this.getButtonTable()).padBottom(-UI.uiHeight * 0.055f);

                    // Each configured keycode gets its own key listener on the dialog that
                    // triggers this button.
                    for (int keycode : btnCfg.keycodes) {
                        addListener(UtilsUI.makeKeyListener(btn, keycode));
                    }
                }
                this.setClip(false);

                final Table content = this.getContentTable();
                this.padTop(config.paddingV);
                this.padBottom(config.paddingV);
                this.padRight(config.paddingH);
                this.padLeft(config.paddingH);

                // The title row is added only for a non-null, non-empty title.
                if (config.title != null && config.title.length() > 0) {
                    content.add(titleLabel).width(config.width - 2 * config.paddingH).padBottom(3 * config.paddingV).padTop(UI.uiHeight * 0.005f).row();
                }

                // The table gets the dialog width less four horizontal paddings and half the
                // dialog height, with its rows aligned to the top.
                Cell contentCell = content.add(resultTable).width(config.width - 4 * config.paddingH);
                contentCell.height(config.height * 0.50f).top();

                resultTable.align(Align.top);

                if (config.height != -1) {
                    contentCell.expandY();
                }
                contentCell.row();

                Label totalL = new Label("TOTAL", SkinManager.defaultSkin, config.fontStyle);
                Fonts.scaleLabel(totalL, config.fontFamily , config.fontSize * 1.15f);
                Label scoreL = new Label(totalScore + "", SkinManager.defaultSkin, config.fontStyle);
                Fonts.scaleLabel(scoreL, config.fontFamily , config.fontSize * 1.15f);
                scoreL.setAlignment(Align.right);

                Label bestL = new Label("BEST", SkinManager.defaultSkin, config.fontStyle);
                Fonts.scaleLabel(bestL, config.fontFamily , config.fontSize * 1.15f);
                Label bestScoreL = new Label("---", SkinManager.defaultSkin, config.fontStyle);
                Fonts.scaleLabel(bestScoreL, config.fontFamily, config.fontSize * 1.15f);
                bestScoreL.setAlignment(Align.right);
                // Examples: old 80 and best 90 show "90 (Old: 80)"; no stored value (old -1) and
                // best 40 show "40".
                if (best >= 0) {
                    bestScoreL.setText(best + (oldScore != best && oldScore >= 0 ? " (Old: " + oldScore+")" : ""));
                }

                this.addActor(totalL);
                // These labels are added as direct children at fixed fractions of the configured
                // size, independent of the table layout.
                totalL.setPosition(config.width * 0.332f, config.height * 0.292f, Align.center);
                this.addActor(scoreL);
                scoreL.setPosition(config.width * 0.890f, config.height * 0.292f, Align.right);
                this.addActor(bestL);
                bestL.setPosition(config.width * 0.185f, config.height * 0.176f, Align.center);
                this.addActor(bestScoreL);
                bestScoreL.setPosition(config.width * 0.890f, config.height * 0.176f, Align.right);

                content.row();
            }

            // Draws the stage backdrop 500 units past each edge of the given area, tinted by the
            // dialog colour and parent alpha.
            @Override
            protected void drawStageBackground (Batch batch, float parentAlpha, float x, float y, float width, float height) {
                Color c = getColor();
                batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
                getStyle().stageBackground.draw(batch, x - 500, y - 500, width + 1000, height + 1000);
            }

        };

        // The window style is a copy so the skin default is untouched; it keeps the dialog's own
        // stageBackground, which drawStageBackground relies on.
        Window.WindowStyle style4 = new Window.WindowStyle(SkinManager.defaultSkin.get(Window.WindowStyle.class));
        style4.background = new NinePatchDrawable(GameGraphics.cards.createPatch("windowframe"));
        style4.background = Drawables.pokerWindowL;
        style4.stageBackground = dialog.getStyle().stageBackground;
        dialog.setStyle(style4);

        dialog.show(stage);

        // Transform must be on for the scale actions to take effect, and the centre origin makes
        // the dialog pop in place: it snaps to 95% and springs back to full size over 1.4 s.
        dialog.setTransform(true);
        dialog.setOrigin(Align.center);
        dialog.addAction(
                Actions.sequence(
                        Actions.scaleTo(0.95f,0.95f),
                        Actions.scaleTo(1f,1f, 1.4f, Interpolation.elasticOut)));
    }

    /**
     * Scores all ten lines of the current model, writes each line's points into rowL/colL and
     * shows the total in scoreL.
     */
    public void updateScore() {

        int total = 0;

        List<Card> array = new ArrayList<>();

        // Iterates in the same order as finished: rows 0 to 4, then columns as i - 5.
        for(int i = 0; i < 10; i++) {

            array.clear();

            for(int j = 0; j < 5; j++) {
                if (i >= 5) {
                    array.add(game.grid[i-5][j]);
                } else {
                    array.add(game.grid[j][i]);
                }
            }
            PokerHand hand = new PokerHand();
            hand.cards.addAll(array);
            PokerHandType rank = PokerUtils.evaluateHand(hand);

            total += Scoring.british[rank.getRank()];

            if (i >= 5) {
                colL[i-5].setText(Scoring.british[rank.getRank()]+"");
            } else {
                rowL[i].setText(Scoring.british[rank.getRank()]+"");
            }
        }

        // Only bestScore is updated here; the saved best changes only in finished.
        bestScore = Math.max(bestScore, total);

        // A stored best of -1 means none, and the "Best" part is then left off the text.
        int best = getBestResult();
        scoreL.setText("Score: "+total+(best >= 0 ? "   -   Best: "+best : ""));
        scoreL.setAlignment(Align.center, Align.center);

    }

    @Override
    public String getTitle() {
        return "Poker Shuffle";
    }

    @Override
    public String getHelpMessage() {
        return "Rearrange the cards in the grid. Each row and each column forms a poker hand, and your score is the total score of all these hands. Points are given as follows:";
    }

    /**
     * Reads the same "best_swap" key that finished writes, returning -1 when nothing is stored.
     */
    @Override
    public int getBestResult() {
        return MainGame.progress.getSaveFile().getInteger("best_swap", -1);
    }
}
