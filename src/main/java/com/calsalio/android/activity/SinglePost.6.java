package com.calsalio.android.activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.calsalio.android.R;
import com.calsalio.android.activity.quiz_module.AttemptQuiz;
import com.calsalio.android.activity.quiz_module.QuizResult;
import com.calsalio.android.co.SclMcqOptionCO;
import com.calsalio.android.co.SclPostAttachmentsCO;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.co.SclPostCommentCO;
import com.calsalio.android.co.SclUserMcqOptionCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.common.FileUtils;
import com.calsalio.android.constants.API;
import com.calsalio.android.dialog.DialogConfirmDeletePost;
import com.calsalio.android.dialog.DialogReportPost;
import com.calsalio.android.dialog.McqSubmitReason;
import com.calsalio.android.dialog.QuizDialogFragment;
import com.calsalio.android.fragment.FragmentImageSlider;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for one post. It also handles the callbacks from the MCQ reason dialog, the report
 * dialog, the delete confirmation and the quiz resume dialog.
 */
public class SinglePost extends AbstractActivity implements McqSubmitReason.onCommentSubmittedListener,DialogReportPost.onPostAbusedListener,
        DialogConfirmDeletePost.onConfirmPostDeleteListener, QuizDialogFragment.QuizResumeClickListener{

    private Button btnMcqSubmit;
    private TextView tvMcqAnswer;
    private TextView tvMcqAttempt;
    private SclPostCO sclPostCO;
    private Button btnPollVote;
    private TextView tvPollAnswer;
    private LinearLayout linearPostOptions;
    private LinearLayout llMPQImages;
    private TextView tvChooseAnswer;
    private TextView tvPollAttempt;
    private Button btnMcqDisabled;
    private ImageView ivPostMenu;

    /**
     * Toggles only the tapped option, so several options can be selected at once. Each option row
     * must be tagged with its option id; otherwise findViewWithTag returns null and the
     * findViewById calls below throw.
     */
    private void onMcqOptionClick(SclMcqOptionCO selectedOption) {
        boolean optionSelectFlag = false;
        LinearLayout linearOptionCap;
        TextView textOptionName;
        for(int counter =0;counter<sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.size();counter++) {
            if (sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(counter).id.equals(selectedOption.id)) {
                LinearLayout optionLinearLayout = linearPostOptions.findViewWithTag(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(counter).id);
                linearOptionCap = ((LinearLayout) optionLinearLayout.findViewById(R.id.linear_option_cap));
                textOptionName = ((TextView) optionLinearLayout.findViewById(R.id.text_mcq_option_name));
                if (sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(counter).isSelected) {
                    linearOptionCap.setBackgroundResource(R.drawable.circle);
                    textOptionName.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.dark_black));
                    sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(counter).isSelected = false;
                } else {
                    linearOptionCap.setBackgroundResource(R.drawable.circle_blue);
                    textOptionName.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                    sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(counter).isSelected = true;
                }
            }
        }

        // Checked again after the toggle because deselecting the last option leaves nothing
        // selected, and the disabled button must then replace the submit button.
        for(int counter =0;counter<sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.size();counter++){
            if(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(counter).isSelected){
                optionSelectFlag = true;
                break;
            }
        }

        if(optionSelectFlag){
            btnMcqDisabled.setVisibility(View.GONE);
            btnMcqSubmit.setVisibility(View.VISIBLE);
        }else {
            btnMcqSubmit.setVisibility(View.GONE);
            btnMcqDisabled.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sends the vote in the background and updates the counts and bars locally without waiting for
     * the reply. selectedOption must already be set: it is sent as pollOptionId and compared with
     * equals below, so a null throws.
     */
    private void onPollBtnSubmitClick() {
        btnPollVote.setVisibility(View.GONE);
        tvChooseAnswer.setVisibility(View.GONE);
        sclPostCO.sclPostPollCO.sclUserPollOptionCO.pollId = sclPostCO.sclPostPollCO.id;
        sclPostCO.sclPostPollCO.sclUserPollOptionCO.userId = AppUtilities.readFromPref("id");
        sclPostCO.sclPostPollCO.sclUserPollOptionCO.pollOptionId = sclPostCO.sclPostPollCO.selectedOption;
        CallApi callApi = new CallApi(API.voteInPoll);
        callApi.processInBackground = true;
        callApi.addReqParams("sclUserPollOptionCO", AppController.gson.toJson(sclPostCO.sclPostPollCO.sclUserPollOptionCO));
        processCallApi(callApi);
        // totalVotes and each option's totalVotes are numeric strings. Integer.valueOf throws
        // NumberFormatException on null or non-numeric text.
        Integer votes = Integer.valueOf(sclPostCO.sclPostPollCO.totalVotes);
        votes = votes + 1;
        sclPostCO.sclPostPollCO.totalVotes = String.valueOf(votes);
        Integer optionvotes;
        for(int counter =0;counter<sclPostCO.sclPostPollCO.sclPollOptionCOList.size();counter++) {

            // Only the chosen option gets the extra vote. The others keep their stored count but
            // are redrawn against the new total.
            if(sclPostCO.sclPostPollCO.selectedOption.equals(sclPostCO.sclPostPollCO.sclPollOptionCOList.get(counter).id)){
                optionvotes = Integer.valueOf(sclPostCO.sclPostPollCO.sclPollOptionCOList.get(counter).totalVotes);
                optionvotes = optionvotes+1;
                sclPostCO.sclPostPollCO.sclPollOptionCOList.get(counter).totalVotes = String.valueOf(optionvotes);
                tvPollAnswer.setText("Your Answer : " + sclPostCO.sclPostPollCO.sclPollOptionCOList.get(counter).bulletTitle);
                tvPollAnswer.setVisibility(View.VISIBLE);
            }else {
                optionvotes = Integer.valueOf(sclPostCO.sclPostPollCO.sclPollOptionCOList.get(counter).totalVotes);
            }

            LinearLayout optionLinearLayout = linearPostOptions.findViewWithTag(sclPostCO.sclPostPollCO.sclPollOptionCOList.get(counter).id);
            TextView textPollTitle = ((TextView) optionLinearLayout.findViewById(R.id.text_poll_option_title));
            // Every option row is disabled, so the same poll cannot be voted on again from this
            // screen.
            optionLinearLayout.setEnabled(false);
            textPollTitle.setEnabled(false);
            LinearLayout llPollCap = optionLinearLayout.findViewById(R.id.linear_poll_option_cap);
            llPollCap.setVisibility(View.GONE);
            ProgressBar progressPollOption = optionLinearLayout.findViewById(R.id.progressBar_poll_option);
            progressPollOption.setVisibility(View.VISIBLE);
            TextView percentPollOption = optionLinearLayout.findViewById(R.id.tv_poll_option_percent);
            percentPollOption.setVisibility(View.VISIBLE);
        if(votes!=0) {
            // The total already includes the new vote. Example: total 9 becomes 10 and the chosen
            // option goes from 3 to 4, giving 40%; an option with 2 votes shows 20%. Integer
            // division truncates, so 1 of 3 shows 33% and the shown values can add up to less than
            // 100.
            Integer percentage = optionvotes * 100 / votes;
            percentPollOption.setText(String.valueOf(percentage) + "%");
            progressPollOption.setProgress(percentage);
        }else {
            percentPollOption.setText("0");
            progressPollOption.setProgress(0);
        }
        }

        tvPollAttempt.setText(sclPostCO.sclPostPollCO.totalVotes+" Attempts");
    }

    /**
     * Passes the whole post as JSON. Request code 11 is the same one the quiz screens use.
     */
    private void onMcqBtnSubmitClick(){
        String sclPostCOJson = AppController.gson.toJson(sclPostCO);
        Intent intent = new Intent(this,MCQ_Answer.class);
        intent.putExtra("sclPostCO", sclPostCOJson);
        startActivityForResult(intent,11);
    }

    /**
     * Request code 12 tells the comment screen's result apart from the MCQ and quiz results.
     */
    private void onCommentClick(){
        String postCOString = AppController.gson.toJson(sclPostCO);
        Intent intent = new Intent(AppController.getInstance().getApplicationContext(), SclPostComment.class);
        intent.putExtra("scl_post_co", postCOString);
        startActivityForResult(intent, 12);
    }

    /**
     * "no" for resume starts a new attempt. Resuming goes through QuizDialogFragment instead.
     */
    private void onQuizActionClick() {
        Intent intent = new Intent(AppController.getInstance().getApplicationContext(), AttemptQuiz.class);
        intent.putExtra("postId",sclPostCO.id);
        intent.putExtra("resume","no");
        startActivityForResult(intent,11);
    }

    private void onQuizResumeClick() {
        FragmentManager fm = getSupportFragmentManager();
        QuizDialogFragment editNameDialogFragment = QuizDialogFragment.newInstance("Alex", "Morgan");
        editNameDialogFragment.show(fm, "");
    }

    private void onQuizViewResultClick() {
        Intent intent = new Intent(AppController.getInstance().getApplicationContext(), QuizResult.class);
        intent.putExtra("postId",sclPostCO.id);
        startActivityForResult(intent,11);
    }

    /**
     * A result is returned only when the post has a non-empty id. It is the post as JSON under
     * result code 11, flagged isBackClicked and first passed through preSetSclPostCO.
     */
    @Override
    public void onBackPressed() {
        if(sclPostCO!=null && AppValidate.isNotEmpty(sclPostCO.id)){
            sclPostCO.isBackClicked = true;
            sclPostCO = AppUtilities.preSetSclPostCO(sclPostCO);
            Intent intent = new Intent();
            intent.putExtra("scl_post_co_string", AppController.gson.toJson(sclPostCO));
            setResult(11,intent);
            finish();
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){

            // The toolbar home button goes through onBackPressed so it returns the same result as
            // the back key.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Called by McqSubmitReason with the user's reason text. It builds one SclUserMcqOptionCO per
     * selected option, plus one comment whose selectedMcqOption is the selected bullet titles
     * joined by getCommaSeparatedString. Both go in a single request.
     */
    @Override
    public void onCommentSubmitted(String comment) {
        tvChooseAnswer.setVisibility(View.GONE);
        List<SclUserMcqOptionCO> sclUserMcqOptionCOList = new ArrayList<>();
        List<String> bulletTitle = new ArrayList<>();
        for (int counter = 0; counter < sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.size(); counter++) {
            if (sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(counter).isSelected) {
                SclUserMcqOptionCO sclUserMcqOptionCO = new SclUserMcqOptionCO();
                sclUserMcqOptionCO.mcqId = sclPostCO.sclPostQuestionCO.sclPostMcqCO.id;
                sclUserMcqOptionCO.userId = AppUtilities.readFromPref("id");
                sclUserMcqOptionCO.mcqOptionId = sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(counter).id;
                bulletTitle.add(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(counter).bulletTitle);
                sclUserMcqOptionCOList.add(sclUserMcqOptionCO);
            }
        }
        SclPostCommentCO sclPostCommentCO = new SclPostCommentCO();
        sclPostCommentCO.comment = comment;
        sclPostCommentCO.postId = sclPostCO.id;
        sclPostCommentCO.userId = AppUtilities.readFromPref("id");
        sclPostCommentCO.selectedMcqOption = AppUtilities.getCommaSeparatedString(bulletTitle);

        CallApi callApi = new CallApi(API.answerMcq);
        callApi.processInBackground = true;
        callApi.addReqParams("sclPostCommentCO", AppController.gson.toJson(sclPostCommentCO));
        callApi.addReqParams("sclUserMcqOptionCOList", AppController.gson.toJson(sclUserMcqOptionCOList));
        processCallApi(callApi);

        // The UI is marked as answered right after queuing the request, without waiting for the
        // server. Selected rows are highlighted and every row, selected or not, is disabled.
        for (int counter = 0; counter < sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.size(); counter++) {
            if (sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(counter).isSelected) {
                LinearLayout optionLinearLayout = linearPostOptions.findViewWithTag(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(counter).id);
                LinearLayout linearOptionCap = ((LinearLayout) optionLinearLayout.findViewById(R.id.linear_option_cap));
                ImageView ivMcqOptionStatus = ((ImageView) optionLinearLayout.findViewById(R.id.iv_mcq_option_status));
                TextView textOptionName = ((TextView) optionLinearLayout.findViewById(R.id.text_mcq_option_name));
                tvMcqAnswer.setText("Your Answer : " + AppUtilities.getCommaSeparatedString(bulletTitle));
                optionLinearLayout = linearPostOptions.findViewWithTag(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(counter).id);
                TextView textMcqTitle = ((TextView) optionLinearLayout.findViewById(R.id.text_mcq_option_title));
                linearOptionCap.setBackgroundResource(R.drawable.circle_blue);
                textOptionName.setTextColor(ContextCompat.getColor(AppController.getInstance().getApplicationContext(), R.color.white));
                textMcqTitle.setTextColor(ContextCompat.getColor(AppController.getInstance().getApplicationContext(), R.color.colorPrimary));
            }
            LinearLayout optionLinearLayout = linearPostOptions.findViewWithTag(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(counter).id);
            TextView textMcqTitle = ((TextView) optionLinearLayout.findViewById(R.id.text_mcq_option_title));
            optionLinearLayout.setEnabled(false);
            textMcqTitle.setEnabled(false);
        }
        btnMcqSubmit.setVisibility(View.GONE);
        tvMcqAnswer.setVisibility(View.VISIBLE);
        // totalAttempts is a numeric string. It grows by one per submission, however many options
        // were selected.
        Long noOfAttempts = Long.valueOf(sclPostCO.sclPostQuestionCO.sclPostMcqCO.totalAttempts);
        noOfAttempts = noOfAttempts + 1;
        sclPostCO.sclPostQuestionCO.sclPostMcqCO.totalAttempts = String.valueOf(noOfAttempts);
        tvMcqAttempt.setText(sclPostCO.sclPostQuestionCO.sclPostMcqCO.totalAttempts + " Attempts");

    }

    private void onCommentReplyClick() {
        String postCOString = AppController.gson.toJson(sclPostCO);
        Intent intent = new Intent(getApplicationContext(), SclPostComment.class);
        intent.putExtra("scl_post_co", postCOString);
        intent.putExtra("isReply", "true");
        startActivity(intent);
    }

    /**
     * Menu visibility rules. Delete shows only if canIDelete. On the user's own post, report,
     * follow, save and copy link are hidden. Notify-when-answered shows only for an unanswered
     * QUESTION post by someone else. Edit shows only if canIEdit.
     */
    private void onPostMenuClick() {

        // The wrapper applies MyPopupMenu's theme to the popup.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(getApplicationContext(), R.style.MyPopupMenu);
        PopupMenu popup = new PopupMenu(wrapper, ivPostMenu);
        popup.inflate(R.menu.post_menu);
        Menu postMenu = popup.getMenu();
        MenuItem menuItem = postMenu.findItem(R.id.menu_delete_post);
        MenuItem reportItem = postMenu.findItem(R.id.menu_report_post);
        MenuItem notifyItem = postMenu.findItem(R.id.menu_notify_answered);
        MenuItem editItem = postMenu.findItem(R.id.menu_edit);
        MenuItem itemFollow = postMenu.findItem(R.id.menu_follow);
        MenuItem itemSave = postMenu.findItem(R.id.menu_save_post);
        MenuItem itemLink = postMenu.findItem(R.id.menu_copy_link);

        if(sclPostCO.isFollowing()){
            itemFollow.setTitle("Follow");
        }else {
            itemFollow.setTitle("Un-follow");
        }

        if (!sclPostCO.canIDelete()) {
            menuItem.setVisible(false);
        }

        // The owner is detected by comparing the post author's id with the "id" stored in
        // preferences. userCO must not be null.
        if (sclPostCO.userCO.id.equals(AppUtilities.readFromPref("id"))) {
            reportItem.setVisible(false);
            itemFollow.setVisible(false);
            itemSave.setVisible(false);
            itemLink.setVisible(false);
        }

        // The type must not be null. The match ignores case, so "question" counts too.
        if(sclPostCO.type.equalsIgnoreCase("QUESTION")){
            // An empty questionStatus is treated as not yet answered.
            if(AppValidate.isEmpty(sclPostCO.sclPostQuestionCO.questionStatus) && !sclPostCO.userCO.id.equals(AppUtilities.readFromPref("id"))){
                notifyItem.setVisible(true);
            }else{
                notifyItem.setVisible(false);
            }
        }else{
            notifyItem.setVisible(false);
        }

        if (!sclPostCO.canIEdit()) {
            editItem.setVisible(false);
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {

                    case R.id.menu_delete_post:
                        FragmentManager fm = getSupportFragmentManager();
                        DialogConfirmDeletePost dialogConfirmDeletePost = DialogConfirmDeletePost.newInstance("Alex", "Morgan");
                        dialogConfirmDeletePost.show(fm, "");
                        return true;

                    case R.id.menu_edit:
                        Intent intent = new Intent(SinglePost.this,PostEdit.class);
                        intent.putExtra("scl_post_co_string",AppController.gson.toJson(sclPostCO));
                        startActivity(intent);
                        return true;

                    case R.id.menu_report_post:
                        showCustomAlertDialog(sclPostCO.id, "POST");
                        return true;

                    case R.id.menu_copy_link:
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies shareLink as plain text. The toast is shown whether or not the
                        // link is empty.
                        ClipData clip = ClipData.newPlainText("copy link",sclPostCO.shareLink);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(SinglePost.this, "Link Copied", Toast.LENGTH_SHORT).show();
                        return true;

                    // Registers for a notification on this post. There is no local state change,
                    // so the item stays visible until the menu is rebuilt.
                    case R.id.menu_notify_answered:
                        CallApi callApi = new CallApi(API.notifyWhenAnswered);
                        callApi.addReqParams("postId",sclPostCO.id);
                        callApi.processInBackground = true;
                        processCallApi(callApi);
                        return true;

                    case R.id.menu_follow:

                        if(sclPostCO.isFollowing()){
                            CallApi followApi = new CallApi(API.followPostByUserId);
                            sclPostCO.hasUserFollowed = "1";
                            followApi.addReqParams("postId",sclPostCO.id);
                            followApi.processInBackground = true;
                            processCallApi(followApi);
                        }else {
                            sclPostCO.hasUserFollowed = "0";
                            CallApi callApiUnFollow = new CallApi(API.unfollowPostByUserId);
                            callApiUnFollow.addReqParams("postId",sclPostCO.id);
                            callApiUnFollow.processInBackground = true;
                            processCallApi(callApiUnFollow);
                        }
                        return true;

                    // Saving sends only the post id. Nothing local changes, so the menu does not
                    // reflect that the post was saved.
                    case R.id.menu_save_post:
                        CallApi saveApi = new CallApi(API.savePostByUserId);
                        saveApi.addReqParams("postId",sclPostCO.id);
                        saveApi.processInBackground = true;
                        processCallApi(saveApi);
                        return true;

                    default:
                        return false;
                }
            }
        });
        popup.show();
    }

    /**
     * Adds one PDF card to llMPQImages. Titles longer than 40 characters show their first 15
     * characters plus "....pdf". For example, a 50-character title shows 15 characters and
     * "....pdf", while a 40-character title is shown whole.
     */
    private void inflatePdfAttachmentView(final SclPostAttachmentsCO sclPostAttachmentsCO) {

        LayoutInflater inflater = (LayoutInflater) AppController.getInstance().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.pdf_view_design, null);

        TextView tvPdfName = (TextView) convertView.findViewById(R.id.tv_pdf_name);
        TextView tvPdfPageCount = (TextView) convertView.findViewById(R.id.tv_pdf_page_count);
        TextView tvPdfSize = (TextView) convertView.findViewById(R.id.tv_pdf_size);
        ImageView imgPreview = (ImageView) convertView.findViewById(R.id.iv_pdf_preview);
        TextView tvBulletPdf = (TextView) convertView.findViewById(R.id.tv_bullet_pdf);
        ImageView ivPdfIcon = convertView.findViewById(R.id.iv_pdf_icon);

        if (sclPostAttachmentsCO.title.length() > 40) {
            tvPdfName.setText(sclPostAttachmentsCO.title.substring(0, 15) + "....pdf");
        } else {
            tvPdfName.setText(sclPostAttachmentsCO.title);
        }

        tvPdfPageCount.setText(sclPostAttachmentsCO.pageCounts + " Pages");

        // fileSize is a numeric string of bytes. Integer.valueOf throws on null or non-numeric
        // text.
        tvPdfSize.setText(FileUtils.getReadableFileSize(Integer.valueOf(sclPostAttachmentsCO.fileSize)));
        // The preview is requested at full screen width.
        loadPostImages(sclPostAttachmentsCO.previewImage, AppUtilities.getScreenWidthInPixel(), imgPreview);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the attachment's url; the card itself only holds metadata.
                AppUtilities.showPdfFromUrl(SinglePost.this,sclPostAttachmentsCO.url);
            }
        });

        llMPQImages.addView(convertView);

    }

    /**
     * Adds one image card. A tap opens the full slider over all of the post's images, starting at
     * this one.
     */
    private void inflateImageAttachmentView(final SclPostAttachmentsCO sclPostAttachmentsCO , final ArrayList<SclPostAttachmentsCO> imageSliderAttachmentCOList) {

        LayoutInflater inflater = (LayoutInflater) AppController.getInstance().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.post_image_attachment_design, null);
        LinearLayout llImage = (LinearLayout) convertView.findViewById(R.id.ll_post_image);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margins are raw pixels, not dp, so the 50 px gap above each image looks smaller on
        // denser screens.
        params.setMargins(0, 50, 0, 0);
        llImage.setLayoutParams(params);
        ImageView ivMPQImage = (ImageView) convertView.findViewById(R.id.iv_mpq_image);
        loadPostImages(sclPostAttachmentsCO.url, AppUtilities.getScreenWidthInPixel(), ivMPQImage);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("images",imageSliderAttachmentCOList);
                // indexOf compares with equals. This attachment must be in the list, or the slider
                // gets position -1.
                bundle.putInt("position",imageSliderAttachmentCOList.indexOf(sclPostAttachmentsCO));
                bundle.putString("isPdfShow","no");
                bundle.putString("postType",sclPostCO.type);
                // The slider is always given type 2 and isPdfShow "no" from this screen.
                bundle.putInt("type", 2);

                FragmentTransaction mFragTransaction = getSupportFragmentManager().beginTransaction();
                FragmentImageSlider slider = FragmentImageSlider.newInstance();
                slider.setArguments(bundle);
                slider.show(mFragTransaction, "slideshow");
            }
        });

        llMPQImages.addView(convertView);
    }

}
