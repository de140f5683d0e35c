/*
 * Shows one video item as a title and a thumbnail, and hands playback to a separate activity.
 * newInstance stores the parcelable item in the arguments, and onCreateView reads it back and
 * fills the title. It then starts the thumbnail view with the developer key from string resources;
 * once that succeeds, a loader fetches the image for the item's url field. A tap on the thumbnail
 * starts YoutubePlayerActivity with that same value. setUserVisibleHint passes visibility changes
 * on to the player fragment field whenever that field holds one.
 */
package com.calsalio.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calsalio.android.R;
import com.calsalio.android.activity.YoutubePlayerActivity;
import com.calsalio.android.co.CmnDownloadStuffsCO;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

public class YoutubeFragment extends Fragment {

    private static String VIDEO_ID = "EGy39OMyHzw";
    CmnDownloadStuffsCO cmnDownloadStuffsCO;
    YouTubePlayerSupportFragment youTubePlayerFragment;

    /**
     * The item is stored under "cmnDownloadStuffsCO", the key onCreateView reads. A fragment built
     * with the plain constructor has no arguments, so its item field stays null.
     */
    public static YoutubeFragment newInstance(CmnDownloadStuffsCO cmnDownloadStuffsCO, int index) {
        Bundle args = new Bundle();
        args.putParcelable("cmnDownloadStuffsCO", cmnDownloadStuffsCO);
        YoutubeFragment fragment = new YoutubeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.you_tube_api, container, false);
        // Zero padding replaces any padding the layout's root declares.
        view.setPadding(0, 0, 0, 0);
        // Arguments are needed here: without them the item stays null and setting the title below
        // throws a NullPointerException.
        if(getArguments() != null) {
            cmnDownloadStuffsCO = getArguments().getParcelable("cmnDownloadStuffsCO");
        }

        TextView title = view.findViewById(R.id.youtube_title);
        YouTubeThumbnailView youTubeThumbnailView = view.findViewById(R.id.video_thumbnail_image_view);
        title.setText(cmnDownloadStuffsCO.title);

        // initialize reports back later through the listener, so the thumbnail appears after the
        // view has been returned. The key comes from the hosting activity, which is attached while
        // onCreateView runs.
        youTubeThumbnailView.initialize(getActivity().getString(R.string.youtube_developer_key), new YouTubeThumbnailView.OnInitializedListener() {

            @Override
            public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, final YouTubeThumbnailLoader youTubeThumbnailLoader) {
                // setVideo takes a video ID, so the item's url field must hold an ID rather than a
                // full address; the click handler passes the same value to the player.
                youTubeThumbnailLoader.setVideo(cmnDownloadStuffsCO.url);
                youTubeThumbnailLoader.setOnThumbnailLoadedListener(new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                    @Override
                    public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String s) {
                        // The loader is released once its single image is shown. On error it is
                        // released as well.
                        youTubeThumbnailLoader.release();
                    }

                    // The error reason is not logged. Releasing here frees the loader even though
                    // no image was drawn.
                    @Override
                    public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
                        Log.e("youtube", "Youtube Thumbnail Error");
                        youTubeThumbnailLoader.release();
                    }
                });
            }

            @Override
            public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {
                // On failure no loader exists, so there is nothing to release and the thumbnail
                // stays blank. The click handler below still works.
                Log.e("Initialization Failure", "Youtube Initialization Failure");

            }
        });

        // The click is set up whether or not the thumbnail loads, so a tap can open the player
        // even when no image is shown.
        youTubeThumbnailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), YoutubePlayerActivity.class);
                // The ID goes under the "video_id" extra; the player activity has to read the same
                // key.
                intent.putExtra("video_id", cmnDownloadStuffsCO.url);
                getActivity().startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Pauses the player fragment when this page is hidden and resumes it when the page is shown.
     * While the field is null, neither branch does anything.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (youTubePlayerFragment != null)
                youTubePlayerFragment.onPause();
        } else {
            if (youTubePlayerFragment != null) {
                youTubePlayerFragment.onResume();
            }
        }
    }
}
