/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no
 * registry here serves; a video player is not rebuilt. setVideo records the video, shows a plain
 * dark placeholder in the thumbnail view and reports it loaded to the listener (set before or
 * right after setVideo), until release().
 */
package com.google.android.youtube.player;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

public class YouTubeThumbnailLoader {

    private final YouTubeThumbnailView view;
    private OnThumbnailLoadedListener listener;
    private String videoId;
    private boolean released;

    YouTubeThumbnailLoader(YouTubeThumbnailView view) {
        this.view = view;
    }

    public void setVideo(final String videoId) {
        if (released) {
            throw new IllegalStateException("This YouTubeThumbnailLoader has been released");
        }
        this.videoId = videoId;
        view.setImageDrawable(new ColorDrawable(Color.DKGRAY));
        view.post(new Runnable() {
            @Override
            public void run() {
                if (!released && listener != null) {
                    listener.onThumbnailLoaded(view, videoId);
                }
            }
        });
    }

    public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
        this.listener = listener;
    }

    public void release() {
        released = true;
    }

    /** The video last asked for. */
    public String getVideoId() {
        return videoId;
    }

    public interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason errorReason);
    }

    /** The stand-in never fails to show its placeholder, so it has no reasons. */
    public enum ErrorReason {
    }
}
