package com.calsalio.android.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.calsalio.android.R;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.common.ShareUtils;
import com.calsalio.android.constants.API;
import com.calsalio.android.fragment.AbstractBottomSheetFragment;

/**
 * Follow-up sheet shown after a post is shared in Calsalio, offering to spread the same link
 * further.
 */
public class PostShareSuccess extends AbstractBottomSheetFragment {

    /**
     * Null when built through the no-argument factory or when PostShare passed no link; every
     * external share option then only dismisses.
     */
    Uri shortUrl;

    /**
     * The id of the shared post, which the share_calsalio option shares in Calsalio.
     */
    String postId;

    public PostShareSuccess() {
    }

    public static PostShareSuccess newInstance() {
        PostShareSuccess fragment = new PostShareSuccess();
        return fragment;
    }


    /**
     * The keys "Uri" and "postId" must match the ones read back in onCreate.
     */
    public static PostShareSuccess newInstance(Uri shortUrl, String postId) {
        Bundle args = new Bundle();
        args.putParcelable("Uri", shortUrl);
        args.putString("postId", postId);
        PostShareSuccess fragment = new PostShareSuccess();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            shortUrl = getArguments().getParcelable("Uri");
            postId = getArguments().getString("postId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.post_share_dialog_success, container, false);

        LinearLayout shareCalsalio = view.findViewById(R.id.share_calsalio);
        LinearLayout shareFacebook = view.findViewById(R.id.share_facebook);
        LinearLayout shareWhatsapp = view.findViewById(R.id.share_whatsapp);
        LinearLayout shareMore = view.findViewById(R.id.share_more);
        shareCalsalio.setOnClickListener(this);
        shareFacebook.setOnClickListener(this);
        shareWhatsapp.setOnClickListener(this);
        shareMore.setOnClickListener(this);

        return view;
    }

    @Override
    protected String getTAG() {
        return PostShareSuccess.class.getSimpleName();
    }

    @Override
    protected void onViewClick(View v) {

        // Each external option shares the link only when present, then always closes the sheet.
        switch (v.getId()) {
            // Shares the post in Calsalio; the sheet closes once the share API answers.
            case R.id.share_calsalio:
                CallApi postSharing = new CallApi(API.sharePost);
                postSharing.addReqParams("postId", postId);
                processCallApi(postSharing);
                break;

            case R.id.share_facebook:
                if (shortUrl != null) {
                    ShareUtils.shareFacebook(getActivity(), shortUrl.toString());
                }
                dismiss();
                break;

            case R.id.share_whatsapp:
                if (shortUrl != null) {
                    ShareUtils.shareWhatsapp(getActivity(), shortUrl.toString());
                }
                dismiss();
                break;

            case R.id.share_more:
                if (shortUrl != null) {
                    shareDeepLink(shortUrl.toString());
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onApiCallError(CallApi callApi, String msg) {
        super.onApiCallError(callApi, msg);
        if (API.sharePost.method.equals(callApi.networkActivity.method)) {
            Toast.makeText(getActivity(), "Post could not be shared", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onApiCallSuccess(Object result, CallApi callApi) {

        // Reacts only to the share call, matched by method name.
        if (API.sharePost.method.equals(callApi.networkActivity.method)) {
            dismiss();
            Toast.makeText(getActivity(), "Post Shared Successfully", Toast.LENGTH_SHORT).show();
        }
    }

    private void shareDeepLink(String deepLink) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // Subject differs from PostShare's "Calsalio"; receiving apps may show it as a title.
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Deep Link");
        sendIntent.putExtra(Intent.EXTRA_TEXT, deepLink);
        // Plain text with no chooser; the system selects the handler.
        startActivity(sendIntent);
    }
}
