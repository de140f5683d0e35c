/*
 * Lists quiz questions, each with a title, an optional image and a status icon.
 * populateQuestioTitle uses two flags to choose how the title appears: math rendered in a WebView
 * from an HTML template, HTML rendered into the TextView, or plain unescaped text. The first
 * attachment, if there is one, is loaded as the question image. The status icon shows whether an
 * attempt exists and whether it was marked correct. Taps on the row layout and finger lifts on the
 * WebView both reach the listener set with setClickListener, with the row's adapter position.
 */
package com.calsalio.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.co.SclQuizQuestionsCO;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.impl.GlideApp;

import java.util.ArrayList;

public class QuizQuestionAdapter extends RecyclerView.Adapter<QuizQuestionAdapter.ViewHolder> {

    private ArrayList<SclQuizQuestionsCO> mData;
    /**
     * Created once from the constructor's context and reused for every row.
     */
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    Context mContext;

    public QuizQuestionAdapter(Context context, ArrayList<SclQuizQuestionsCO> data) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @NonNull
    @Override
    public QuizQuestionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.question_row, parent, false);
        return new ViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(@NonNull final QuizQuestionAdapter.ViewHolder holder, final int position) {

        SclQuizQuestionsCO sclQuizQuestionsCO = mData.get(position);
        populateQuestioTitle(sclQuizQuestionsCO, holder);
        // The attachment list must be non-null, and only its first entry is shown.
        if (sclQuizQuestionsCO.sclPostAttachmentsCOList.size() > 0) {
            holder.ivQuestionImage.setVisibility(View.VISIBLE);
            GlideApp.with(mContext)
                    .load(sclQuizQuestionsCO.sclPostAttachmentsCOList.get(0).url)
                    .placeholder(R.drawable.placeholder_image)
                    .error(R.drawable.placeholder_image)
                    .into(holder.ivQuestionImage);
        } else {
            // Holders are reused, so clearing cancels any pending load and removes an image left
            // from an earlier row before the view is hidden.
            GlideApp.with(mContext).clear(holder.ivQuestionImage);
            holder.ivQuestionImage.setVisibility(View.GONE);
        }

        // With no attempt record, the unattempted icon shows. Otherwise an isCorrect of "1" in any
        // case shows the right icon, and any other value, such as "0", shows the wrong icon;
        // isCorrect must be non-null.
        if (sclQuizQuestionsCO.sclUserQuizAttemptQuestionCO == null) {
            holder.ivStatus.setBackgroundResource(R.drawable.ic_unattempted);
        } else if (sclQuizQuestionsCO.sclUserQuizAttemptQuestionCO != null) {
            if (sclQuizQuestionsCO.sclUserQuizAttemptQuestionCO.isCorrect.equalsIgnoreCase("1")) {
                holder.ivStatus.setBackgroundResource(R.drawable.ic_right);
            } else {
                holder.ivStatus.setBackgroundResource(R.drawable.ic_wrong);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvQuestionTitle;
        WebView wvQuestionTitle;
        LinearLayout lvQuestionLayout;
        ImageView ivQuestionImage;
        ImageView ivStatus;

        ViewHolder(View itemView) {
            super(itemView);
            tvQuestionTitle = itemView.findViewById(R.id.tv_question_title);
            wvQuestionTitle = itemView.findViewById(R.id.wv_question_title);
            lvQuestionLayout = itemView.findViewById(R.id.lv_question_layout);
            ivQuestionImage = itemView.findViewById(R.id.iv_question_image);
            ivStatus = itemView.findViewById(R.id.iv_status);

            lvQuestionLayout.setOnClickListener(this);
            // The WebView receives touches made on it, so this listener turns a finger lift into
            // an item click. It returns true only for ACTION_UP and leaves every other touch event
            // to the WebView.
            wvQuestionTitle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_UP) {
                        if (mClickListener != null) {
                            mClickListener.onItemClick(v, getAdapterPosition());
                        }
                        return true;
                    }
                    return false;
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.lv_question_layout) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(v, getAdapterPosition());
                }
            }
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }


    /**
     * Looks up the package by its id and reads the number before the first dot of its versionName.
     * "80.0.3987.99" gives 80 and true, "79.1" gives false, and a missing package gives false.
     * versionName must contain a dot for the substring step to work.
     */
    private boolean isChromeInstalledAndVersionGreaterThanEqualsTo80() {
        boolean isInstalledAndGreaterThanEqualsTo80 = false;
        PackageInfo pInfo;
        try {
            pInfo = mContext.getPackageManager().getPackageInfo("com.android.chrome", 0);
            if (pInfo == null) {
                return isInstalledAndGreaterThanEqualsTo80;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return isInstalledAndGreaterThanEqualsTo80;
        }
        int indexOfDot = pInfo.versionName.indexOf(".");
        String versionBeforeDot = pInfo.versionName.substring(0, indexOfDot);
        int version = Integer.parseInt(versionBeforeDot);
        if (version >= 80) {
            isInstalledAndGreaterThanEqualsTo80 = true;
        }
        return isInstalledAndGreaterThanEqualsTo80;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void populateQuestioTitle(SclQuizQuestionsCO question, final ViewHolder holder) {


        // Both flags are compared case-insensitively with "1" and must be non-null. When both are
        // set, the math flag wins.
        if (question.isMathEquationDescription.equalsIgnoreCase("1")) {
            holder.tvQuestionTitle.setVisibility(View.GONE);
            // Kept INVISIBLE, which still reserves the view's space, until onPageFinished below
            // makes it visible.
            holder.wvQuestionTitle.setVisibility(View.INVISIBLE);
            holder.wvQuestionTitle.getSettings().setJavaScriptEnabled(true);
            holder.wvQuestionTitle.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    holder.wvQuestionTitle.setVisibility(View.VISIBLE);
                }
            });

            // A fully transparent background lets the row's background show behind the rendered
            // content.
            holder.wvQuestionTitle.setBackgroundColor(0x00000000);
            holder.wvQuestionTitle.getSettings().setJavaScriptEnabled(true);
            holder.wvQuestionTitle.getSettings().setAppCacheEnabled(true);

            String htmlContent = question.description;
            String htmlTemplate = AppUtilities.getHtmlTemplate();
            // Every "{0}" in the template is replaced by the question's description.
            htmlTemplate = htmlTemplate.replace("{0}", htmlContent);
            // Passing the markup as base64 stops characters such as '#' and '%' from being read as
            // URL syntax by loadData.
            String encodedHtml = Base64.encodeToString(htmlTemplate.getBytes(), Base64.DEFAULT);
            holder.wvQuestionTitle.loadData(encodedHtml, "text/html; charset=UTF-8", "base64");

        } else if (question.isHtmlDescription.equalsIgnoreCase("1")) {
            holder.wvQuestionTitle.setVisibility(View.GONE);
            holder.tvQuestionTitle.setVisibility(View.VISIBLE);
            Spanned descriptionSpannedHtml;
            // FROM_HTML_MODE_COMPACT exists only from API 24, so older devices use the
            // one-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                descriptionSpannedHtml = Html.fromHtml(question.description, Html.FROM_HTML_MODE_COMPACT);
                holder.tvQuestionTitle.setText(descriptionSpannedHtml);
            } else {
                descriptionSpannedHtml = Html.fromHtml(question.description);
                holder.tvQuestionTitle.setText(descriptionSpannedHtml);
            }

        } else {
            // For plain text, a non-empty description is shown after AppUtilities.unEscapeText,
            // and an empty one clears the text.
            if (AppValidate.isNotEmpty(question.description)) {
                holder.tvQuestionTitle.setVisibility(View.VISIBLE);
                holder.wvQuestionTitle.setVisibility(View.GONE);
                holder.tvQuestionTitle.setText(AppUtilities.unEscapeText(question.description));
            } else {
                holder.wvQuestionTitle.setVisibility(View.GONE);
                holder.tvQuestionTitle.setText("");
            }
        }
    }
}
