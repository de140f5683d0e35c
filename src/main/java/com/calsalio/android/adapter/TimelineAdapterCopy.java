/*
 * Builds an Epoxy timeline from a list of posts plus a flag that controls a trailing loading row.
 * Each buildModels call adds, in order: an optional filter header for the common timeline screen,
 * an optional banner after a question was posted, one model per post (an ad model or a full post
 * model), and the optional loading view. The header, banner and loading models are auto models.
 * TimelineAdapterCopy_EpoxyHelper creates them with fixed ids before every build and throws if a
 * field is reassigned, so this class only configures and adds them. Click callbacks come in
 * through the two listener setters and are forwarded into the models.
 */
package com.calsalio.android.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.Typed2EpoxyController;
import com.calsalio.android.co.DcpEventCO;
import com.calsalio.android.co.ItemImage;
import com.calsalio.android.co.ItemList;
import com.calsalio.android.co.SclMcqOptionCO;
import com.calsalio.android.co.SclPollOptionCO;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.model.HomeFilter;
import com.calsalio.android.model.HomeFilter_;
import com.calsalio.android.model.LoadingView_;
import com.calsalio.android.model.PostAds_;
import com.calsalio.android.model.PostSuccess_;
import com.calsalio.android.model.SclPostModel_;

import java.util.ArrayList;
import java.util.List;

public class TimelineAdapterCopy extends Typed2EpoxyController<List<SclPostCO>, Boolean> {

    List<ItemList> mItemList = new ArrayList<>();
    private FilterItemClickListener filterItemClickListener;
    /**
     * Left package-private and unassigned here because TimelineAdapterCopy_EpoxyHelper writes
     * fresh instances into these fields, with ids -1, -2 and -3, before each build.
     */
    PostSuccess_ postSuccess;
    LoadingView_ loadingView;
    HomeFilter_ homeFilter;
    ArrayList<ItemImage> Pathitems = new ArrayList<>();
    private Context context;
    private RVItemClickListener rVItemClickListener;
    private String screenType;
    public List<SclPostCO> sclPostCOList;
    private Typeface typeface400Regular,typeface700Bold,typeface300;
    private int mDisplay = 5;
    public interface FilterItemClickListener {
        void onPostFilterClick();
    }
    ProductSliderPostAdapter productSliderAdapter;
    /**
     * Fonts are loaded once per controller from the application's assets and then shared by every
     * post model, so building rows does not reopen font files.
     */
    public TimelineAdapterCopy(Context context, String screenType) {
        this.context = context;
        this.screenType = screenType;
        typeface400Regular = Typeface.createFromAsset(AppController.getInstance().getAssets(), "fonts/roboto_400_regular.ttf");
        typeface700Bold = Typeface.createFromAsset(AppController.getInstance().getAssets(), "fonts/roboto_700_bold.ttf");
        typeface300 = Typeface.createFromAsset(AppController.getInstance().getAssets(), "fonts/roboto_light_300.ttf");
    }

    public void setRVItemClickListener(RVItemClickListener rVItemClickListener) {
        this.rVItemClickListener = rVItemClickListener;
    }

    public void setFilterItemClickListener(FilterItemClickListener filterItemClickListener) {
        this.filterItemClickListener = filterItemClickListener;
    }


