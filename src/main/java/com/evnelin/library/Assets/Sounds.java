/*
 * Plays sounds and music through the shared AssetManager, applying the on/off switches and volumes
 * from Options. Files are named sounds/<name> plus the configured extension, unless the name
 * already ends in ogg, mp3 or wav. loadSound also records a default volume for each name, which
 * playSound uses when called without one. Sound objects are cached by name after their first
 * lookup. The static currentMusic holds the tracked track, which playMusic replaces and loops, and
 * music is always set to 40 percent of the music volume.
 */
package com.evnelin.library.Assets;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.evnelin.library.Common.MainGame;
import com.evnelin.library.Settings.Options;
import com.evnelin.library.Utils.Log;

import java.util.HashMap;
import java.util.Map;

public class Sounds {

    public Map<String, Float> volumeMap = new HashMap<String, Float>();

    /**
     * Static, so every Sounds instance shares these volumes.
     */
    protected static float musicVol;
    protected static float soundVol;
    /**
     * Passing this as the volume makes playSound use the default that loadSound stored.
     */
    public static final float useDefault = -1f;

    public void setup(){

    }

    public void setSoundVol(float vol){
        soundVol = vol;
    }

    public void setMusicVol(float vol){
        musicVol = vol;
        // Applies at once to the tracked music, at 40 percent of the set value.
        if(currentMusic!=null)
            currentMusic.setVolume(musicVol * 0.4f);
    }

    public float getSoundVol(){
        return soundVol;
    }

    public float getMusicVol(){
        return musicVol;
    }


    /////////////////////////////////////////////////////// SOUND ///////////////////////////////////////////////////////
    public Map<String, Sound> soundMap = new HashMap<String, Sound>();

    public static String defaultButtonSound;

    public Sound getSound(String filename){
        Sound sound;
        // Cached after the first manager lookup; the asset must already be loaded for that lookup
        // to succeed.
        if(soundMap.containsKey(filename))
            sound = soundMap.get(filename);
        else {
            sound = Assets.manager.get(getFullName(filename), Sound.class);
            soundMap.put(filename, sound);
        }
        return sound;
    }


    /////////////////////////////////////////////// Music ///////////////////////////////////////

    public static Music currentMusic;

    public Music getMusic(String filename){
        return Assets.manager.get(getFullName(filename), Music.class);
    }

    protected void loadSound(String filename){
        loadSound(filename, 1f);
    }

    protected void loadSound(String filename, float defaultVolume) {
        Assets.manager.load(getFullName(filename), Sound.class);
        volumeMap.put(filename, defaultVolume);
    }

    protected void loadMusic(String filename){
        Assets.manager.load(getFullName(filename), Music.class);
    }

    public void onLoadComplete(){

    }

    protected String getFullName(String name){
        // Determine extension exceptions
        if(name.matches(".*\\.(ogg|mp3|wav)")) {
            return "sounds/" + name;
        } else {
            return "sounds/" + name + MainGame.config.soundExtension;
        }
    }

    protected String getFullName(String name, String extension){
        // A null extension falls back to ogg.
        return "sounds/" + name + "." + (extension == null ? "ogg" : extension);
    }

    public void playMusic(String name){
        playMusic(getMusic(name));
    }

    public void playMusic(Music music){
        playMusic(music, true);
    }

    public void playMusic(Music music, boolean cancelCurrent){
        if(cancelCurrent){
            // Stop the current music before replacing it. The asset manager owns it and keeps
            // it loaded, so a later request for the same track gets it back whole.
            if(currentMusic != null && currentMusic.isPlaying()) {
                currentMusic.stop();
            }
            currentMusic = music;
            playMusic();
        } else {
            // This track is not stored as currentMusic, so stopMusic and isMusicPlaying do not
            // reach it; nothing plays while music is off.
            if(Options.musicOn.value) {
                setMusicVol(Options.musicVol.value);
                music.setVolume(musicVol * 0.4f);
                music.play();
            }
        }
    }

    public void playMusic() {
        if (Options.musicOn.value) {
            // A track that is already playing is left alone, so a second call does not restart it.
            if(currentMusic != null && !currentMusic.isPlaying()) {
                setMusicVol(Options.musicVol.value);
                currentMusic.setLooping(true);
                currentMusic.play();
            }
        }
    }

    public void stopMusic() {
        if(currentMusic != null && currentMusic.isPlaying()) {
            currentMusic.stop();
        }
    }

    public long playSound(String sound) {
        return playSound(sound, useDefault);
    }

    public long playSound(String sound, float volume){
        return playSound(sound, volume, 1f);
    }

    public long playSound(String sound, float volume, float pitch) {
        return playSound(sound, volume, pitch, 0);
    }

    public long playSound(String sound, float volume, float pitch, float pan) {
        return playSound(sound, volume, pitch, pan, false);
    }

    public long playSound(String sound, float volume, float pitch, float pan, boolean loop) {
        if(sound == null) {
            Log.d("Sound is null");
            return -1;
        }

        long result = -1;

        // With sound off or an empty name, nothing plays and -1 is returned.
        if (Options.soundOn.value && sound.length() > 0) {
            if (volume == useDefault) {
                // The name must have gone through loadSound, since the stored default is unboxed
                // here.
                volume = volumeMap.get(sound);
            }

            // The result is capped at 1, e.g. an option volume of 0.8 with a default of 1.5 gives
            // 1.2, which plays at 1.
            volume = Math.min(1, Options.soundVol.value * volume);

            if (loop)
                result = getSound(sound).loop(volume, pitch, pan);
            else
                result = getSound(sound).play(volume, pitch, pan);
        }

        return result;
    }

    /** Check whether music is currently playing  */
    public boolean isMusicPlaying() {
        return currentMusic != null && currentMusic.isPlaying();
    }
}
