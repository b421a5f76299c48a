/*
 * Binds scene2d widgets to options in both directions. A user edit on a widget writes the option,
 * and a change to the option updates the widget. Both a button and a slider register one listener
 * on each side.
 */
package com.evnelin.library.Settings;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.evnelin.library.Common.MainGame;
import com.evnelin.library.FileIO.DataEntry;

public class OptionWidgets {

    /**
     * With inverse set, the button shows the opposite state. A checked button then means false,
     * which suits an on/off button for a "mute"-style control.
     */
    public static void link(final Button btn, final Option<Boolean> option, final boolean inverse) {
        btn.setChecked(inverse ? !option.value : option.value);
        btn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Goes through settings.set, so each click both changes the option and writes the
                // settings file.
                MainGame.settings.set(option, inverse ? !btn.isChecked() : btn.isChecked());
            }
        });
        option.addListener(new DataEntry.DataChangeListener<Boolean>() {
            @Override
            public void onChange(Boolean newValue, Boolean oldValue) {
                // Programmatic change events are turned off so this update does not fire the
                // ChangeListener above, which would write the same value back and store it again.
                btn.setProgrammaticChangeEvents(false);
                btn.setChecked(inverse ? !newValue : newValue);
                btn.setProgrammaticChangeEvents(true);
            }
        });
    }
    public static void link(final Slider slider, final Option<Float> option) {
        slider.setValue(option.value);
        slider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                option.set(slider.getValue());
                // While the knob is dragged, the value changes but the file is written only once
                // the drag ends, not on every step.
                if(!slider.isDragging()) {
                    MainGame.settings.store(option);
                }
            }
        });
        option.addListener(new DataEntry.DataChangeListener<Float>() {
            @Override
            public void onChange(Float newValue, Float oldValue) {
                slider.setValue(newValue);
            }
        });
    }
}
