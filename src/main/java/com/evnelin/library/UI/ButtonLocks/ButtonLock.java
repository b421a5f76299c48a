/*
 * Holds a lock flag for one button and, as a change listener, cancels that button's change events
 * while the flag is set. The toggle, set, lock and unlock methods only change the flag.
 */
package com.evnelin.library.UI.ButtonLocks;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Locks a gameButton. While a gameButton is locked, its change events are cancelled.
 */
public class ButtonLock extends ChangeListener {

    boolean locked;
    Button button;

    public ButtonLock(Button btn) {
        button = btn;
    }

    public boolean toggleLock() {
        locked = !locked;
        return locked;
    }

    public void setLock(boolean lock) {
        locked = lock;
    }

    public void lock() {
        locked = true;
    }

    public void unlock() {
        locked = false;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // Events from any other actor pass through. Cancelling makes the button undo its
        // checked-state change.
        if (actor == button && locked) {
            event.cancel();
        }
    }
}
