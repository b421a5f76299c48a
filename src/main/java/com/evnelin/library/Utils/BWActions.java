/*
 * Builds libGDX scene2d actions for UI effects: instant sound and music triggers, a label counter
 * that animates between two numbers, a scale-based flip, and composed reveal, remove, shake, pulse
 * and slide sequences. The custom action classes come from libGDX pools through action(), so each
 * factory resets every field of a reused instance before returning it. The composed helpers only
 * chain stock Actions calls on the target actor.
 */
package com.evnelin.library.Utils;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.evnelin.library.Common.MainGame;
import com.evnelin.library.Common.UI;

public class BWActions {

	/**
	 * Instant action: act plays the stored sound through MainGame.sounds and returns true, so it
	 * finishes on the first frame it runs.
	 */
	public static class SoundAction extends Action {

		private String sound;
		private float volume;
		private float pitch;
		private float pan;

		public SoundAction () {
			this(null);
		}

		public SoundAction (String sound) {
			this(sound, -1f);
		}

		public SoundAction (String sound, float volume) {
			this(sound, volume, 1f, 0f);
		}

		public SoundAction (String sound, float volume, float pitch, float pan) {
			super();
			this.sound = sound;
			this.volume = volume;
			this.pitch = pitch;
			this.pan = pan;
		}

		/**
		 * Pooled instances are reused, so the shorter overloads fill the other fields with the
		 * constructor defaults (volume -1, pitch 1, pan 0) rather than keeping values from an
		 * earlier use.
		 */
		public void set (String sound) {
			set(sound, -1f);
		}

		public void set (String sound, float volume) {
			set(sound, volume, 1f, 0f);
		}

		public void set (String sound, float volume, float pitch, float pan) {
			this.sound = sound;
			this.volume = volume;
			this.pitch = pitch;
			this.pan = pan;
		}

		@Override public boolean act (float delta) {
			MainGame.sounds.playSound(sound, volume, pitch, pan);
			return true;
		}

	}

	public static class MusicAction extends Action {

		private String sound;
		private float volume;
		private float pitch;
		private float pan;

		public MusicAction () {
			this(null);
		}

		public MusicAction (String sound) {
			this(sound, -1f);
		}

		public MusicAction (String sound, float volume) {
			this(sound, volume, 1f, 0f);
		}

		public MusicAction (String sound, float volume, float pitch, float pan) {
			super();
			this.sound = sound;
			this.volume = volume;
			this.pitch = pitch;
			this.pan = pan;
		}

		public void set (String sound) {
			set(sound, -1f);
		}

		public void set (String sound, float volume) {
			set(sound, volume, 1f, 0f);
		}

		public void set (String sound, float volume, float pitch, float pan) {
			this.sound = sound;
			this.volume = volume;
			this.pitch = pitch;
			this.pan = pan;
		}

		/**
		 * Looks the music up by name and hands it to playMusic; like SoundAction it finishes at
		 * once.
		 */
		@Override public boolean act (float delta) {
			MainGame.sounds.playMusic(MainGame.sounds.getMusic(sound), false);
			return true;
		}
	}

	public static class ChangeTextAction extends TemporalAction {
		public ChangeTextAction (float duration, float start, float end, int decimals, String pretext, String posttext) {
			this(duration, start, end, decimals, pretext, posttext, false);
		}

		/** This action changes the text of the target label.
		 * @param duration The amount of seconds we want to increase the value over
		 * @param start The original value of the label
		 * @param end The new value to base the label at
		 * @param decimals How many decimals to keep. If zero, no decimals and . are displayed.
		 * @param pretext Prefixed string
		 * @param posttext Postfixed string
		 * @param separator Whether to use a thousands separator.
		 */
		public ChangeTextAction (float duration, float start, float end, int decimals, String pretext, String posttext,
			boolean separator) {
			super(duration);
			this.start = start;
			this.end = end;
			this.decimals = decimals;
			this.pretext = pretext;
			this.posttext = posttext;
			this.separator = separator;
		}

		public float start;
		public float end;
		public int decimals;
		public String pretext;
		public String posttext;
		public boolean separator;

