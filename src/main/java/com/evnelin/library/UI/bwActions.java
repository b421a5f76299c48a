/*
 * Builds a rotation shake as one sequence action for any actor.
 */
package com.evnelin.library.UI;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

public class bwActions {

    /**
     * The sequence tilts by -angle, swings +2a and -2a (shakes-2) times, then tilts back by
     * +angle, so the net rotation is zero. Each step lasts time/(2*shakes): with shakes=4 and
     * time=1 that is six steps of 0.125s, or 0.75s in total.
     */
    public static Action shake(float angle, int shakes, float time) {
        SequenceAction sequence = Actions.sequence();
            sequence.addAction(Actions.rotateBy(-angle, .5f*time/shakes));
            for(int i=0; i<(shakes-2); i++) {
                sequence.addAction(Actions.rotateBy(2*angle, .5f*time/shakes));
                sequence.addAction(Actions.rotateBy(-2*angle, .5f*time/shakes));
            }
            sequence.addAction(Actions.rotateBy(angle, .5f*time/shakes));
        return sequence;
    }


}
