/*
 * Builds bitmap fonts at a size picked for the current Graphics.resolution and scales them back to
 * a common display size. It also rescales scene2d labels by swapping in a better-sized font from a
 * skin. Each font is picked from a high, medium and low size, and its files are named
 * fonts/<name><size>.fnt and _0.png. A font is either queued on the shared AssetManager or built
 * directly from internal files. FontFamily maps a requested scale to the nearest listed size using
 * normalSize, which setup derives from the UI width.
 */
package com.evnelin.library.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.evnelin.library.Common.Cons;
import com.evnelin.library.Common.UI;
import com.evnelin.library.Settings.Resolution;
import com.evnelin.library.UI.Skins.SkinManager;

public class Fonts {

    ////////////////////////////////////////////// Standard fonts //////////////////////////////////////
    public static BitmapFont standardFont, loadingFont;

    /**
     * Target line height used by the normalizing polishFont and by FontFamily.getFont; setup
     * rescales it to the UI width.
     */
    protected static float normalSize = 32;

    public void setup(){
        if(Cons.doLoadingScreen) {
            loadingFont = makeDirectFont("white", 64, 48, 32);
        }
        // loadingFont is copied as it stands, so standardFont is null if no loading font has been
        // made.
        standardFont = loadingFont;

        // Scales 32 by the ratio of the UI width to the high-res preferred size, e.g. a UI width
        // half that size gives 16.
        normalSize = 32*UI.uiWidth/(float)Resolution.HIGH_RES.getPrefSize();
    }

    /**
     * Only the .fnt name is queued; the font loader pulls in the page image itself.
     */
    protected void load(String filename, int sizeH, int sizeM, int sizeS){
        int size = getCorrectSize(sizeH, sizeM, sizeS);
        String[] names = getFullNames(filename, size);
        Assets.manager.load(names[0], BitmapFont.class);
    }

    protected String[] getFullNames(String name, int size){
        return new String[]{"fonts/" + name + size + ".fnt", "fonts/" + name + size + "_0.png"};
    }

    public void onLoadComplete(){

    }

    protected BitmapFont makeFont(String filename, int sizeH, int sizeM, int sizeS){
        int size = getCorrectSize(sizeH, sizeM, sizeS);
        String names[] = getFullNames(filename, size);
        BitmapFont font = Assets.manager.get(names[0], BitmapFont.class);
        polishFont(font, size, sizeH);
        return font;
    }

    public BitmapFont makeDirectFont(String filename, int sizeH, int sizeM, int sizeS){
        int size = Fonts.getCorrectSize(sizeH, sizeM, sizeS);
        String[] names = getFullNames(filename, size);
        BitmapFont font = new BitmapFont(Gdx.files.internal(names[0]), Gdx.files.internal(names[1]), false);
        Fonts.polishFont(font, size, sizeH);
        return font;
    }

    /**
     * Any resolution other than the three listed falls back to the high size.
     */
    public static int getCorrectSize(int sizeH, int sizeM, int sizeS) {
        int size;
        Resolution res = Graphics.resolution;
        if (res == Resolution.HIGH_RES) {
            size = sizeH;
        } else if (res == Resolution.MED_RES) {
            size = sizeM;
        } else if (res == Resolution.LOW_RES) {
            size = sizeS;
        }
        else
            size = sizeH;
        return size;
    }

    public static void polishFont(BitmapFont font, int size, int standardSize){
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear); // Reduces aliasing of fonts
        font.setUseIntegerPositions(false);
        // Maps the loaded size back to the high-res size: a 32 font standing in for 64 gets scale
        // 2.
        float scale = standardSize / (float)size;
        font.getData().setScale(scale);
    }

    public static void polishFont(BitmapFont font, boolean normalize){
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear); // Reduces aliasing of fonts
        font.setUseIntegerPositions(false);

        if(normalize)
        {
            // The scale is reset first so getLineHeight reports the unscaled height, e.g. a line
            // height of 64 with normalSize 32 gives scale 0.5.
            font.getData().setScale(1f);
            float scale = normalSize / font.getLineHeight();
            font.getData().setScale(scale);
        }
    }

    public static void scaleLabel(Label lbl, float scale){
        // Scale the label's font relative to its current scale, keeping the style
        float oldX = lbl.getStyle().font.getScaleX();
        float oldY = lbl.getStyle().font.getScaleY();

        // Nudge an exact resulting scale of 1 slightly off
        if (scale * oldX == 1 && scale * oldY == 1)
            scale *= 1.00001f;

        lbl.setFontScale(scale * oldX, scale * oldY);
    }

    public static void scaleLabel(TextButton btn, float scale) {
        scaleLabel(btn.getLabel(), scale);
    }

    public static void scaleLabel(Label lbl, FontFamily family, float scale){
        scaleLabel(lbl, (family.skin != null ? family.skin : SkinManager.defaultSkin), family, scale);
    }

    public static void scaleLabel(Label lbl, Skin skin, FontFamily family, float scale){
        // A copy of the style is changed, so the style the label came from keeps its old font.
        Label.LabelStyle newStyle = new Label.LabelStyle(lbl.getStyle());
        newStyle.font = skin.getFont(family.getFont(scale));
        lbl.setStyle(newStyle);
        scaleLabel(lbl, scale);
    }

    public static void scaleLabel(TextButton btn, FontFamily family, float scale) {
        // Without a family the label keeps its font and only its scale changes.
        if(family == null)
            scaleLabel(btn, scale);
        else
            scaleLabel(btn, (family.skin != null ? family.skin : SkinManager.defaultSkin), family, scale);
    }

    public static void scaleLabel(TextButton btn, Skin skin, FontFamily family, float scale) {
        scaleLabel(btn.getLabel(), skin, family, scale);
    }

    public void setupFontFamilies(){

    }

    public static class FontFamily {
        public String name;
        public int[] sizes;
        public Skin skin;

        public FontFamily(){

        }

        public FontFamily(String name, int[] sizes){
            this.name = name;
            this.sizes = sizes;
        }

        public FontFamily(Skin skin, String name, int ... sizes){
            this.skin = skin;
            this.name = name;
            this.sizes = sizes;
        }

        public String getFont(float scale){
            // Desired pixel size, e.g. normalSize 32, scale 1 and pixelScale 1 give 38.4, so with
            // sizes 32 and 48 the result ends in 32 (difference 6.4 against 9.6).
            float size = normalSize * scale * UI.pixelScale * 1.2f;

            // sizes needs at least one entry; on a tie the earlier size wins because the
            // comparison is strict.
            float mindiff = Math.abs(sizes[0] - size);
            int bestMatch = sizes[0];

            for (int x : sizes) {
                float diff = Math.abs(x - size);
                if (diff < mindiff) {
                    mindiff = diff;
                    bestMatch = x;
                }
            }

            return name + bestMatch;
        }

        public void scaleLabel(Label lbl, float scale){
            Fonts.scaleLabel(lbl, this, scale);
        }

        public void scaleLabel(TextButton btn, float scale) {
            Fonts.scaleLabel(btn, this, scale);
        }
    }
}