		/**
		 * Example: start 0, end 1234.5, decimals 2, percent 0.5 gives value 617.25, integer part
		 * 617 and fraction floor(100 * 0.25) = 25, so the label reads pretext + "617.25" +
		 * posttext; with separator on, the integer part goes through MathUtils.decimalFormat.
		 */
		@Override protected void update (float percent) {
			float value = start + (end - start) * percent;
			int predec = MathUtils.floor(value);

			String predecString;
			if (separator) {
				predecString = MathUtils.decimalFormat(predec);
			} else {
				predecString = Integer.toString(predec);
			}
			String text;
			if (decimals == 0) {
				text = pretext + predecString + posttext;
			} else {
				int decpow = (int)Math.pow(10, decimals);
				int postdec = (int)Math.floor(decpow * (value - predec));
				// Keep leading zeros of the fractional part
				String postdecString = Integer.toString(postdec);
				// Example: 617.0625 with 2 decimals gives postdec 6, padded here to "06" so the
				// text is 617.06, not 617.6.
				while (postdecString.length() < decimals) {
					postdecString = "0" + postdecString;
				}
				text = pretext + predecString + "." + postdecString + posttext;
			}

			// The target must be a Label, or this cast throws.
			Label label = (Label)getTarget();
			label.setText(text);
		}
	}

	/**
	 * Takes an instance from the libGDX pool for the class and sets that pool on it, so the action
	 * goes back to the pool once removed from its actor; it is not to be used again after that.
	 */
	public static <T extends Action> T action (Class<T> type) {
		Pool<T> pool = Pools.get(type);
		T action = pool.obtain();
		action.setPool(pool);
		return action;
	}

	public static MusicAction playExtraMusic (String music) {
		MusicAction loopMusic = action(MusicAction.class);
		loopMusic.set(music);
		return loopMusic;
	}

	public static SoundAction playSound (String sound) {
		return playSound(sound, -1);
	}

	public static SoundAction playSound (String sound, float volume) {
		SoundAction playSound = action(SoundAction.class);
		playSound.set(sound, volume);
		return playSound;
	}

	public static Action playSoundDelayed (float delay, String sound) {
		return playSoundDelayed(delay, sound, -1);
	}

	public static Action playSoundDelayed (float delay, String sound, float volume) {
		return Actions.delay(delay, playSound(sound, volume));
	}

	public static class FlipAction extends TemporalAction {
		private float amountX;
		private float amountY;
		private float startX;
		private float startY;

		@Override protected void begin () {
			startX = target.getScaleX();
			startY = target.getScaleY();
		}

		/**
		 * Each flip spans four units of dX. With start scale 1 and one flip, dX 0 to 2 gives x = 1
		 * - dX (1 down to -1, edge-on at dX 1), and dX 2 to 4 gives x = -1 + dX % 2 (back to 1).
		 * At percent 1, dX is 4, floor 4 % 4 is 0 and mX 0, so x ends at the start value. A zero
		 * amount leaves that axis unchanged.
		 */
		@Override protected void update (float percent) {
			float x = startX;
			float dX = amountX * 4 * percent;
			float mX = dX % 2;
			if ((int)Math.floor(dX) % 4 < 2) {
				x -= mX;
			} else {
				x += -2 + mX;
			}
			float y = startY;
			float dY = amountY * 4 * percent;
			float mY = dY % 2;
			if ((int)Math.floor(dY) % 4 < 2) {
				y -= mY;
			} else {
				y += -2 + mY;
			}

			target.setScale(x, y);
		}

		public void setAmount (float x, float y) {
			amountX = x;
			amountY = y;
		}
	}

	/**
	 * The interpolation reshapes the percent passed to update, so easing applies across all flips
	 * as a whole.
	 */
	public static Action flip (int flipsX, int flipsY, float duration, Interpolation interpolation) {
		FlipAction action = action(FlipAction.class);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		action.setAmount(flipsX, flipsY);
		return action;
	}

	/**
	 * Alpha 0 and half scale are set at once, so the actor stays hidden during the delay; then it
	 * swings to full size over 0.4s while fading in over the first 0.1s.
	 */
	public static Action zoomSwingReveal (float delay) {
		return Actions.sequence(Actions.alpha(0), Actions.scaleTo(0.5f, 0.5f),
			Actions.delay(delay, Actions.parallel(Actions.scaleTo(1, 1, 0.4f, Interpolation.swingOut),
				Actions.fadeIn(0.1f, Interpolation.fade))));
	}

	/**
	 * The fade waits 0.2s and lasts 0.2s, so it ends with the 0.4s shrink; only then is the actor
	 * removed from its parent.
	 */
	public static Action zoomSwingRemove (float delay) {
		return Actions.delay(delay, Actions.sequence(Actions.parallel(Actions.scaleTo(0.5f, 0.5f, 0.4f, Interpolation.swingIn),
			Actions.delay(0.2f, Actions.fadeOut(0.2f, Interpolation.fade))), Actions.removeActor()));
	}

	public static Action zoomSwingHide (float delay) {
		return Actions.delay(delay, Actions.parallel(Actions.scaleTo(0.5f, 0.5f, 0.4f, Interpolation.swingIn),
			Actions.delay(0.2f, Actions.fadeOut(0.2f, Interpolation.fade))));
	}

