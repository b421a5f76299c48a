package com.evnelin.library.UI.ButtonLocks;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.evnelin.library.Common.Cons;

/**
 * StickyButton that uses a condition  to determine whether the button should stop processing
 */
public abstract class StickyButtonConditional extends StickyButton {
    public StickyButtonConditional(Button btn) {
        super(btn);
    }

    // Keeps the button checked and locked until the minimum time has passed and isDone() is true
    @Override
    public Action makeAction() {
        activateSticky();
        waitAction = new Action() {
            // Seconds since this action was made; each press makes a new action starting at 0.
            protected float clock;

            @Override
            public boolean act(float delta) {
                clock += delta;
                // The minimum time is Cons.defaultButtonStickyTime, not waitTime. After it has
                // passed, isDone is polled every frame until it returns true.
                if (clock > Cons.defaultButtonStickyTime && isDone()) {
                    releaseSticky();
                    // Resetting lets the action count from zero if it is run again.
                    clock = 0;
                    return true;
                }
                return false;
            }
        };
        return waitAction;
    }

    public abstract boolean isDone();
}
