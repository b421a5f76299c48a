/*
 * Builds a modal scene2d dialog that lists the player's results for four game modes. The
 * constructor only sets fixed, modal behaviour; setupLayout must then be called with the dialog
 * size to position it, fill it and add its button. For each mode it reads an int array from
 * PokerBaseScene.getStats and shows element 2 as the best result, element 1 as the play count, and
 * element 0 divided by element 1 as the average, all in one colour-tagged label. Averages are
 * rendered through format, and an OK button plus Back, Escape and Enter keys are wired to close
 * the dialog.
 */
package com.evnelin.pokersolitaire;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.utils.Align;
import com.evnelin.library.Assets.Fonts;
import com.evnelin.library.Common.UI;
import com.evnelin.library.Settings.Resolution;
import com.evnelin.library.UI.Skins.SkinManager;
import com.evnelin.library.UI.UtilsUI;
import com.evnelin.pokersolitaire.common.GameFonts;

public class PokerStatsWindow extends Dialog {

	public PokerStatsWindow(){
		super("", SkinManager.defaultSkin);
		setTransform(false);
		setResizable(false);
		setMovable(false);
		setModal(true);
	}
	
	public void setupLayout(float width, float height){
		setSize(width, height);
		setPosition(UI.stageCenterX, UI.stageCenterY, Align.center);
		
		Table table = getContentTable();
		Table mainTable = new Table();

		getCell(table).padLeft(Resolution.scale(20));
		getCell(table).padRight(Resolution.scale(20));
		table.center();
		
		Label title = new Label("Statistics", SkinManager.defaultSkin);
		Fonts.scaleLabel(title, GameFonts.white, 2.7f);
		table.add(title).padBottom(Resolution.scale(25)).expandX().row();
		
		// Spacing is 5% of the dialog's own height, so it follows the size set above.
		mainTable.defaults().space(Value.percentHeight(0.05f, this));		
		mainTable.add().growX().height(Resolution.scale(5)).row();
		
		int[] dataGrid = PokerBaseScene.getStats("grid");
		int[] dataGridSingle = PokerBaseScene.getStats("grid_single");
		int[] dataShuffle = PokerBaseScene.getStats("swap");
		int[] dataRows = PokerBaseScene.getStats("rows");
		StringBuilder text = new StringBuilder();
		text.append("[#FFE100FF]Poker Grid (single card)[]");
		// Best result and average appear only after at least one play; the guard keeps the average
		// from dividing by zero plays.
		if(dataGridSingle[1]>0) text.append("\n  - Best result: "+dataGridSingle[2]);
		text.append("\n  - Total plays: "+dataGridSingle[1]);
		if(dataGridSingle[1]>0) text.append("\n  - Average score: "+format(((float)dataGridSingle[0])/((float)dataGridSingle[1])));
		
		text.append("\n\n[#FFE100FF]Poker Grid (multicard)[]");
		if(dataGrid[1]>0) text.append("\n  - Best result: "+dataGrid[2]);
		text.append("\n  - Total plays: "+dataGrid[1]);
		if(dataGrid[1]>0) text.append("\n  - Average score: "+format(((float)dataGrid[0])/((float)dataGrid[1])));
		
		text.append("\n\n[#FFE100FF]Poker Shuffle[]");
		if(dataShuffle[1]>0) text.append("\n  - Best result: "+dataShuffle[2]);
		text.append("\n  - Total plays: "+dataShuffle[1]);
		if(dataShuffle[1]>0) text.append("\n  - Average score: "+format(((float)dataShuffle[0])/((float)dataShuffle[1])));
		
		text.append("\n\n[#FFE100FF]Row-by-Row[]");
		if(dataRows[1]>0) text.append("\n  - Best result: "+dataRows[2]);
		text.append("\n  - Total plays: "+dataRows[1]);
		if(dataRows[1]>0) text.append("\n  - Average score: "+format(((float)dataRows[0])/((float)dataRows[1])));
		
		Label statsLabel = new Label(text, SkinManager.defaultSkin);
		statsLabel.setWrap(false);
		Fonts.scaleLabel(statsLabel, GameFonts.white, 1.3f);
		mainTable.add(statsLabel).growX().row();
		
		// Without markup enabled on the label's font, the colour tags would print as literal text.
		statsLabel.getStyle().font.getData().markupEnabled = true;
		statsLabel.setAlignment(Align.center, Align.left);
		
		mainTable.row();
		table.align(Align.center);
		// The column is as wide as the unwrapped label plus 20, so no line of the statistics is
		// cut off.
		table.add(mainTable).width(statsLabel.getPrefWidth()+20).grow();

		table.pack();

		getCell(getButtonTable()).center().expandX().fillX().pad(width/40);
		
		TextButton OK = new TextButton("OK", SkinManager.defaultSkin);
		OK.getLabelCell().padBottom(Value.percentHeight(0.08f, OK));
		Fonts.scaleLabel(OK, GameFonts.white, 1.5f);
		// Registering OK with a null object makes a click on it hide the dialog; the Back and
		// Escape bindings below do the same.
		this.setObject(OK, null);
		getButtonTable().add(OK).padTop(20).growX().center().bottom().height(Resolution.scale(80)).width(Resolution.scale(150));

		key(Input.Keys.BACK, null);
		key(Input.Keys.ESCAPE, null);
		addListener(UtilsUI.makeKeyListener(OK, Input.Keys.ENTER));
		act(0f);
	}
	
	public String format(float value){
		return format(value, 1, false);
	}
	
	public String format(float value, int decimals, boolean percent){
		String result;
		// With 0 decimals the value is rounded; otherwise extra digits are truncated, not rounded.
		// For example, 2.07 with two decimals gives predec 2 and postdec 7, plus pad 100 makes
		// 107, kept as "07", so the result is "2.07".
		if(decimals==0){
			result = Math.round(value) + (percent ? "%" : "");
		}else{
			int predec = (int)Math.floor(value);
			int pad = (int)Math.floor( Math.pow(10, decimals) );
			// The small allowance keeps float error, such as 3.3 held as 3.2999999, from cutting a
			// digit.
			int postdec = (int)Math.floor( Math.pow(10, decimals)*(value-predec) + 1e-3 );
			postdec += pad;// extra leading digit keeps the fraction's leading zeros; substring(1) drops it
			result = predec+"."+(""+postdec).substring(1)+(percent ? "%" : "");
		}
		return result;
	}
}
