/*
 * Creates the shared static AssetManager, then runs the setup and load-complete hooks of the
 * sounds, graphics and fonts objects held on MainGame, in that order. The manager must exist
 * before those setups run, since their load calls queue files on it.
 */
package com.evnelin.library.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.evnelin.library.Common.MainGame;
import com.evnelin.library.Utils.DetectOS;

/** Filehandler */
public class Assets {

    /** The libGDX AssetManager that actually does the loading */
    public static AssetManager manager;

    public void setup() {
        setup(false);
    }

    public void setup(boolean localhack){
        setupManager(localhack);
        MainGame.sounds.setup();
        MainGame.graphics.setup();
        MainGame.fonts.setup();
    }

    /**
     * The local resolver is used only off Android and only when asked for: each name is looked up
     * under a local assets folder first and falls back to the internal file, so x.png is read from
     * local assets/x.png if that file exists.
     */
    protected void setupManager(boolean localhack){
        if (!DetectOS.isAndroid() && localhack)
            manager = new AssetManager(new FileHandleResolver() {
                @Override
                public FileHandle resolve(String fileName) {
                    FileHandle file = Gdx.files.local("assets/" + fileName);
                    if (!file.exists())
                        file = Gdx.files.internal(fileName);
                    return file;
                }
            });
        else
            manager = new AssetManager();
    }

    /**
     * The asset must already be loaded by the manager before this is called.
     */
    public <T> T get(String name, Class<T> c){
        return manager.get(name, c);
    }

    public void onLoadComplete() {
        MainGame.sounds.onLoadComplete();
        MainGame.graphics.onLoadComplete();
        MainGame.fonts.onLoadComplete();
    }
}
