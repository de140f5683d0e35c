/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no
 * registry here serves; a video player is not rebuilt. This player plays nothing: it records the
 * video it was asked to cue or load, and whether it was asked to play.
 */
package com.google.android.youtube.player;

public class YouTubePlayer {

    private String videoId;
    private boolean playing;

    YouTubePlayer() {
    }

    /** Selects the video without starting it. */
    public void cueVideo(String videoId) {
        this.videoId = videoId;
        playing = false;
    }

    /** Selects the video and starts it. */
    public void loadVideo(String videoId) {
        this.videoId = videoId;
        playing = true;
    }

    public void play() {
        playing = videoId != null;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** The video last cued or loaded. */
    public String getVideoId() {
        return videoId;
    }

    /** What a player is initialized through. */
    public interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
