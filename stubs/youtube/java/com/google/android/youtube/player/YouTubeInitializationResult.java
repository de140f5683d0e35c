/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no
 * registry here serves; a video player is not rebuilt. The stand-in always initializes, so no
 * failure result is ever handed out.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
