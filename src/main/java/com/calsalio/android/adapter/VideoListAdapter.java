/*
 * Renders a mixed list of videos, choosing for each item between a YouTube thumbnail row and an
 * embedded web player row by the item's type string. getItemViewType and onBindViewHolder apply
 * the same case-insensitive "youtube" test, so the holder created for a position matches the cast
 * used when binding it. YouTube rows load a thumbnail and open YoutubePlayerActivity on tap. Web
 * rows load the item's url in a WebView, expose a JavaScript bridge, and drive the page's player
 * through the pause, play, fullscreen-icon and seek helpers, each of which posts its script to the
 * UI thread. The context must be an Activity, because several paths cast it.
 */
package com.calsalio.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.activity.DcpVideoIntegration;
import com.calsalio.android.activity.YoutubePlayerActivity;
import com.calsalio.android.co.CmnDownloadStuffsCO;
import com.calsalio.android.co.DcpEventCO;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppValidate;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter {

    /**
     * Read in place by every callback; the caller owns the list and must notify the adapter after
     * changing it.
     */
    public List<CmnDownloadStuffsCO> dataSet;
    Context mContext;
    int total_types;
    MediaPlayer mPlayer;

    public VideoListAdapter(List<CmnDownloadStuffsCO> data, Context context) {
        this.dataSet = data;
        this.mContext = context;
        total_types = dataSet.size();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Here we can decide the holder
        View view;

        // getItemViewType only returns 0 or 1, so the default branch is not reached for items of
        // this adapter.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.you_tube_api, parent, false);
                return new YouTubeViewHolder(view);

            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_dcp, parent, false);
                return new DcpViewHolder(view);
            default:
                return null;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than "youtube" in any letter case, including an unknown one, is rendered
        // as a web player row; a null type throws here.
        if (dataSet.get(position).type.equalsIgnoreCase("youtube")) return 0;
        else return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final CmnDownloadStuffsCO object = dataSet.get(position);
        if (object != null) {
            // The cast matches onCreateViewHolder because the same type test chose the view type
            // for this position.
            if (object.type.equalsIgnoreCase("youtube")) youTubeItemRender((YouTubeViewHolder) holder, object);
            else dcpWebviewRender((DcpViewHolder) holder, object);
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }




    public static class YouTubeViewHolder extends RecyclerView.ViewHolder {
        TextView youtubeTitle;
        FrameLayout youtubeLayout;
        YouTubeThumbnailView videoThumbnailImageView;

        public YouTubeViewHolder(View itemView) {
            super(itemView);

            this.youtubeTitle = (TextView) itemView.findViewById(R.id.youtube_title);
            this.videoThumbnailImageView = (YouTubeThumbnailView) itemView.findViewById(R.id.video_thumbnail_image_view);
        }
    }

    public void youTubeItemRender(YouTubeViewHolder holder, final CmnDownloadStuffsCO object) {
        holder.youtubeTitle.setText(object.title);
        holder.youtubeTitle.setPadding(0,10,0,20);



        // Each bind initializes the thumbnail view with the API key from resources. The loader
        // arrives asynchronously and is given the item's url as the video ID.
        holder.videoThumbnailImageView.initialize(mContext.getString(R.string.youtube_developer_key), new YouTubeThumbnailView.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, final YouTubeThumbnailLoader youTubeThumbnailLoader) {
                youTubeThumbnailLoader.setVideo(object.url);
               youTubeThumbnailLoader.setOnThumbnailLoadedListener(new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                    @Override
                    public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String s) {
                        // The loader is released after one thumbnail, whether it loaded or failed,
                        // which frees the service connection opened by this bind.
                        youTubeThumbnailLoader.release();
                    }

                    @Override
                    public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
                        Log.e("youtube", "Youtube Thumbnail Error");
                        youTubeThumbnailLoader.release();

                    }
                });
            }

            @Override
            public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {
                Log.e("Initialization Failure", "Youtube Initialization Failure");
            }
        });



        holder.videoThumbnailImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, YoutubePlayerActivity.class);
                // The same url given to setVideo is forwarded under "video_id", so the tapped
                // thumbnail and the launched player refer to one value.
                intent.putExtra("video_id",object.url);
                ((AppCompatActivity)mContext).startActivity(intent);
            }
        });
    }

    public static class DcpViewHolder extends RecyclerView.ViewHolder {
        TextView webviewTitle;
        WebView webView;

        public DcpViewHolder(View v) {
            super(v);
            webView = (WebView) v.findViewById(R.id.webView);
            this.webviewTitle = (TextView) v.findViewById(R.id.webview_title);
        }
    }

    private boolean fabStateVolume = false;

    public void dcpWebviewRender(final DcpViewHolder dcpViewHolder,CmnDownloadStuffsCO object) {
        // A fresh post object is made on each bind to carry the url and title. The JavaScript
        // bridge and the page-finished callback share it, and it is serialized into the fullscreen
        // intent.
        final SclPostCO sclPostCO = new SclPostCO();

        sclPostCO.sclVideoPostAttachmentsCO.url =object.url;
        sclPostCO.sclVideoPostAttachmentsCO.title = object.title;
        dcpViewHolder.webView.setVisibility(View.VISIBLE);
        dcpViewHolder.webView.getSettings().setAllowFileAccess(false);
        // JavaScript must be on for the webViewDcpInterface bridge and the evaluateJavascript
        // calls below to run.
        dcpViewHolder.webView.getSettings().setJavaScriptEnabled(true);
        dcpViewHolder.webView.getSettings().setDomStorageEnabled(true);
        // Overview mode plus a wide viewport scale the page to fit the row's width.
        dcpViewHolder.webView.getSettings().setLoadWithOverviewMode(true);
        dcpViewHolder.webView.getSettings().setUseWideViewPort(true);


        // Dont cache Web Data
        dcpViewHolder.webView.getSettings().setAppCacheEnabled(false);
        dcpViewHolder.webView.clearCache(true);

        // Page script reaches callFromJS as webViewDcpInterface.callFromJS(json); each bind adds a
        // new bridge bound to this row's WebView and post.
        dcpViewHolder.webView.addJavascriptInterface(new JavaScriptInterface(dcpViewHolder.webView, sclPostCO), "webViewDcpInterface");
        dcpViewHolder.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.i("WEB_VIEW_TEST", "error code:" + errorCode);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                    // Once the page finishes, currentVideoPlayTime is parsed as a number. A
                    // positive value seeks the player through playVideoUsingTime, and zero or less
                    // leaves the page untouched. A non-numeric value makes Double.valueOf throw
                    // NumberFormatException.
                    if(Double.valueOf(sclPostCO.sclVideoPostAttachmentsCO.currentVideoPlayTime)>0)
                    {
                        playVideoUsingTime(sclPostCO.sclVideoPostAttachmentsCO.currentVideoPlayTime, dcpViewHolder.webView);
                    }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }
        });
        dcpViewHolder.webView.loadUrl(sclPostCO.sclVideoPostAttachmentsCO.url);
        dcpViewHolder.webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // Returning true only for ACTION_MOVE consumes drag events, so the WebView neither
                // scrolls nor pans inside the list, while down and up events still reach it for
                // taps on the player.
                return (ev.getAction() == MotionEvent.ACTION_MOVE);
            }
        });
        // The title is shown only when non-empty; otherwise the view is cleared and hidden.
        if (AppValidate.isNotEmpty(sclPostCO.sclVideoPostAttachmentsCO.title)) {
            dcpViewHolder.webviewTitle.setText(sclPostCO.sclVideoPostAttachmentsCO.title);
            dcpViewHolder.webviewTitle.setVisibility(View.VISIBLE);
            dcpViewHolder.webviewTitle.setPadding(0,10,0,20);
        } else {
            dcpViewHolder.webviewTitle.setText("");
            dcpViewHolder.webviewTitle.setVisibility(View.GONE);
        }
    }

    public class JavaScriptInterface {
        SclPostCO sclPostCO;

        public JavaScriptInterface(WebView webView, SclPostCO sclPostCO) {

            this.webView = webView;
            this.sclPostCO = sclPostCO;
        }

        WebView webView;

        @JavascriptInterface
        public void callFromJS(String userJ) {
            //choose event type and go to respective functions

            DcpEventCO object = AppController.gson.fromJson(userJ, DcpEventCO.class);
            // Events other than fullscreenchange are ignored. A fullscreen change hands playback
            // to a separate activity, and the inline player is paused first.
            if(object.event.equalsIgnoreCase("fullscreenchange"))
            {
                // callFromJS runs on the WebView's JavaBridge background thread, not the UI
                // thread, which is why pauseVideo posts its script with runOnUiThread.
                pauseVideo(this.webView);

                //Moving to full screen
                Intent intent = new Intent(mContext, DcpVideoIntegration.class);
                // The event and the shared post travel as JSON strings under OBJECT and SCLPOST.
                // Request code 25 identifies the result in the host activity's onActivityResult.
                intent.putExtra("OBJECT", AppController.gson.toJson(object));
                intent.putExtra("SCLPOST", AppController.gson.toJson(sclPostCO));
                ((Activity) mContext).startActivityForResult(intent, 25);
           }




        }
    }

    /**
     * Each player helper casts mContext to an Activity and runs evaluateJavascript on the UI
     * thread, as WebView requires. The result callback is null, so script return values are
     * discarded.
     */
    public void pauseVideo(final WebView mywebview){
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mywebview.evaluateJavascript("javascript: Pause()", null);
            }
        });
    }

    public void playVideo(final WebView mywebview){

        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mywebview.evaluateJavascript("javascript: Play()", null);
            }
        });

    }
    public void updateFullScreen(final String isFullscreen ,final WebView mywebview){

        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // isFullscreen is inserted unquoted, so passing "true" produces
                // UpdateFullscreenIcon(true) with a boolean literal in the script.
                mywebview.evaluateJavascript("javascript: UpdateFullscreenIcon("+isFullscreen+")", null);
            }
        });


    }

    public void playVideoUsingTime(String currentTime, final WebView mywebview){



        // The seek lands 2 seconds before the saved time: "10.5" becomes 8.5 and is sent as "8.5".
        // "1.5" gives -0.5 and "2" gives 0.0, neither above zero, so the original string is sent
        // unchanged.
        Double seconds= Double.valueOf(currentTime);
        seconds=seconds - 2;


         final String secondToPass = seconds>0 ? seconds.toString() : currentTime;

        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // secondToPass is a number string, so it lands in the call as a numeric literal,
                // for example UpdateTime(8.5).
                mywebview.evaluateJavascript("javascript: UpdateTime("+secondToPass+")", null);
            }
        });

    }

}