    @Override
    protected void buildModels(List<SclPostCO> sclPostCOList, Boolean shouldAddLoadingView) {

        // The header is added only when screenType equals "COMMON_TIMELINE" ignoring case. Its
        // click drops the filter name and calls filterItemClickListener, which must be set by
        // then.
        homeFilter
                .filterItemClickListener(new HomeFilter.FilterItemClickListener() {
                    @Override
                    public void onPostFilterClick(String name) {
                        filterItemClickListener.onPostFilterClick();
                    }
                })
                .addIf(screenType.equalsIgnoreCase("COMMON_TIMELINE"), this);

        // The banner receives the post list and this controller, and is added only while the saved
        // preference "isQuestionPostedSuccessfully" reads "1" ignoring case.
        postSuccess.context(context)
                .sclPostCOList(sclPostCOList)
                .timelineAdapterCopy(TimelineAdapterCopy.this)
                .addIf(AppUtilities.readFromPref("isQuestionPostedSuccessfully").equalsIgnoreCase("1"), this);



        // Ids come from the list index, so the model at index 3 always has id "3" whichever post
        // it holds.
        for (int i = 0; i < sclPostCOList.size(); i++) {
            final SclPostCO sclPostCO = sclPostCOList.get(i);
            // Posts whose type is "ADS" in any case become PostAds_ rows given only the post and
            // context; every other type becomes a full post model.
            if (sclPostCO.type.equalsIgnoreCase("ADS")) {
                new PostAds_()
                        .id(String.valueOf(i))
                        .sclPostCO(sclPostCO)
                        .context(context)
                        .addTo(this);
            } else {

                // The model receives the listener value at build time and the same
                // rVItemClickListener goes to every non-ad row, so setRVItemClickListener must be
                // called before setData for taps to be delivered.
                SclPostModel_ sclPostModel = new SclPostModel_()
                        .sclPostCO(sclPostCO)
                        .id(String.valueOf(i))
                        .position(i)
                        .screenType(screenType)
                        .context(context)
                        .typeface400Regular(typeface400Regular)
                        .typeface700Bold(typeface700Bold)
                        .typeface300(typeface300)
                        .rVItemClickListener(rVItemClickListener)
                        ;

                sclPostModel.addTo(this);
            }
        }
        // Added last so the loading row always sits after the final post.
        loadingView.addIf(shouldAddLoadingView, this);
    }

    /**
     * Passed unchanged into each SclPostModel_ built above; this class itself calls none of these
     * methods.
     */
    public interface RVItemClickListener {

        void onPostCopyLinkClick(SclPostCO sclPostCO);

        void onPostLikeClick(View v, int position);

        void onPostUnLikeClick(View v, int position);

        void onCommentBoxClick(View v, int position);

        void onCommentedPersonNameImageClick(View v, int position);

        void onCommentDelete(View v, int position);

        void onCommentLikeUnlikeButtonClick(View v, int position);

        void onCommentClick(View v, int position);

        void onCommentReadMoreClick(View v, int position);

        void onPostCommentReplyClick(View v, int position);

        void onPostDescriptionReadMoreClick(TextView tvPostDescription, TextView tvReadMorePostDec, Boolean isReadMoreClicked, String type, String PostRequestId, String postId);

        void onMPQImageClick(final View v, int position);

        void onPostCreatorImageClick(View v, int position);

        void onUserNameClick(UserCO userCO);

        void onPostEditClick(SclPostCO sclPostCO);

        void onPostDelete(SclPostCO sclPostCO);

        void onArticleImageClick(View v, int position);

        void onCommentAttachmentClick(int position, int childPosition);

        void onVideoFullScreenClick(SclPostCO sclPostCO, DcpEventCO latestLiveEventCO);

        void onPostSaveClick(SclPostCO sclPostCO);

        void onPostReportAbuse(SclPostCO sclPostCO);

        void onShareClick(View v, int position);

        void onPostFollowClick(SclPostCO sclPostCO);

        void onVideoPlayedForFiveSecond(String videoPostId);


        void onMcqOptionClick(SclMcqOptionCO sclMcqOptionCO, int viewPosition, LinearLayout lnrSelectedMcqOption, Button btnMcqOption, Button btnMcqOptionYesNo);

        void onPollOptionClick(SclPollOptionCO sclPollOptionCO, int viewPosition, LinearLayout lnrSelectedMcqOption, Button btnMcqOption, Button btnMcqOptionYesNo);

        void onQuestionAnswerNowClick(View v, int position);

        void onMcqSubmitClick(int mChallengePosition, LinearLayout lnrMcqOption, Button btnDc1, final TextView tvPostDescription, final TextView tvReadMorePostDec, final TextView btnAnswerNow);

        void onPollVoteClick(View v, int position);

        void onQuizActionClick(View v, int position);

        void onQuizViewResultClick(View v, int position);

        void onNotifyWhenAnsweredClick(SclPostCO sclPostCO);
    }

}
