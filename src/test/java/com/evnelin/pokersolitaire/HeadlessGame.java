package com.evnelin.pokersolitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.evnelin.library.Common.MainGame;
import com.evnelin.library.PlatformSpecifics.FileIO_Desktop;
import com.evnelin.library.PlatformSpecifics.LaunchConfig;
import com.evnelin.library.UI.uiSystem;
import com.evnelin.pokersolitaire.common.ThisGame;

import org.mockito.Mockito;

import java.io.File;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the real game in this thread on libGDX's headless backend, with a portrait screen and a GL
 * that accepts every call. Input goes through the game's own input chain.
 */
public class HeadlessGame {

	public static final int WIDTH = 540, HEIGHT = 960;

	/** Starts the game and runs frames until the first scene shows. With fresh, saves and settings are deleted first. */
	public static ThisGame start(boolean fresh) {
		return start(fresh, new LaunchConfig());
	}

	/** Starts with the given config's services; names, OS and file IO are the harness's. */
	public static ThisGame start(boolean fresh, LaunchConfig launch) {
		if (fresh) {
			deleteAll(new File("save"));
			new File("settings.dat").delete();
		}
		new HeadlessApplication(new ApplicationAdapter() {}, config());
		Gdx.gl = Gdx.gl20 = gl();
		Gdx.graphics = new MockGraphics() {
			@Override public int getWidth() { return WIDTH; }
			@Override public int getHeight() { return HEIGHT; }
			@Override public int getBackBufferWidth() { return WIDTH; }
			@Override public int getBackBufferHeight() { return HEIGHT; }
			@Override public float getDeltaTime() { return 1 / 60f; }
			@Override public BufferFormat getBufferFormat() { return new BufferFormat(8, 8, 8, 8, 16, 0, 0, false); }
			@Override public DisplayMode getDisplayMode() { return new DisplayMode(1080, 1920, 60, 32) {}; }
		};

		launch.fileIO = new FileIO_Desktop(true);
		launch.OS = "linux";
		launch.shortName = "pokersolitaire";
		MainGame.currentScene = null;
		ThisGame game = new ThisGame(launch);
		game.create();
		game.resize(WIDTH, HEIGHT);
		for (int i = 0; i < 10000 && MainGame.currentScene == null; i++) {
			game.render();
		}
		frames(2);
		return game;
	}

	private static HeadlessApplicationConfiguration config() {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// No loop of its own: the tests render the frames.
		config.updatesPerSecond = -1;
		return config;
	}

	private static GL20 gl() {
		return Mockito.mock(GL20.class, Mockito.withSettings().stubOnly().defaultAnswer(call -> {
			String name = call.getMethod().getName();
			if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
				// Shaders compile and link; they have no attributes or uniforms.
				int pname = call.getArgument(1);
				((IntBuffer) call.getArgument(2)).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
				return null;
			}
			if (name.startsWith("glCreate") || name.startsWith("glGen")) return 1;
			return Mockito.RETURNS_DEFAULTS.answer(call);
		}));
	}

	private static void deleteAll(File file) {
		File[] children = file.listFiles();
		if (children != null) for (File child : children) deleteAll(child);
		file.delete();
	}

	/** Frames as the backend runs them: posted runnables first, then the game's render. */
	public static void frames(int count) {
		for (int i = 0; i < count; i++) {
			((HeadlessApplication) Gdx.app).executeRunnables();
			MainGame.game.render();
		}
	}

	/** Runs frames for the given seconds of game time. */
	public static void seconds(float time) {
		frames((int) Math.ceil(time * 60));
	}

	public static Stage stage() {
		return MainGame.currentScene.getStage();
	}

	private static Vector2 screen(Actor actor, float stageX, float stageY) {
		return actor.getStage().stageToScreenCoordinates(new Vector2(stageX, stageY));
	}

	public static void touchDown(Actor actor, float stageX, float stageY) {
		Vector2 at = screen(actor, stageX, stageY);
		MainGame.controls.mainInput.touchDown((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
	}

	public static void touchUp(Actor actor, float stageX, float stageY) {
		Vector2 at = screen(actor, stageX, stageY);
		MainGame.controls.mainInput.touchUp((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
	}

	public static Vector2 centre(Actor actor) {
		return actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
	}

	/** A tap on the actor's centre. */
	public static void click(Actor actor) {
		Vector2 at = centre(actor);
		touchDown(actor, at.x, at.y);
		touchUp(actor, at.x, at.y);
	}

	/** Drags the actor by its centre onto the centre of the target. */
	public static void drag(Actor actor, Actor target) {
		Vector2 from = centre(actor), to = centre(target);
		touchDown(actor, from.x, from.y);
		Vector2 at = screen(actor, (from.x + to.x) / 2, (from.y + to.y) / 2);
		MainGame.controls.mainInput.touchDragged((int) at.x, (int) at.y, 0);
		at = screen(actor, to.x, to.y);
		MainGame.controls.mainInput.touchDragged((int) at.x, (int) at.y, 0);
		touchUp(actor, to.x, to.y);
	}

	public static void key(int keycode) {
		MainGame.controls.mainInput.keyDown(keycode);
		MainGame.controls.mainInput.keyUp(keycode);
	}

	/** Every actor of the type on the scene's stage and the global stage. */
	public static <T extends Actor> List<T> all(Class<T> type) {
		List<T> found = new ArrayList<T>();
		collect(stage().getRoot(), type, found);
		collect(uiSystem.globalStage.getRoot(), type, found);
		return found;
	}

	private static <T extends Actor> void collect(Group group, Class<T> type, List<T> found) {
		for (Actor child : group.getChildren()) {
			if (type.isInstance(child)) found.add(type.cast(child));
			if (child instanceof Group) collect((Group) child, type, found);
		}
	}

	public static TextButton button(String text) {
		for (TextButton button : all(TextButton.class)) {
			if (button.getText().toString().equals(text)) return button;
		}
		throw new AssertionError("No button " + text);
	}

	/** The text of the label that follows the one reading text. */
	public static String labelAfter(String text) {
		List<Label> labels = all(Label.class);
		for (int i = 0; i < labels.size() - 1; i++) {
			if (labels.get(i).getText().toString().equals(text)) return labels.get(i + 1).getText().toString();
		}
		throw new AssertionError("No label " + text);
	}

	public static int saved(String key) {
		return MainGame.progress.getSaveFile().getInteger(key, -1);
	}

	/** Reads the total off the result dialog, checks the first play saved under the mode's name and leaves by OK. */
	public static int leaveResult(String name) {
		int total = Integer.parseInt(labelAfter("TOTAL"));
		assertEquals(total, saved("best_" + name));
		assertEquals(1, saved(name + "_totalPlays"));
		assertEquals(total, saved(name + "_totalScore"));
		click(button("OK"));
		seconds(1);
		assertTrue(MainGame.currentScene instanceof PokerMenu);
		return total;
	}

	/** All label texts on both stages, one a line. */
	public static String texts() {
		StringBuilder text = new StringBuilder();
		for (Label label : all(Label.class)) text.append(label.getText()).append('\n');
		return text.toString();
	}
}
