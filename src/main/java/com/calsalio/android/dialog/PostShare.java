/*
 * A bottom sheet that shares one post either inside the app through the share API or outside it
 * through a short link. onCreate restores the post from the arguments. onCreateView wires the four
 * options and starts onPostShareProcess, which builds a link from the post's slug. Its callback
 * reveals the external options, hides the spinner and stores shortUrl. The in-app option sends a
 * sharePost request. A successful answer closes this sheet and opens PostShareSuccess with the
 * link and post id, while an error shows a toast and leaves the sheet open.
 */
package com.calsalio.android.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.calsalio.android.R;
import com.calsalio.android.activity.AbstractActivity;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.common.DynamicLinkHelper;
import com.calsalio.android.common.GenericListener;
import com.calsalio.android.common.ShareUtils;
import com.calsalio.android.constants.API;
import com.calsalio.android.fragment.AbstractBottomSheetFragment;

/**
 * Bottom sheet offering to share a post inside Calsalio, to Facebook, to WhatsApp or via any app
 * that accepts text.
 */
public class PostShare extends AbstractBottomSheetFragment {

    /**
     * Read by getSlugByQuestionStatus during onCreateView and by the in-app share. It must
     * therefore arrive through the one-argument newInstance before the view is created.
     */
    public SclPostCO sclPostCO;

    /**
     * Stays null until the dynamic-link callback runs. Until then, the external options only
     * dismiss the sheet.
     */
    Uri shortUrl;

    public PostShare() {
    }

    public static PostShare newInstance() {
        PostShare fragment = new PostShare();
        return fragment;
    }

    public static PostShare newInstance(SclPostCO sclPostCO) {
        Bundle args = new Bundle();
        // The key "sclPostCO" must match the one read back in onCreate.
        args.putParcelable("sclPostCO", sclPostCO);
        PostShare fragment = new PostShare();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sclPostCO = getArguments().getParcelable("sclPostCO");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.custom_post_share_dialog, container, false);

        LinearLayout shareCalsalio = view.findViewById(R.id.share_calsalio);
        LinearLayout shareFacebook = view.findViewById(R.id.share_facebook);
        LinearLayout shareWhatsapp = view.findViewById(R.id.share_whatsapp);
        LinearLayout shareMore = view.findViewById(R.id.share_more);
        LinearLayout llWhatsapp = view.findViewById(R.id.ll_whatsapp);
        shareCalsalio.setOnClickListener(this);
        shareFacebook.setOnClickListener(this);
        shareWhatsapp.setOnClickListener(this);
        shareMore.setOnClickListener(this);
        ProgressBar loadingIcons = view.findViewById(R.id.loading_icons);

        // The link is requested as soon as the view is built. The callback's object is cast to
        // Uri, so the helper must deliver a Uri.
        onPostShareProcess(new GenericListener() {
            @Override
            public void onCompletion(Object object) {
                // The WhatsApp container is made visible here, not the clickable row itself.
                llWhatsapp.setVisibility(View.VISIBLE);
                shareFacebook.setVisibility(View.VISIBLE);
                shareMore.setVisibility(View.VISIBLE);
                loadingIcons.setVisibility(View.GONE);
                shortUrl = (Uri) object;
            }
        });
        return view;
    }

    @Override
    protected String getTAG() {
        return PostShare.class.getSimpleName();
    }

    @Override
    protected void onViewClick(View v) {

        switch (v.getId()) {

            case R.id.share_calsalio:


                // This option does not dismiss. The sheet stays open until the API answers, so a
                // failure can still show its toast here.
                CallApi postSharing = new CallApi(API.sharePost);
                postSharing.addReqParams("postId", sclPostCO.id);
                processCallApi(postSharing);

                break;

            case R.id.share_facebook:
                if (shortUrl != null) {
                    ShareUtils.shareFacebook(getActivity(), shortUrl.toString());
                }
                // The sheet closes even when no link exists yet, in which case nothing is shared.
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
        // Only failures of the sharePost call produce the toast; any other call gets just the base
        // handling.
        if (API.sharePost.method.equals(callApi.networkActivity.method)) {
            Toast.makeText(getActivity(), "Post could not be shared", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onApiCallSuccess(Object result, CallApi callApi) {

        if (API.sharePost.method.equals(callApi.networkActivity.method)) {
            // The sheet closes first; the success sheet is shown through the activity's fragment
            // manager so it outlives this one. It receives shortUrl, which may still be null, and
            // the post id.
            dismiss();
            PostShareSuccess postShareSuccess = new PostShareSuccess();
            postShareSuccess.newInstance(shortUrl, sclPostCO.id).show(getActivity().getSupportFragmentManager(), "post_share");
        }
    }

    /**
     * Sends the link as plain text through ACTION_SEND, with the subject "Calsalio", to whichever
     * app the user or system picks.
     */
    private void shareDeepLink(String deepLink) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Calsalio");
        sendIntent.putExtra(Intent.EXTRA_TEXT, deepLink);
        startActivity(sendIntent);
    }

    /**
     * Passes the slug and the string "singlePost" to AppUtilities.processDynamicLink. The helper
     * supplies the host activity and the listener that receives the result. onError does nothing
     * here, so shortUrl stays null if link creation reports an error.
     */
    private void onPostShareProcess(final GenericListener genericListener) {

        AppUtilities.processDynamicLink(getSlugByQuestionStatus(), "singlePost", new DynamicLinkHelper() {
            @Override
            public AbstractActivity getActivity() {
                // The host activity must be an AbstractActivity for this cast to hold.
                return (AbstractActivity) PostShare.this.getActivity();
            }

            @Override
            public GenericListener getGenericListener() {
                return genericListener;
            }

            @Override
            public void onError(String msg) {

            }
        });

    }

    /**
     * Returns the slug, adding an "unanswered/" prefix to questions without a status. For example,
     * a QUESTION with slug "abc" and an empty questionStatus gives "unanswered/abc", while a
     * non-empty status gives "abc". ARTICLE, LABEL and POLL are matched ignoring case, but
     * QUESTION must match exactly; a type of "question" falls to the last branch and returns the
     * plain slug.
     */
    public String getSlugByQuestionStatus() {

        String slug = "";

        if (sclPostCO.type.equalsIgnoreCase("ARTICLE")
                || sclPostCO.type.equalsIgnoreCase("LABEL")
                || sclPostCO.type.equalsIgnoreCase("POLL")) {

            slug = sclPostCO.slug;
        } else if (sclPostCO.type.equals("QUESTION")) {
            // For QUESTION posts, sclPostQuestionCO must be present, because its questionStatus is
            // read here.
            slug = (AppValidate.isNotEmpty(sclPostCO.sclPostQuestionCO.questionStatus)) ? sclPostCO.slug : "unanswered/" + sclPostCO.slug;
        } else {
            slug = sclPostCO.slug;
        }
        return slug;
    }
}
