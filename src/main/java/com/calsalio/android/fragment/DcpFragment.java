/*
 * Reads the post given to newInstance, shows its video attachment's title when there is one, and
 * loads the attachment's url into a WebView with JavaScript and DOM storage on. The page calls
 * back through a bridge object named webViewDcpInterface. Each call carries a JSON event. A
 * fullscreenchange event starts DcpVideoIntegration for a result, passing the event and the post,
 * both as JSON.
 */
package com.calsalio.android.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calsalio.android.R;
import com.calsalio.android.activity.DcpVideoIntegration;
import com.calsalio.android.co.DcpEventCO;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppValidate;

/**
 * One DCP video, the DCP twin of YoutubeFragment: its title and the inline player page of the
 * post's video attachment. The page's full-screen button opens DcpVideoIntegration (request 25).
 */
public class DcpFragment extends Fragment {

    /**
     * Set in onCreateView and read later by the bridge, which serializes it into the full-screen
     * intent.
     */
    private SclPostCO sclPostCO;

    public static Fragment newInstance(SclPostCO sclPostCO) {
        Bundle args = new Bundle();
        args.putParcelable("sclPostCO", sclPostCO);
        DcpFragment fragment = new DcpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dcp, container, false);
        sclPostCO = getArguments().getParcelable("sclPostCO");
        TextView title = view.findViewById(R.id.webview_title);
        WebView webView = view.findViewById(R.id.webView);
        // Without a title, the TextView keeps whatever visibility the layout gives it.
        if (AppValidate.isNotEmpty(sclPostCO.sclVideoPostAttachmentsCO.title)) {
            title.setText(sclPostCO.sclVideoPostAttachmentsCO.title);
            title.setVisibility(View.VISIBLE);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // With a wide viewport and overview mode, the page is laid out at its own width and scaled
        // to fit the view.
        webView.getSettings().setUseWideViewPort(true);
        webView.addJavascriptInterface(new JavaScriptInterface(), "webViewDcpInterface");
        webView.loadUrl(sclPostCO.sclVideoPostAttachmentsCO.url);
        return view;
    }

    /**
     * WebView calls these methods on a background thread, not the main thread. That is why
     * getActivity is checked there: by then the fragment may be detached.
     */
    private class JavaScriptInterface {
        @JavascriptInterface
        public void callFromJS(String eventJson) {
            DcpEventCO event = AppController.gson.fromJson(eventJson, DcpEventCO.class);
            // The constant is the receiver of equalsIgnoreCase, so an event with a null name
            // simply fails the match.
            if ("fullscreenchange".equalsIgnoreCase(event.event) && getActivity() != null) {
                Intent intent = new Intent(getActivity(), DcpVideoIntegration.class);
                intent.putExtra("OBJECT", AppController.gson.toJson(event));
                intent.putExtra("SCLPOST", AppController.gson.toJson(sclPostCO));
                getActivity().startActivityForResult(intent, 25);
            }
        }
    }
}