	public static Action reveal (float delay, float duration) {
		return reveal(delay, duration, Interpolation.linear);
	}

	public static Action reveal (float duration) {
		return reveal(0f, duration, Interpolation.linear);
	}

	public static Action reveal (float duration, Interpolation interpolator) {
		return reveal(0f, duration, interpolator);
	}

	public static Action reveal (float delay, float duration, Interpolation interpolator) {
		return Actions.sequence(Actions.alpha(0f), Actions.delay(delay, Actions.fadeIn(duration, interpolator)));
	}

	/**
	 * dl is a ninth of length: two half steps plus eight full steps add up to exactly length, e.g.
	 * 0.9 gives 0.1s steps. The rotations +5 -10 +10 -10 +10 -9 +8 -7 +6 -3 sum to zero, so
	 * shakeForever never drifts the angle.
	 */
	public static Action shakeOnce (float length, float wait) {
		float dl = length / 9;
		return Actions.sequence(Actions.delay(wait), Actions.rotateBy(5, dl / 2, Interpolation.sineOut),
			Actions.rotateBy(-10, dl, Interpolation.sine), Actions.rotateBy(10, dl, Interpolation.sine),
			Actions.rotateBy(-10, dl, Interpolation.sine), Actions.rotateBy(10, dl, Interpolation.sine),
			Actions.rotateBy(-9, dl, Interpolation.sine), Actions.rotateBy(8, dl, Interpolation.sine),
			Actions.rotateBy(-7, dl, Interpolation.sine), Actions.rotateBy(6, dl, Interpolation.sine),
			Actions.rotateBy(-3, dl / 2, Interpolation.sine));
	}

	public static Action shakeForever (float length, float wait) {
		return Actions.forever(shakeOnce(length, wait));
	}

	public static Action shakeAndSkipForever (float height, float length, float wait) {
		return Actions.forever(shakeAndSkipOnce(height, length, wait));
	}

	public static Action shakeAndSkipRepeated (float height, float length, float wait, int repeats) {
		return Actions.repeat(repeats, shakeAndSkipOnce(height, length, wait));
	}

	/**
	 * A hop runs beside the shake: it starts 0.2s before the shake, rises over 0.4s, holds 0.2s,
	 * bounces back over length, then waits wait - 0.6. With wait 1 and length 0.9 the hop ends at
	 * 2.7s and the shake at 1.9s, so each cycle lasts 2.7s with no net move.
	 */
	public static Action shakeAndSkipOnce (float height, float length, float wait) {
		return Actions.parallel(Actions.delay(wait - 0.2f, Actions.sequence(Actions.moveBy(0, height, 0.4f, Interpolation.pow2Out),
			Actions.delay(0.2f), Actions.moveBy(0, -height, length, Interpolation.bounceOut), Actions.delay(wait - 0.6f))),
			shakeOnce(length, wait));
	}

	/**
	 * Up by scale over a quarter of length, down by twice that over half, up again over the last
	 * quarter: scale 0.1 from 1 goes 1, 1.1, 0.9, 1, so the loop never drifts.
	 */
	public static Action pulseScale (float scale, float length) {
		return Actions.forever(
			Actions.sequence(Actions.scaleBy(scale, scale, length / 4, Interpolation.sineOut),
				Actions.scaleBy(-scale * 2, -scale * 2, length / 2, Interpolation.sine),
				Actions.scaleBy(scale, scale, length / 4, Interpolation.sineIn)));
	}

	/**
	 * The actor is hidden, shifted one UI.uiWidth to the chosen side, shown, and after wait slides
	 * back to its start; fromRight true starts it one width to the right.
	 */
	public static Action moveInFromSide (float wait, float time, boolean fromRight) {
		float dir = (fromRight) ? 1f : -1f;

		return Actions.sequence(Actions.visible(false), Actions.moveBy(UI.uiWidth * dir, 0), Actions.visible(true),
			Actions.delay(wait), Actions.moveBy(-UI.uiWidth * dir, 0, time, Interpolation.sineOut));
	}

	/**
	 * Unlike moveInFromSide, this leaves the actor displaced by one UI.uiWidth.
	 */
	public static Action moveOutToSide (float wait, float time, boolean toRight, Interpolation interpolation) {
		float dir = (toRight) ? 1f : -1f;

		return Actions.sequence(Actions.delay(wait), Actions.moveBy(UI.uiWidth * dir, 0, time, interpolation));
	}

	public static Action moveIn (float wait, float time, float horizontal, float vertical) {
		return Actions.sequence(Actions.visible(false), Actions.moveBy(horizontal, vertical), Actions.visible(true),
			Actions.delay(wait), Actions.moveBy(-horizontal, -vertical, time, Interpolation.sineOut));
	}

}
