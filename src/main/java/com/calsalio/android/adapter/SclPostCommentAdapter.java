/*
 * Binds a list of post comments, with their nested replies, into RecyclerView rows built from one
 * layout, and forwards taps to a registered CommentClickLIstner. onBindViewHolder hands each row
 * to commentAdapterInitialize, which sets the author, badge, time, like and reply counts,
 * answer-score state, up to two attachment cells and the reply list. It then passes the comment
 * text to setCommentData and each reply's text to setReplyData. Those two pick a WebView for math
 * content, Html spans for HTML content, or plain text otherwise. Visibility choices read the
 * post's creator id and question flags, the signed-in user's id, and isReply, which switches
 * between a compact list showing one reply per comment and a reply screen showing all of them.
 */
package com.calsalio.android.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.calsalio.android.R;
import com.calsalio.android.co.SclCommentReplyCO;
import com.calsalio.android.co.SclPostAttachmentsCO;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.co.SclPostCommentCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.PicassoImageGetter;
import com.calsalio.android.impl.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SclPostCommentAdapter extends RecyclerView.Adapter<SclPostCommentAdapter.MyViewHolder> {
    /**
     * Used for drawables and for inflating reply views; attachment cells in the comment row and
     * the Glide loads use the application context instead.
     */
    public Context ctx;
    /**
     * The caller's list is stored as a reference, not copied; getItemCount and every bind read it
     * directly, so changes to it must be followed by a notify call for rows to update.
     */
    public List<SclPostCommentCO> sclPostCommentCOList;
    /**
     * Receives every row, attachment and reply tap. It is invoked without a null check, so it must
     * be set before any row can be clicked.
     */
    private CommentClickLIstner commentClickLIstner;
    /**
     * When true, every reply of each comment is listed, the discuss action is hidden and the
     * section-header logic is skipped; when false only the first reply is listed.
     */
    public boolean isReply;
    /**
     * The post these comments belong to; its createdBy id grants delete rights on any comment or
     * reply, and its question object supplies the feedback-action flags.
     */
    public SclPostCO sclPostCO;

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    public void setRepliesClickListener(CommentClickLIstner commentClickLIstner) {
        this.commentClickLIstner = commentClickLIstner;

    }

    /**
     * Only stores references; the list and post are read again on each bind, so later changes to
     * them show up on the next bind.
     */
    public SclPostCommentAdapter(List<SclPostCommentCO> sclPostCommentCOList, Context ctx, boolean isReply,SclPostCO sclPostCO) {
        this.sclPostCommentCOList = sclPostCommentCOList;
        this.ctx = ctx;
        this.isReply = isReply;
        this.sclPostCO = sclPostCO;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        // viewType is ignored, so every row uses the same layout.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.scl_comment_adapter_view, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SclPostCommentCO sclPostCommentCO = null;
        // Any exception thrown while binding is caught here, so one bad comment cannot crash the
        // whole list.
        try {
            // Reset first so a holder hidden by an earlier failed bind becomes visible again when
            // it is reused.
            holder.comment_reply_root_view.setVisibility(View.VISIBLE);
            // Fetched here only so the exception report can include the item; it stays null if the
            // lookup itself throws.
            sclPostCommentCO = sclPostCommentCOList.get(position);
            commentAdapterInitialize(holder, position);
        } catch (Exception e) {
            // A failure such as a non-numeric createdDate or a missing nested object hides the
            // whole row instead of showing it half-bound.
            holder.comment_reply_root_view.setVisibility(View.GONE);
            AppUtilities.processException(e, "SclPostCommentAdapter", null, sclPostCommentCO);
        }
    }

    /**
     * Fills every part of one comment row. Later steps override visibility set by earlier ones
     * (delete actions, discuss), so reordering these blocks changes what the user sees.
     */
    private void commentAdapterInitialize(MyViewHolder holder, final int position) {
        final SclPostCommentCO scl = sclPostCommentCOList.get(position);
        // The signed-in user as loaded from the database; only the menu check below uses it, while
        // the delete checks read the id from preferences instead.
        final UserCO userCO = UserCO.getUserCOFromDB();
        holder.comment_data.setLinksClickable(true);
        // The plain-text branch of setCommentData runs Linkify again after it sets the new text.
        Linkify.addLinks(holder.comment_data, Linkify.ALL);
        Linkify.addLinks(holder.comment_data, Linkify.WEB_URLS);

        String badgeIcons = scl.userCO.tutorBadge;
        // Any non-empty badge code makes the badge view visible, but only the four codes checked
        // below set a drawable.
        if (AppValidate.isNotEmpty(badgeIcons)){

            holder.badge_profile_comment.setVisibility(View.VISIBLE);
            // API 23 and below get the bronze24, silver24, gold24 and platinum24 drawables, newer
            // versions get the ic_*_badge ones. The code-to-drawable pairing, 4001 bronze through
            // 4004 platinum, is the same in both branches.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                if (badgeIcons.equalsIgnoreCase("4001")) {
                    Drawable my_drawable = ContextCompat.getDrawable(ctx, R.drawable.bronze24);
                    holder.badge_profile_comment.setImageDrawable(my_drawable);
                } else if (badgeIcons.equalsIgnoreCase("4002")) {
                    Drawable my_drawable = ContextCompat.getDrawable(ctx, R.drawable.silver24);
                    holder.badge_profile_comment.setImageDrawable(my_drawable);
                } else if (badgeIcons.equalsIgnoreCase("4003")) {
                    Drawable my_drawable = ContextCompat.getDrawable(ctx, R.drawable.gold24);
                    holder.badge_profile_comment.setImageDrawable(my_drawable);
                } else if (badgeIcons.equalsIgnoreCase("4004")) {
                    Drawable my_drawable = ContextCompat.getDrawable(ctx, R.drawable.platinum24);
                    holder.badge_profile_comment.setImageDrawable(my_drawable);
                }
            } else {
                if (badgeIcons.equalsIgnoreCase("4001")) {
                    Drawable my_drawable = ContextCompat.getDrawable(ctx, R.drawable.ic_brownze_badge);
                    holder.badge_profile_comment.setImageDrawable(my_drawable);
                } else if (badgeIcons.equalsIgnoreCase("4002")) {
                    Drawable my_drawable = ContextCompat.getDrawable(ctx, R.drawable.ic_silver_badge);
                    holder.badge_profile_comment.setImageDrawable(my_drawable);
                } else if (badgeIcons.equalsIgnoreCase("4003")) {
                    Drawable my_drawable = ContextCompat.getDrawable(ctx, R.drawable.ic_gold_badge);
                    holder.badge_profile_comment.setImageDrawable(my_drawable);
                } else if (badgeIcons.equalsIgnoreCase("4004")) {
                    Drawable my_drawable = ContextCompat.getDrawable(ctx, R.drawable.ic_platinum_badge);
                    holder.badge_profile_comment.setImageDrawable(my_drawable);
                }
            }
        }

        // The whole feedback bar depends on the comment's check against this post; inside it, each
        // of the three actions follows its own flag on the post's question object. The discuss
        // visibility set here is overridden at the end of this method.
        if(scl.isShowAnswerOptions(sclPostCO)){
            holder.user_feedback_view.setVisibility(View.VISIBLE);

            if(sclPostCO.sclPostQuestionCO.isShowThankYouAction()){
                holder.thank_you_view.setVisibility(View.VISIBLE);
            } else {
                holder.thank_you_view.setVisibility(View.GONE);
            }

            if(sclPostCO.sclPostQuestionCO.isShowBestAnswerAction()){
                holder.mark_as_best.setVisibility(View.VISIBLE);
            } else {
                holder.mark_as_best.setVisibility(View.GONE);
            }

            if(sclPostCO.sclPostQuestionCO.isShowDiscussAction()){
                holder.discuss.setVisibility(View.VISIBLE);
            } else {
                holder.discuss.setVisibility(View.GONE);
            }

        } else {
            holder.user_feedback_view.setVisibility(View.GONE);
        }

        // createdDate is parsed as a long before formatting; a non-numeric value throws, and
        // onBindViewHolder then hides the row.
        holder.comment_time.setText(AppUtilities.dateCalculation(Long.parseLong(scl.createdDate)));
        // The menu is hidden only for the user's own comment when its answerScore is not "0".
        // Example: your own comment with score "2" has no menu, while someone else's comment with
        // score "2" still shows it.
        if (userCO.id.equals(scl.userCO.id)) {
            if (scl.answerScore.equals("0")) {
                holder.comment_menu.setVisibility(View.VISIBLE);
            } else {
                holder.comment_menu.setVisibility(View.GONE);
            }
        } else {
            holder.comment_menu.setVisibility(View.VISIBLE);
        }
        // Built once and reused for both the avatar and the name label.
        String commentedPersonNamme = UserCO.getFullName(scl.userCO.firstName, scl.userCO.middleName, scl.userCO.lastName);
        setCommentData(scl, holder, scl.comment);

        ColorGenerator generator = ColorGenerator.MATERIAL;
        generator.getColor(scl);
        // For an option "B" the label reads "Selected Answer : B"; an empty option hides the
        // block.
        if(AppValidate.isNotEmpty(scl.selectedMcqOption)){
            holder.selected_answer_view.setVisibility(View.VISIBLE);
            String selectedAnswer = "Selected Answer : "+scl.selectedMcqOption;
            holder.selected_answer_text.setText(selectedAnswer);
        } else {
            holder.selected_answer_view.setVisibility(View.GONE);
        }




        // The comment's author and the post's creator both get delete. This is only a first pass:
        // scores "1" and "2" below hide delete again for everyone.
        if (AppUtilities.readFromPref("id").equals(scl.userCO.id) || sclPostCO.createdBy.equals(AppUtilities.readFromPref("id"))) {
            holder.comment_delete.setVisibility(View.VISIBLE);
            holder.dot_view_delete.setVisibility(View.VISIBLE);
        }else {
            holder.comment_delete.setVisibility(View.GONE);
            holder.dot_view_delete.setVisibility(View.GONE);
        }


        AppUtilities.setTextDrawable(ctx, scl.userCO.profileImage, holder.commented_person_image, commentedPersonNamme);
        holder.commented_person_name.setText(commentedPersonNamme);
        // answerScore selects one of three states. "0" hides the status badge. "1" shows the
        // thank-you image and may offer conversion to best answer. "2" shows the "Best Answer"
        // status and hides conversion. Any other value leaves these views as they are.
        if (scl.answerScore.equals("0")) {
            holder.comment_status.setVisibility(View.GONE);
        } else if (scl.answerScore.equals("1")) {
            if (!isReply) {
                // The section header appears only above the first row of the main list, and only
                // when another comment follows. Its text depends on the next comment's score:
                // scores [2, 1, 0] give "Other Recommended Answers", [2, 0] give "Other Comments",
                // and a single-item list hides the header.
                if (position == 0) {
                    if (sclPostCommentCOList.size() > 1) {
                        // position + 1 is in range because this branch runs only when the list has
                        // more than one item.
                        SclPostCommentCO sclPostCommentCO = sclPostCommentCOList.get(position + 1);

                        if (sclPostCommentCO.answerScore.equals("2") || sclPostCommentCO.answerScore.equals("1")) {
                            holder.other_recommended_view.setText("Other Recommended Answers");
                            holder.other_recommended_view.setVisibility(View.VISIBLE);
                        } else {
                            holder.other_recommended_view.setText("Other Comments");
                            holder.other_recommended_view.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.other_recommended_view.setVisibility(View.GONE);
                    }
                } else {
                    holder.other_recommended_view.setVisibility(View.GONE);
                }
            }
            // Scored comments lose the delete action even for the author or the post creator,
            // overriding the check above.
            holder.dot_view_delete.setVisibility(View.GONE);
            holder.comment_delete.setVisibility(View.GONE);
            holder.comment_status.setVisibility(View.GONE);
            holder.thank_you_comment_image.setVisibility(View.VISIBLE);
            // Conversion is offered only to the post's creator, and only while the question still
            // allows a best-answer action.
            if(sclPostCO.createdBy.equals(AppUtilities.readFromPref("id"))
                    && sclPostCO.sclPostQuestionCO.isShowBestAnswerAction()){
                holder.convert_best_aswer.setVisibility(View.VISIBLE);
            }
            holder.comment_status_text.setVisibility(View.GONE);

        } else if (scl.answerScore.equals("2")) {

            // Same header rule as for score "1". Example: a best answer at row 0 followed by
            // another scored comment gets "Other Recommended Answers".
            if (!isReply) {
                if (position == 0) {
                    if (sclPostCommentCOList.size() > 1) {
                        SclPostCommentCO sclPostCommentCO = sclPostCommentCOList.get(position + 1);

                        if (sclPostCommentCO.answerScore.equals("2") || sclPostCommentCO.answerScore.equals("1")) {
                            holder.other_recommended_view.setText("Other Recommended Answers");
                            holder.other_recommended_view.setVisibility(View.VISIBLE);
                        } else {
                            holder.other_recommended_view.setText("Other Comments");
                            holder.other_recommended_view.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.other_recommended_view.setVisibility(View.GONE);
                    }
                } else {
                    holder.other_recommended_view.setVisibility(View.GONE);
                }
            }

            // A best answer shows the status badge with its text and drops delete, the thank-you
            // image and conversion.
            holder.dot_view_delete.setVisibility(View.GONE);
            holder.comment_delete.setVisibility(View.GONE);
            holder.comment_status.setVisibility(View.VISIBLE);
            holder.thank_you_comment_image.setVisibility(View.GONE);
            holder.convert_best_aswer.setVisibility(View.GONE);
            holder.comment_status_text.setText("Best Answer");
        }

        // A null count is shown as "0". For totalLikes "5" with hasUserLiked true the label reads
        // "Liked (5)", otherwise "Like (5)".
        String likes;
        if (scl.totalLikes == null) {
            likes = "0";
        } else {
            likes = scl.totalLikes;
        }
        if (scl.hasUserLiked) {
            holder.comment_likes.setText("Liked" + " (" + likes + ")");
        } else {
            holder.comment_likes.setText("Like" + " (" + likes + ")");
        }
        String replies;
        if (scl.totalReply == null) {
            replies = "0";
        } else {
            replies = scl.totalReply;
        }
        // Same null rule as likes: a null totalReply gives "Reply (0)".
        holder.comment_reply.setText("Reply" + " (" + replies + ")");


        // Cleared first because this holder may have been bound before, and addView would
        // otherwise stack cells from the earlier comment.
        holder.comment_image_layout_view.removeAllViews();
        if (scl.sclPostAttachmentsCOList.size() > 0) {
            // At most two cells are built: gridSize is 1 for one attachment and 2 for two or more.
            int gridSize = 1;
            if (scl.sclPostAttachmentsCOList.size() >= 2) {
                gridSize = 2;
            }
            for (int i = 0; i < gridSize; i++) {
                final SclPostAttachmentsCO scl2 = scl.sclPostAttachmentsCOList.get(i);
                LayoutInflater inflater = (LayoutInflater) AppController.getInstance().getApplicationContext().getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with a null parent and attachToRoot false, then added to the row's
                // container below only when its type matches.
                View v = inflater.inflate(R.layout.image_layout_comment_reply, null, false);
                // The holder field is reused as scratch: it points to this cell's image view just
                // long enough to serve as the Glide target.
                holder.image_comment = (ImageView) v.findViewById(R.id.image_coment);
                RelativeLayout image_more_effect = (RelativeLayout)v.findViewById(R.id.image_more_effect);
                TextView count = (TextView)v.findViewById(R.id.image_count_image);

                RelativeLayout root_comment_reply_attachment = (RelativeLayout)v.findViewById(R.id.root_comment_reply_attachment);

                // Type matching is a case-insensitive substring test, so "image/png" counts as an
                // image and "application/pdf" as a pdf. An attachment of any other type gets no
                // cell added, so the row can show fewer cells than gridSize.
                if (scl2.type.toLowerCase().contains("image")) {

                    // With more than two attachments the second cell carries an overlay counting
                    // the rest. Example: five attachments show "+3 More" on cell index 1.
                    if (scl.sclPostAttachmentsCOList.size() > 2) {
                        if(i==1){
                            image_more_effect.setVisibility(View.VISIBLE);
                            count.setText("+" + (scl.sclPostAttachmentsCOList.size() - 2) + " "+"More");
                        }else {
                            image_more_effect.setVisibility(View.GONE);
                        }
                    } else {
                        image_more_effect.setVisibility(View.GONE);
                    }
                    // Glide loads the attachment URL asynchronously and shows placeholder_image
                    // both while loading and on error.
                    GlideApp.with(AppController.getInstance().getApplicationContext())
                            .load(scl2.url)
                            .error(R.drawable.placeholder_image)
                            .placeholder(R.drawable.placeholder_image)
                            .into(holder.image_comment);

                    holder.comment_image_layout_view.addView(v);
                } else if (scl2.type.toLowerCase().contains("pdf")) {

                    // PDF cells use the same overlay rule but show the attachment's previewImage
                    // rather than its url.
                    if (scl.sclPostAttachmentsCOList.size() > 2) {
                        if(i==1){
                            image_more_effect.setVisibility(View.VISIBLE);
                            count.setText("+" + (scl.sclPostAttachmentsCOList.size() - 2) + " "+"More");
                        }else {
                            image_more_effect.setVisibility(View.GONE);
                        }
                    } else {
                        image_more_effect.setVisibility(View.GONE);
                    }
                    GlideApp.with(AppController.getInstance().getApplicationContext())
                            .load(scl2.previewImage)
                            .error(R.drawable.placeholder_image)
                            .placeholder(R.drawable.placeholder_image)
                            .into(holder.image_comment);
                    holder.comment_image_layout_view.addView(v);
                }
                // Copies are needed because the anonymous listener can only capture effectively
                // final locals, and i changes each iteration. A tap reports the comment's position
                // and the attachment index, 0 or 1.
                int position1 = position;
                int i1 = i;
                root_comment_reply_attachment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        commentClickLIstner.onCommentImageClick(view, position1, i1);
                    }
                });
            }
        }

        // A null reply list and an empty one both hide the reply container.
        if (scl.sclCommentReplyCOList != null) {
            if (scl.sclCommentReplyCOList.size() > 0) {
                holder.comment_reply_layout.setVisibility(View.VISIBLE);
                // Cleared before adding so a reused holder does not keep replies from an earlier
                // bind.
                holder.comment_reply_layout.removeAllViews();
                for (int i = 0; i < scl.sclCommentReplyCOList.size(); i++) {
                    // Outside the reply screen only the first reply is shown
                    if (!isReply) {
                        if(i == 1) {
                            break;
                        }
                    }

                    // Each reply gets a freshly inflated view, so its own attachment container
                    // starts empty and needs no clearing.
                    final SclCommentReplyCO replyCO = scl.sclCommentReplyCOList.get(i);
                    View view = LayoutInflater.from(ctx)
                            .inflate(R.layout.comment_reply_layout, null);
                    CircleImageView replied_person_image = (CircleImageView) view.findViewById(R.id.replied_person_image);
                    TextView replied_person_name = (TextView) view.findViewById(R.id.replied_person_name);
                    TextView replied_person_data = (TextView) view.findViewById(R.id.replied_person_data);
                    TextView reply_likes = (TextView) view.findViewById(R.id.reply_likes);
                    TextView reply_delete = (TextView) view.findViewById(R.id.reply_delete);
                    TextView dot_like = (TextView) view.findViewById(R.id.dot_like);
                    ImageView reply_menu = (ImageView) view.findViewById(R.id.reply_menu);
                    TextView reply_time = (TextView) view.findViewById(R.id.reply_time);
                    ImageView badge_profile_comment_reply = (ImageView) view.findViewById(R.id.badge_profile_comment_reply);
                    WebView web_view_reply_data = (WebView) view.findViewById(R.id.web_view_reply_data);
                    LinearLayout root_comment_reply = (LinearLayout) view.findViewById(R.id.reply_image_layout_view);


                    replied_person_data.setLinksClickable(true);
                    Linkify.addLinks(replied_person_data, Linkify.ALL);
                    Linkify.addLinks(replied_person_data, Linkify.WEB_URLS);

                    // Same badge mapping and API split as for the comment author.
                    String badgeIconReply = replyCO.repliedUserCO.tutorBadge;

                    if (AppValidate.isNotEmpty(badgeIconReply)){

                        badge_profile_comment_reply.setVisibility(View.VISIBLE);
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                            if (badgeIconReply.equalsIgnoreCase("4001")) {
                                Drawable my_drawable = ContextCompat.getDrawable(ctx, R.drawable.bronze24);
                                badge_profile_comment_reply.setImageDrawable(my_drawable);
                            } else if (badgeIconReply.equalsIgnoreCase("4002")) {
                                Drawable my_drawable = ContextCompat.getDrawable(ctx, R.drawable.silver24);
                                badge_profile_comment_reply.setImageDrawable(my_drawable);
                            } else if (badgeIconReply.equalsIgnoreCase("4003")) {
                                Drawable my_drawable = ContextCompat.getDrawable(ctx, R.drawable.gold24);
                                badge_profile_comment_reply.setImageDrawable(my_drawable);
                            } else if (badgeIconReply.equalsIgnoreCase("4004")) {
                                Drawable my_drawable = ContextCompat.getDrawable(ctx, R.drawable.platinum24);
                                badge_profile_comment_reply.setImageDrawable(my_drawable);
                            }
                        } else {
                            if (badgeIconReply.equalsIgnoreCase("4001")) {
                                Drawable my_drawable = ContextCompat.getDrawable(ctx, R.drawable.ic_brownze_badge);
                                badge_profile_comment_reply.setImageDrawable(my_drawable);
                            } else if (badgeIconReply.equalsIgnoreCase("4002")) {
                                Drawable my_drawable = ContextCompat.getDrawable(ctx, R.drawable.ic_silver_badge);
                                badge_profile_comment_reply.setImageDrawable(my_drawable);
                            } else if (badgeIconReply.equalsIgnoreCase("4003")) {
                                Drawable my_drawable = ContextCompat.getDrawable(ctx, R.drawable.ic_gold_badge);
                                badge_profile_comment_reply.setImageDrawable(my_drawable);
                            } else if (badgeIconReply.equalsIgnoreCase("4004")) {
                                Drawable my_drawable = ContextCompat.getDrawable(ctx, R.drawable.ic_platinum_badge);
                                badge_profile_comment_reply.setImageDrawable(my_drawable);
                            }
                        }
                    }

                    // Same two-cell rule as the comment's attachments. Example: a reply with four
                    // attachments shows "+2 More" on cell index 1.
                    if (replyCO.sclPostAttachmentsCOList.size() > 0) {
                        int gridSize = 1;
                        if (replyCO.sclPostAttachmentsCOList.size() >= 2) {
                            gridSize = 2;
                        }
                        for (int j = 0; j < gridSize; j++) {

                            final SclPostAttachmentsCO scl3 = replyCO.sclPostAttachmentsCOList.get(j);
                            View v = LayoutInflater.from(ctx).inflate(R.layout.image_layout_comment_reply, null, false);
                            holder.image_comment = (ImageView) v.findViewById(R.id.image_coment);
                            RelativeLayout image_more_effect = (RelativeLayout)v.findViewById(R.id.image_more_effect);
                            TextView count = (TextView)v.findViewById(R.id.image_count_image);
                            RelativeLayout root_comment_reply_attachment_image = (RelativeLayout)v.findViewById(R.id.root_comment_reply_attachment);



                            if (scl3.type.toLowerCase().contains("image")) {
                                if (replyCO.sclPostAttachmentsCOList.size() > 2) {
                                    if(j==1){
                                        image_more_effect.setVisibility(View.VISIBLE);
                                        count.setText("+" + (replyCO.sclPostAttachmentsCOList.size() - 2) + " "+"More");
                                    }else {
                                        image_more_effect.setVisibility(View.GONE);
                                    }
                                } else {
                                    image_more_effect.setVisibility(View.GONE);
                                }
                                GlideApp.with(AppController.getInstance().getApplicationContext())
                                        .load(scl3.url)
                                        .error(R.drawable.placeholder_image)
                                        .placeholder(R.drawable.placeholder_image)
                                        .into(holder.image_comment);

                                // Added to this reply's own attachment container, not to the
                                // comment's.
                                root_comment_reply.addView(v);
                            } else if (scl3.type.toLowerCase().contains("pdf")) {

                                if (replyCO.sclPostAttachmentsCOList.size() > 2) {
                                    if(j==1){
                                        image_more_effect.setVisibility(View.VISIBLE);
                                        count.setText("+" + (replyCO.sclPostAttachmentsCOList.size() - 2) + " "+"More");
                                    }else {
                                        image_more_effect.setVisibility(View.GONE);
                                    }
                                } else {
                                    image_more_effect.setVisibility(View.GONE);
                                }
                                GlideApp.with(AppController.getInstance().getApplicationContext())
                                        .load(scl3.previewImage)
                                        .error(R.drawable.placeholder_image)
                                        .placeholder(R.drawable.placeholder_image)
                                        .into(holder.image_comment);
                                root_comment_reply.addView(v);
                            }

                            // Copies of the reply index and the attachment index for the listener.
                            // The tap reports the comment position, the reply index and the
                            // attachment index, in that order.
                            int i2 = i;
                            int j1 = j;

                            root_comment_reply_attachment_image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    commentClickLIstner.onCommentReplyImageClick(view, position, i2, j1);
                                }
                            });
                        }
                    }


                    // A non-numeric reply date throws here and hides the whole comment row, not
                    // just this reply.
                    reply_time.setText(AppUtilities.dateCalculation(Long.parseLong(replyCO.createdDate)));
                    String replyPersonName = UserCO.getFullName(replyCO.repliedUserCO.firstName, replyCO.repliedUserCO
                            .middleName, replyCO.repliedUserCO.lastName);
                    generator.getColor(replyCO);
                    // Delete, with its separator dot, appears for the reply's author and for the
                    // post's creator, compared against the id stored in preferences.
                    if (AppUtilities.readFromPref("id").equals(replyCO.repliedUserCO.id) || sclPostCO.createdBy.equals(AppUtilities.readFromPref("id"))) {
                        dot_like.setVisibility(View.VISIBLE);
                        reply_delete.setVisibility(View.VISIBLE);
                    }else  {
                        dot_like.setVisibility(View.GONE);
                        reply_delete.setVisibility(View.GONE);
                    }

                    AppUtilities.setTextDrawable(ctx, replyCO.repliedUserCO.profileImage, replied_person_image,
                            replyPersonName);
                    replied_person_name.setText(replyPersonName);
                    String replyLikes;
                    if (replyCO.totalLikes == null) {
                        replyLikes = "0";
                    } else {
                        replyLikes = replyCO.totalLikes;
                    }
                    if (replyCO.hasUserLiked) {

                        reply_likes.setText("Liked" + " (" + replyLikes + ")");
                    } else {
                        reply_likes.setText("Like" + " (" + replyLikes + ")");
                    }
                    // LinkMovementMethod lets taps on link spans in the reply text open them.
                    replied_person_data.setLinksClickable(true);
                    replied_person_data.setMovementMethod(LinkMovementMethod.getInstance());
                    // The math branch receives the trimmed reply, while the HTML and plain
                    // branches read replyCO.reply directly, untrimmed.
                    setReplyData(replyCO, web_view_reply_data, replied_person_data, replyCO.reply.trim());
                    // Added in list order, so the order of the views matches the reply indexes.
                    holder.comment_reply_layout.addView(view);

                    holder.comment_reply_layout.setVisibility(View.VISIBLE);

                    // postion2 is the reply's index in sclCommentReplyCOList. Each reply callback
                    // below passes it as the second argument and the comment's adapter position as
                    // the third.
                    final int postion2 = i;
                    // Like, delete, name, menu and image taps on a reply all report the same
                    // reply-index and comment-position pair.
                    reply_likes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            commentClickLIstner.onCommentReplyLikeClick(view, postion2, position);
                        }
                    });
                    reply_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            commentClickLIstner.onCommentReplyDeleteClick(view, postion2, position);
                        }
                    });
                    replied_person_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            commentClickLIstner.onReplyUserNameClick(view, postion2, position);
                        }
                    });


                    reply_menu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            commentClickLIstner.onReplyMenuClick(view, postion2, position);
                        }
                    });
                    replied_person_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            commentClickLIstner.onReplyUserImageClick(view, postion2, position);
                        }
                    });
                }

            } else {
                holder.comment_reply_layout.setVisibility(View.GONE);
            }
        } else {
            holder.comment_reply_layout.setVisibility(View.GONE);
        }

        // Has the final say on discuss: it overrides the question flag applied earlier, hiding the
        // action on the reply screen and showing it in the main list.
        if (isReply) {
            holder.discuss.setVisibility(View.GONE);
        } else {
            holder.discuss.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return sclPostCommentCOList.size();
    }

    /**
     * Looks up every child view once and routes taps on ten of them through a single onClick.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView image_coment;
        public ImageView image_comment;
        public CircleImageView commented_person_image;
        public ImageView badge_profile_comment;
        public TextView commented_person_name;
        public TextView comment_data;
        public TextView comment_delete;
        public TextView dot_view_delete;
        public TextView comment_reply;
        public LinearLayout comment_reply_layout;
        public LinearLayout comment_image_layout;
        public TextView comment_likes;
        public LinearLayout comment_image_layout_view;
        public LinearLayout comment_status;
        public TextView comment_status_text;
        public LinearLayout user_feedback_view;
        public LinearLayout mark_as_best;
        public LinearLayout thank_you_view;
        public LinearLayout discuss;
        public TextView other_recommended_view;
        public ImageView comment_menu;
        public LinearLayout single_comment_like;
        public TextView comment_time;
        public ImageView thank_you_comment_image;
        public LinearLayout convert_best_aswer;
        public LinearLayout selected_answer_view;
        public TextView selected_answer_text;

        public RelativeLayout comment_reply_root_view;
        public WebView web_view_comment_data;

        public MyViewHolder(View view) {
            super(view);

            commented_person_image = (CircleImageView) view.findViewById(R.id.commented_person_image);
            badge_profile_comment = (ImageView) view.findViewById(R.id.badge_profile_comment);
            commented_person_name = (TextView) view.findViewById(R.id.commented_person_name);
            comment_data = (TextView) view.findViewById(R.id.comment_data);
            comment_delete = (TextView) view.findViewById(R.id.comment_delete);
            dot_view_delete = (TextView) view.findViewById(R.id.dot_view_delete);
            comment_reply = (TextView) view.findViewById(R.id.comment_reply);
            comment_reply_layout = (LinearLayout) view.findViewById(R.id.comment_reply_layout);
            comment_image_layout = (LinearLayout) view.findViewById(R.id.comment_image_layout);
            comment_likes = (TextView) view.findViewById(R.id.comment_likes);
            comment_image_layout_view = (LinearLayout) view.findViewById(R.id.comment_image_layout_view);
            comment_status = (LinearLayout) view.findViewById(R.id.comment_status);
            comment_status_text = (TextView) view.findViewById(R.id.comment_status_text);
            selected_answer_view = (LinearLayout)view.findViewById(R.id.selected_answer_view);
            selected_answer_text = (TextView)view.findViewById(R.id.selected_answer_text) ;
            user_feedback_view = (LinearLayout) view.findViewById(R.id.user_feedback_view);
            mark_as_best = (LinearLayout) view.findViewById(R.id.mark_as_best);
            thank_you_view = (LinearLayout) view.findViewById(R.id.thank_you_view);
            discuss = (LinearLayout) view.findViewById(R.id.discuss);
            other_recommended_view = (TextView) view.findViewById(R.id.other_recommended_view);
            comment_menu = (ImageView) view.findViewById(R.id.comment_menu);
            single_comment_like = (LinearLayout) view.findViewById(R.id.single_comment_like);
            comment_time = (TextView) view.findViewById(R.id.comment_time);
            thank_you_comment_image = (ImageView) view.findViewById(R.id.thank_you_comment_image);
            convert_best_aswer = (LinearLayout) view.findViewById(R.id.convert_best_aswer);
            comment_reply_root_view = (RelativeLayout) view.findViewById(R.id.comment_reply_root_view);
            web_view_comment_data = (WebView)view.findViewById(R.id.web_view_comment_data);

            // These ten views share this holder's onClick. Reply and attachment views are wired
            // separately in commentAdapterInitialize because they are rebuilt on every bind.
            comment_delete.setOnClickListener(this);
            comment_reply.setOnClickListener(this);
            comment_likes.setOnClickListener(this);
            commented_person_name.setOnClickListener(this);
            mark_as_best.setOnClickListener(this);
            thank_you_view.setOnClickListener(this);
            discuss.setOnClickListener(this);
            comment_menu.setOnClickListener(this);
            commented_person_image.setOnClickListener(this);
            convert_best_aswer.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Dispatches by view id and reports getAdapterPosition, which reflects the holder's
            // place at tap time rather than the position captured at bind. A holder with no
            // current position reports RecyclerView.NO_POSITION, which is -1.
            switch (view.getId()) {
                case R.id.comment_delete:
                    commentClickLIstner.onDeleteCommentViewClick(view, getAdapterPosition());
                    break;
                case R.id.comment_reply:
                    commentClickLIstner.onReplyClickListner(view, getAdapterPosition());
                    break;
                case R.id.comment_likes:
                    commentClickLIstner.onCommentLikeClick(view, getAdapterPosition());
                    break;
                case R.id.commented_person_name:
                    commentClickLIstner.onUserNameClick(view, getAdapterPosition());
                    break;
                case R.id.mark_as_best:
                    commentClickLIstner.onMarkAsBestClick(view, getAdapterPosition());
                    break;
                case R.id.thank_you_view:
                    commentClickLIstner.onThankyouClick(view, getAdapterPosition());
                    break;
                case R.id.discuss:
                    commentClickLIstner.onDiscussClick(view, getAdapterPosition());
                    break;
                case R.id.comment_menu:
                    commentClickLIstner.onCommentMenuClick(view, getAdapterPosition());
                    break;
                case R.id.commented_person_image:
                    commentClickLIstner.onCommentUserImageClick(view, getAdapterPosition());
                    break;
                case R.id.convert_best_aswer:
                    commentClickLIstner.onOnConvertBestAnswerClick(view, getAdapterPosition());
                    break;
            }
        }
    }

    /**
     * Every callback receives the tapped view. Row-level callbacks add the comment's adapter
     * position; nested ones add the reply and attachment indexes in the order shown where they are
     * called.
     */
    public interface CommentClickLIstner {
        public void onDeleteCommentViewClick(View view, final int position);

        public void onCommentLikeClick(View view, final int position);

        public void onReplyClickListner(View view, final int position);

        /**
         * childposition is the attachment cell index, 0 or 1.
         */
        public void onCommentImageClick(View v, final int position, final int childposition);

        public void onThankyouClick(View v, final int position);

        public void onDiscussClick(View v, final int position);

        public void onMarkAsBestClick(View v, final int position);

        public void onUserNameClick(View v, final int position);

        public void onCommentMenuClick(View v, final int position);

        public void onCommentUserImageClick(View v, final int position);

        /**
         * Called with the comment position, then the reply index, then the attachment index.
         */
        public void onCommentReplyImageClick(View v, final int position, final int position1, final int position2);

        /**
         * Callers pass the reply index as position and the comment's adapter position as
         * childPosition; the same applies to the reply callbacks below.
         */
        public void onCommentReplyDeleteClick(View v, final int position, final int childPosition);

        public void onCommentReplyLikeClick(View v, final int position, final int childPosition);

        public void onReplyUserNameClick(View v, final int position, final int childPosition);

        public void onReplyMenuClick(View v, final int position, final int childPosition);

        public void onReplyUserImageClick(View v, final int position, final int childPosition);

        public void onOnConvertBestAnswerClick(View v, final int position);

    }

    /**
     * Chooses one of three renderings and hides whichever text view it does not use.
     * isMathEquation is checked first, so a comment flagged as both math and HTML goes to the
     * WebView. commentData is used only by the math branch; the other branches read
     * sclData.comment.
     */
    private void  setCommentData(SclPostCommentCO sclData, final MyViewHolder holder, String commentData){
        if(sclData.isMathEquation.equalsIgnoreCase("1")){
            holder.comment_data.setVisibility(View.GONE);
            holder.web_view_comment_data.setVisibility(View.INVISIBLE);
            // The WebView stays INVISIBLE until loading finishes, so the row never shows a blank
            // or half-rendered page. A new client is set on each bind and replaces the earlier
            // one.
            holder.web_view_comment_data.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // WebView is shown only once the page has finished loading
                    holder.web_view_comment_data.setVisibility(View.VISIBLE);
                }
            });
            // The unescaped comment is wrapped in the app's HTML template before it is loaded.
            String html = AppUtilities.fillHtmlTemplate(AppUtilities.unEscapeText(commentData));
            // Fully transparent, so the row's own background shows behind the rendered content.
            holder.web_view_comment_data.setBackgroundColor(0x00000000);
            // JavaScript is enabled so that scripts in the filled template can run.
            holder.web_view_comment_data.getSettings().setJavaScriptEnabled(true);
            holder.web_view_comment_data.getSettings().setAppCacheEnabled(true);
            // getBytes uses the platform default charset, which is UTF-8 on Android and matches
            // the declared charset. Base64 encoding means characters such as '#' and '%' in the
            // HTML need no percent-escaping for loadData.
            byte[] data = html.getBytes();
            String base64 = Base64.encodeToString(data, Base64.DEFAULT);
            holder.web_view_comment_data.loadData(base64, "text/html; charset=UTF-8", "base64");

        }else if(sclData.isHtml.equalsIgnoreCase("1")){
            // HTML comments are rendered as spans in the TextView, with images fetched through the
            // image getter.
            holder.web_view_comment_data.setVisibility(View.GONE);
            holder.comment_data.setVisibility(View.VISIBLE);
            // Html.fromHtml handles <img> tags but not <image>, so "<image src=...>" is rewritten
            // to "<img src=...>" before parsing, and those sources then reach the image getter.
            String comment = AppUtilities.unEscapeText(sclData.comment.replace("<image", "<img"));
            PicassoImageGetter imageGetter = new PicassoImageGetter(holder.comment_data);
            // API 24 and up use the flags overload, where flag 0 is FROM_HTML_MODE_LEGACY; older
            // versions use the two-argument form. In both cases the result is trimmed over its
            // full length before display.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                CharSequence htmlSpan = Html.fromHtml(comment, 0, imageGetter, null);
                CharSequence temp = AppUtilities.trim(htmlSpan, 0, htmlSpan.length());
                holder.comment_data.setText(temp);
            } else {
                CharSequence htmlSpan = Html.fromHtml(comment, imageGetter, null);
                CharSequence temp = AppUtilities.trim(htmlSpan, 0, htmlSpan.length());
                holder.comment_data.setText(temp);
            }
        }else {
            // Plain comments are unescaped and then linkified after the text is set, so URLs,
            // emails and phone numbers in the new text become links.
            holder.web_view_comment_data.setVisibility(View.GONE);
            holder.comment_data.setVisibility(View.VISIBLE);
            holder.comment_data.setText(AppUtilities.unEscapeText(sclData.comment));
            Linkify.addLinks(holder.comment_data, Linkify.ALL);
        }
    }

    /**
     * Same three-way choice as setCommentData, for one reply's view pair. The views are passed in
     * because each reply view is inflated per bind and not held by the holder.
     */
    private void  setReplyData(SclCommentReplyCO sclData, final WebView web_view_reply_data, final TextView replied_person_data, String commentData){
        // As with comments, the math WebView stays hidden until onPageFinished, and the math
        // branch renders commentData rather than sclData.reply.
        if(sclData.isMathEquation.equalsIgnoreCase("1")){
            replied_person_data.setVisibility(View.GONE);
            web_view_reply_data.setVisibility(View.INVISIBLE);
            web_view_reply_data.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // WebView is shown only once the page has finished loading
                    web_view_reply_data.setVisibility(View.VISIBLE);
                }
            });
            String html = AppUtilities.fillHtmlTemplate(AppUtilities.unEscapeText(commentData));
            web_view_reply_data.setBackgroundColor(0x00000000);
            web_view_reply_data.getSettings().setJavaScriptEnabled(true);
            web_view_reply_data.getSettings().setAppCacheEnabled(true);
            byte[] data = html.getBytes();
            String base64 = Base64.encodeToString(data, Base64.DEFAULT);
            web_view_reply_data.loadData(base64, "text/html; charset=UTF-8", "base64");

        }else if(sclData.isHtml.equalsIgnoreCase("1")){
            web_view_reply_data.setVisibility(View.GONE);
            replied_person_data.setVisibility(View.VISIBLE);
            // The same <image> to <img> rewrite lets reply images reach the image getter.
            String reply = AppUtilities.unEscapeText(sclData.reply.replace("<image", "<img"));
            PicassoImageGetter imageGetter = new PicassoImageGetter(replied_person_data);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                CharSequence htmlSpan = Html.fromHtml(reply, 0, imageGetter, null);
                CharSequence temp = AppUtilities.trim(htmlSpan, 0, htmlSpan.length());
                replied_person_data.setText(temp);
            } else {
                replied_person_data.setText(Html.fromHtml(reply, imageGetter, null));
                CharSequence htmlSpan = Html.fromHtml(reply, imageGetter, null);
                CharSequence temp = AppUtilities.trim(htmlSpan, 0, htmlSpan.length());
                replied_person_data.setText(temp);
            }
        }else {
            // Plain replies are unescaped and set as they are, with no Linkify pass inside this
            // method.
            web_view_reply_data.setVisibility(View.GONE);
            replied_person_data.setVisibility(View.VISIBLE);
            replied_person_data.setText(AppUtilities.unEscapeText(sclData.reply));
        }

    }
}
