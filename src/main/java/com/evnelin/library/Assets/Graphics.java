/*
 * Creates the shared solid-colour drawables and queues texture atlases on the shared AssetManager
 * under names that carry the current resolution. setup builds seven drawables from small filled
 * textures. When Debug.doSplash is set, it loads the loading atlas directly instead of through the
 * manager. Atlas names follow spritemaps/<name><resolution>.atlas, so resolution must be settled
 * before any load or get call, or the two calls look for different files. Helpers build gradient
 * textures and set linear filtering.
 */
package com.evnelin.library.Assets;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evnelin.library.Common.Debug;
import com.evnelin.library.Settings.Resolution;

import java.util.ArrayList;
import java.util.List;

public class Graphics {

    ///////////////////////////////////////// Sprite collections ////////////////////////////////////////
    public static TextureAtlas loading;

    public static Drawable blackSprite, halfBlackSprite, blueSprite, whiteSprite, yellowSprite, greenSprite, redSprite;
    /**
     * Also read by Fonts.getCorrectSize, so it picks both the atlas names and the font sizes.
     */
    public static Resolution resolution = Resolution.HIGH_RES;

    /**
     * fixNinepatchScale records each patch here at most once.
     */
    protected List<NinePatch> patches = new ArrayList<NinePatch>();

    public void setup(){
        blackSprite = new TextureRegionDrawable(new TextureRegion(makeSolidTexture(Color.BLACK)));
        halfBlackSprite = new TextureRegionDrawable(new TextureRegion(makeSolidTexture(new Color(0, 0, 0, 0.5f))));
        whiteSprite = new TextureRegionDrawable(new TextureRegion(makeSolidTexture(Color.WHITE)));
        yellowSprite = new TextureRegionDrawable(new TextureRegion(makeSolidTexture(Color.GOLD)));
        greenSprite = new TextureRegionDrawable(new TextureRegion(makeSolidTexture(Color.GREEN)));
        redSprite = new TextureRegionDrawable(new TextureRegion(makeSolidTexture(Color.RED)));
        blueSprite = new TextureRegionDrawable(new TextureRegion(makeSolidTexture(Color.BLUE)));

        if(Debug.doSplash)
            Graphics.loading = new TextureAtlas(getFullName("loading"));
    }

    protected void load(String filename){
        Assets.manager.load(getFullName(filename), TextureAtlas.class);
    }

    protected void load(FileHandle file) {
        Assets.manager.load(file.path(), TextureAtlas.class);
    }

    public TextureAtlas get(String filename){
        return Assets.manager.get(getFullName(filename), TextureAtlas.class);
    }

    protected void loadTexture(String filename){
        Assets.manager.load(filename, Texture.class);
    }

    public void onLoadComplete(){

    }

    protected String getFullName(String name){
        // The resolution is appended through its string form with no separator.
        return "spritemaps/" + name + resolution + ".atlas";
    }

    public Texture makeSolidTexture(Color color) {
        Pixmap pixmap = new Pixmap(10, 10, Pixmap.Format.RGBA8888);
        pixmap.setColor(color);
        pixmap.fill();
        Texture result = new Texture(pixmap);
        // The pixmap is needed only to upload the pixels, so it is disposed once the texture
        // exists.
        pixmap.dispose();
        return result;
    }

    public Texture makeGradientTexture(Color c1, Color c2, int width, int height, boolean vertical) {
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);

        if (vertical) {
            for (int y = 0; y < height; y++) {
                // The blend factor runs from 0 up to (height-1)/height, so the last row stops just
                // short of c2, e.g. height 4 gives 0, 0.25, 0.5 and 0.75; cpy leaves c1 unchanged.
                Color current = c1.cpy().lerp(c2, y / (float) height);
                pixmap.setColor(current);
                pixmap.drawLine(0, y, width, y);
            }
        } else {
            // Same blend as the vertical case, taken across the columns instead of the rows.
            for (int x = 0; x < width; x++) {
                Color current = c1.cpy().lerp(c2, x / (float) width);
                pixmap.setColor(current);
                pixmap.drawLine(x, 0, x, height);
            }
        }

        Texture result = new Texture(pixmap);
        pixmap.dispose();
        return result;
    }

    public NinePatch fixNinepatchScale(NinePatch patch) {
        if (!patches.contains(patch))
            patches.add(patch);
        return patch;
    }

    public static void fixTexture(Texture texture) {
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    public ShaderProgram getShader()
    {
        return null;
    }
}
