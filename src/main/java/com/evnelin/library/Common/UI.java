/*
 * Keeps static screen and virtual-UI measurements, along with the cameras and sprite batches that
 * draw in those units. setupSizes creates the batches with the game's shader and then calls
 * update. update reads the window size and picks a UI width for landscape or portrait. It derives
 * the UI height from the aspect ratio and sets up two cameras: mainCamera spans -half to +half
 * around the origin, and stageCamera starts at the bottom-left corner. update creates any missing
 * camera or batch itself, so it can run again after a resize.
 */
package com.evnelin.library.Common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.evnelin.library.Assets.Graphics;
import com.evnelin.library.Utils.Log;

public class UI {
    public static float scrBottom, scrLeft, uiBottom, uiLeft, uiTop, uiRight, stageTop, stageRight, uiHeight, dialogWidth, uiWidth, pixelScale, aspectRatio, stageCenterX, stageCenterY;
    public static int scrHeight, scrWidth;
    public static boolean landscape, useNonStageBatch = true;
    public static Vector2 stageCenter;
    public static final Vector2 uiCenter = new Vector2(0,0);
    public static SpriteBatch stageBatch, batch;
    public static OrthographicCamera stageCamera, mainCamera;
		
	public static void setupSizes() {
		// When useNonStageBatch is false, neither batch nor mainCamera is ever created and both
		// stay null.
		if (useNonStageBatch) {
            batch = new SpriteBatch();
            batch.setShader(MainGame.graphics.getShader());
        }

        stageBatch = new SpriteBatch();
        stageBatch.setShader(MainGame.graphics.getShader());
        update();
	}
	
	public static void update() {
		scrWidth = Gdx.graphics.getWidth();
		scrHeight = Gdx.graphics.getHeight();
		// The ratio is height over width, so 1920x1080 gives 0.5625 and counts as landscape; a
		// square screen also counts as landscape.
		aspectRatio = ((float)scrHeight / (float)scrWidth);
		landscape = aspectRatio <= 1;
        
		if (landscape) {
			uiWidth = Graphics.resolution.prefSizeLandscape;
            dialogWidth = uiWidth * .5f;
        }
		else {
			uiWidth = Graphics.resolution.prefSizePortrait;
            dialogWidth = uiWidth * .88f;
		}
        
		// For example, a uiWidth of 1000 on a 1920x1080 screen gives a uiHeight of 562.5.
		uiHeight = uiWidth * aspectRatio;

        Log.d("UI height:" + uiHeight);
        // Screen pixels per UI unit, for example 1920 / 1000 = 1.92.
        pixelScale = scrWidth / uiWidth;
		uiBottom = -uiHeight / 2f;
		uiLeft = -uiWidth / 2f;
		uiTop = uiHeight / 2f;
		uiRight = uiWidth / 2f;
		
		scrBottom = 0;
		scrLeft = 0;
		// Stage coordinates run from 0 up to the full UI size, because setToOrtho below puts the
		// origin at the bottom-left.
		stageTop = uiHeight;
		stageRight = uiWidth;
        stageCenterX = uiWidth / 2;
        stageCenterY = uiHeight / 2;
				
		// The existing vector is reused, so references held elsewhere see the new centre.
		if (stageCenter == null) stageCenter = new Vector2();
		stageCenter.set(stageCenterX, stageCenterY);

        if (useNonStageBatch) {
            if (mainCamera == null) mainCamera = new OrthographicCamera(uiWidth, uiHeight);
            // The viewport follows the current UI size and the camera stays at the origin.
            mainCamera.viewportWidth = uiWidth;
            mainCamera.viewportHeight = uiHeight;
            // The combined matrix is only recomputed here, so this must come before
            // setProjectionMatrix.
            mainCamera.update();
            if (batch == null) {
                batch = new SpriteBatch();
                batch.setShader(MainGame.graphics.getShader());
            }
            batch.setProjectionMatrix(mainCamera.combined);
        }

        if (stageCamera == null) stageCamera = new OrthographicCamera(uiWidth, uiHeight);
        // With y pointing up, setToOrtho moves the camera to half the width and height, so the
        // stage's (0,0) is the bottom-left corner.
        stageCamera.setToOrtho(false, uiWidth, uiHeight);
		
		// This covers update being called before setupSizes.
		if (stageBatch == null) {
            stageBatch = new SpriteBatch();
            stageBatch.setShader(MainGame.graphics.getShader());
        }
		stageBatch.setProjectionMatrix(stageCamera.combined);
	}
}
