package com.evnelin.library.UI.ButtonLocks;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.evnelin.library.Common.Cons;

/**
 * Forces a gameButton to stay pressed for a set amount of time, then automatically releases it
 */
public abstract class StickyButton extends ButtonLock {

    protected float waitTime;
    /**
     * Holds the most recently made action; each press replaces it.
     */
    public Action waitAction;

    public StickyButton(Button btn, float waitTime) {
        super(btn);
        this.waitTime = waitTime;
    }
    public StickyButton(Button btn) {
        this(btn, Cons.defaultButtonStickyTime);
    }

    // Keeps the button checked and locked until waitTime has passed
    public Action makeAction()
    {
        // The button is checked and locked as soon as the action is made, not when the stage first
        // runs it.
        activateSticky();
        waitAction = new TemporalAction(waitTime) {
            // The action only waits waitTime seconds; update has nothing to interpolate.
            @Override
            protected void update(float percent) {}

            @Override
            protected void end() {
                releaseSticky();
            }
        };
        return waitAction;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The lock check runs first. Only a change that it let through and that leaves the button
        // checked starts a new sticky period and calls onPressed; a cancelled one is reverted.
        super.changed(event, actor);
        if (actor == button && button.isChecked() && !event.isCancelled()) {
            button.addAction(makeAction());
            onPressed();
        }
    }

    public abstract void onPressed();

    protected void activateSticky() {
        if (!button.isChecked()) {
            // Programmatic change events are off so this setChecked fires no ChangeEvent that
            // would re-enter changed and queue another action.
            button.setProgrammaticChangeEvents(false);
            button.setChecked(true);
            button.setProgrammaticChangeEvents(true);
        }
        lock();
    }

    protected void releaseSticky() {
        // The uncheck is silent for the same reason. Unlocking comes after it, so user changes are
        // accepted only once the button is back up.
        button.setProgrammaticChangeEvents(false);
        button.setChecked(false);
        button.setProgrammaticChangeEvents(true);
        unlock();
    }
}
