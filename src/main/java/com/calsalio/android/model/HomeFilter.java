/*
 * An Epoxy model for a row of seven post-type filter tabs, each a layout with an icon and a label.
 * bind greys every tab, highlights the first entry marked selected in the stored FeedFilterCO, and
 * sets one click handler per tab. A tap runs markSelectedFilter, which repaints the tabs, rewrites
 * the selection flags, saves FeedFilterCO back and then calls filterItemClickListener with the
 * tab's id. The stored FeedFilterCO is the state shared between the first highlight and later
 * taps.
 */
package com.calsalio.android.model;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.calsalio.android.R;
import com.calsalio.android.co.FeedFilterCO;

public abstract class HomeFilter extends EpoxyModelWithHolder<HomeFilter.HomeFilterHolder> {

    /**
     * It must be set before any tab is tapped, because markSelectedFilter calls it without a null
     * check.
     */
    public FilterItemClickListener filterItemClickListener;

    public void setFilterItemClickListener(FilterItemClickListener filterItemClickListener) {
        this.filterItemClickListener = filterItemClickListener;
    }

    /**
     * Receives the tapped tab's id string: "1", "2", "3", "4", "5", "8" or "10", as passed by
     * bind's handlers.
     */
    public interface FilterItemClickListener {
        void onPostFilterClick(String selected_filter);
    }

    @Override
    public void bind(HomeFilterHolder holder) {

        FeedFilterCO feedFilterCO = FeedFilterCO.getFeedFilterCOFromPrefernce();

        // Resetting comes first because a recycled holder can still show the previous binding's
        // highlight; without it two tabs could look selected.
        resetFilterView(holder);
        // The break means only the first entry with isSelected true is highlighted. Example: flags
        // false, true, true on ids 1, 2, 3 light only tab 2. If nothing is selected, every tab
        // stays unselected.
        for (int i = 0; i < feedFilterCO.feedFilterTypeCOList.size(); i++) {
            if (feedFilterCO.feedFilterTypeCOList.get(i).isSelected) {
                showDefaultSelectedFilter(holder, feedFilterCO.feedFilterTypeCOList.get(i).id);
                break;
            }
        }

        // Each handler passes its tab's highlight icon, its views and a fixed id. These ids must
        // match the ids in the stored filter list and the cases in showDefaultSelectedFilter, or a
        // saved choice won't be highlighted on the next bind.
        holder.llAllFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markSelectedFilter(holder, R.drawable.ic_filter_all_posts_blue, holder.ivAllFilter, holder.tvAllFilter, "1");
            }
        });

        holder.llArticleFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markSelectedFilter(holder, R.drawable.ic_filter_article_blue, holder.ivArticleFilter, holder.tvArticleFilter, "2");
            }
        });

        holder.llVideoFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markSelectedFilter(holder, R.drawable.ic_filter_video_blue, holder.ivVideoFilter, holder.tvVideoFilter, "3");
            }
        });

        holder.llQuestionFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markSelectedFilter(holder, R.drawable.ic_filter_question_blue, holder.ivQuestionFilter, holder.tvQuestionFilter, "4");
            }
        });

        holder.llQuizFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markSelectedFilter(holder, R.drawable.ic_filter_quiz_blue, holder.ivQuizFilter, holder.tvQuizFilter, "5");
            }
        });

        holder.llNoticeFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notice uses id "8" and guidance "10", not the next numbers;
                // showDefaultSelectedFilter checks these same values.
                markSelectedFilter(holder, R.drawable.ic_filter_notice_blue, holder.ivNoticeFilter, holder.tvNoticeFilter, "8");
            }
        });

        holder.llGuidanceFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markSelectedFilter(holder, R.drawable.ic_filter_guidance_blue, holder.ivGuidanceFilter, holder.tvGuidanceFilter, "10");
            }
        });
    }

    /**
     * Greys all seven tabs and then highlights the given icon and label, so after any tap exactly
     * one tab looks selected, whatever was shown before.
     */
    private void markSelectedFilter(HomeFilterHolder holder, int blueIcon, ImageView iv, TextView tv, String filter_id) {
        holder.tvAllFilter.setTextColor(Color.parseColor("#848e92"));
        holder.tvArticleFilter.setTextColor(Color.parseColor("#848e92"));
        holder.tvVideoFilter.setTextColor(Color.parseColor("#848e92"));
        holder.tvQuestionFilter.setTextColor(Color.parseColor("#848e92"));
        holder.tvQuizFilter.setTextColor(Color.parseColor("#848e92"));
        holder.tvNoticeFilter.setTextColor(Color.parseColor("#848e92"));
        holder.tvGuidanceFilter.setTextColor(Color.parseColor("#848e92"));

        holder.ivAllFilter.setImageResource(R.drawable.ic_filter_all_posts);
        holder.ivArticleFilter.setImageResource(R.drawable.ic_filter_articles);
        holder.ivVideoFilter.setImageResource(R.drawable.ic_filter_video);
        holder.ivQuestionFilter.setImageResource(R.drawable.ic_filter_question);
        holder.ivQuizFilter.setImageResource(R.drawable.ic_filter_quiz);
        holder.ivNoticeFilter.setImageResource(R.drawable.ic_filter_notice);
        holder.ivGuidanceFilter.setImageResource(R.drawable.ic_guidance);

        iv.setImageResource(blueIcon);
        tv.setTextColor(Color.parseColor("#0376c6"));

        // Reloads the stored filter on each tap instead of reusing bind's copy, then flags only
        // the entry whose id equals filter_id. Example: tapping Quiz with stored ids 1 to 5 leaves
        // only id 5 selected. If no entry has that id, all flags become false and that is saved.
        FeedFilterCO feedFilterCO = FeedFilterCO.getFeedFilterCOFromPrefernce();
        for (int i = 0; i < feedFilterCO.feedFilterTypeCOList.size(); i++) {
            if (feedFilterCO.feedFilterTypeCOList.get(i).id.equals(filter_id)) {
                feedFilterCO.feedFilterTypeCOList.get(i).isSelected = true;
            } else {
                feedFilterCO.feedFilterTypeCOList.get(i).isSelected = false;
            }
        }

        // Saving before the listener call means a listener that reads the stored filter already
        // sees the new choice.
        FeedFilterCO.saveFeedFilterToPrefernce(feedFilterCO);

        filterItemClickListener.onPostFilterClick(filter_id);
    }

    /**
     * Does the same greying as the start of markSelectedFilter but leaves storage and the listener
     * alone; bind calls it before restoring the saved highlight.
     */
    private void resetFilterView(HomeFilterHolder holder) {
        holder.tvAllFilter.setTextColor(Color.parseColor("#848e92"));
        holder.tvArticleFilter.setTextColor(Color.parseColor("#848e92"));
        holder.tvVideoFilter.setTextColor(Color.parseColor("#848e92"));
        holder.tvQuestionFilter.setTextColor(Color.parseColor("#848e92"));
        holder.tvQuizFilter.setTextColor(Color.parseColor("#848e92"));
        holder.tvNoticeFilter.setTextColor(Color.parseColor("#848e92"));
        holder.tvGuidanceFilter.setTextColor(Color.parseColor("#848e92"));

        holder.ivAllFilter.setImageResource(R.drawable.ic_filter_all_posts);
        holder.ivArticleFilter.setImageResource(R.drawable.ic_filter_articles);
        holder.ivVideoFilter.setImageResource(R.drawable.ic_filter_video);
        holder.ivQuestionFilter.setImageResource(R.drawable.ic_filter_question);
        holder.ivQuizFilter.setImageResource(R.drawable.ic_filter_quiz);
        holder.ivNoticeFilter.setImageResource(R.drawable.ic_filter_notice);
        holder.ivGuidanceFilter.setImageResource(R.drawable.ic_guidance);
    }

    /**
     * Maps a stored id to its tab and applies the highlight icon and color. An id outside 1, 2, 3,
     * 4, 5, 8 and 10 matches no branch and leaves every tab unselected. Because the compared
     * literals are digits, equalsIgnoreCase works like equals here.
     */
    private void showDefaultSelectedFilter(HomeFilterHolder holder, String filter_id) {
        if (filter_id.equalsIgnoreCase("1")) {
            holder.ivAllFilter.setImageResource(R.drawable.ic_filter_all_posts_blue);
            holder.tvAllFilter.setTextColor(Color.parseColor("#0376c6"));
        } else if (filter_id.equalsIgnoreCase("2")) {
            holder.ivArticleFilter.setImageResource(R.drawable.ic_filter_article_blue);
            holder.tvArticleFilter.setTextColor(Color.parseColor("#0376c6"));
        } else if (filter_id.equalsIgnoreCase("3")) {
            holder.ivVideoFilter.setImageResource(R.drawable.ic_filter_video_blue);
            holder.tvVideoFilter.setTextColor(Color.parseColor("#0376c6"));
        } else if (filter_id.equalsIgnoreCase("4")) {
            holder.ivQuestionFilter.setImageResource(R.drawable.ic_filter_question_blue);
            holder.tvQuestionFilter.setTextColor(Color.parseColor("#0376c6"));
        } else if (filter_id.equalsIgnoreCase("5")) {
            holder.ivQuizFilter.setImageResource(R.drawable.ic_filter_quiz_blue);
            holder.tvQuizFilter.setTextColor(Color.parseColor("#0376c6"));
        } else if (filter_id.equalsIgnoreCase("8")) {
            holder.ivNoticeFilter.setImageResource(R.drawable.ic_filter_notice_blue);
            holder.tvNoticeFilter.setTextColor(Color.parseColor("#0376c6"));
        } else if (filter_id.equalsIgnoreCase("10")) {
            holder.ivGuidanceFilter.setImageResource(R.drawable.ic_filter_guidance_blue);
            holder.tvGuidanceFilter.setTextColor(Color.parseColor("#0376c6"));
        }
    }

    /**
     * A per-item view cache. bindView looks up each tab's container, icon and label once, so bind
     * and the click handlers reuse them.
     */
    static class HomeFilterHolder extends EpoxyHolder {
        LinearLayout llAllFilter;
        LinearLayout llArticleFilter;
        LinearLayout llVideoFilter;
        LinearLayout llQuestionFilter;
        LinearLayout llQuizFilter;
        LinearLayout llNoticeFilter;
        LinearLayout llGuidanceFilter;
        ImageView ivAllFilter;
        ImageView ivArticleFilter;
        ImageView ivVideoFilter;
        ImageView ivQuestionFilter;
        ImageView ivQuizFilter;
        ImageView ivNoticeFilter;
        ImageView ivGuidanceFilter;
        TextView tvAllFilter;
        TextView tvArticleFilter;
        TextView tvVideoFilter;
        TextView tvQuestionFilter;
        TextView tvQuizFilter;
        TextView tvNoticeFilter;
        TextView tvGuidanceFilter;
        TextView tvTimeDiff;

        @Override
        protected void bindView(View itemView) {
            llAllFilter = ((LinearLayout) itemView.findViewById(R.id.ll_all_posts_filter));
            llArticleFilter = ((LinearLayout) itemView.findViewById(R.id.ll_articles_filter));
            llVideoFilter = ((LinearLayout) itemView.findViewById(R.id.ll_videos_filter));
            llQuestionFilter = ((LinearLayout) itemView.findViewById(R.id.ll_question_filter));
            llQuizFilter = ((LinearLayout) itemView.findViewById(R.id.ll_quiz_filter));
            llNoticeFilter = ((LinearLayout) itemView.findViewById(R.id.ll_ed_notice_filter));
            llGuidanceFilter = ((LinearLayout) itemView.findViewById(R.id.ll_ed_guidance_filter));
            ivAllFilter = ((ImageView) itemView.findViewById(R.id.iv_all_filter));
            ivArticleFilter = ((ImageView) itemView.findViewById(R.id.iv_article_filter));
            ivVideoFilter = ((ImageView) itemView.findViewById(R.id.iv_video_filter));
            ivQuestionFilter = ((ImageView) itemView.findViewById(R.id.iv_question_filter));
            ivQuizFilter = ((ImageView) itemView.findViewById(R.id.iv_quiz_filter));
            ivNoticeFilter = ((ImageView) itemView.findViewById(R.id.iv_ed_notice_filter));
            ivGuidanceFilter = ((ImageView) itemView.findViewById(R.id.iv_ed_guidance_filter));
            tvAllFilter = ((TextView) itemView.findViewById(R.id.tv_all_filter));
            tvArticleFilter = ((TextView) itemView.findViewById(R.id.tv_article_filter));
            tvVideoFilter = ((TextView) itemView.findViewById(R.id.tv_video_filter));
            tvQuestionFilter = ((TextView) itemView.findViewById(R.id.tv_question_filter));
            tvQuizFilter = ((TextView) itemView.findViewById(R.id.tv_quiz_filter));
            tvNoticeFilter = ((TextView) itemView.findViewById(R.id.tv_ed_notice_filter));
            tvGuidanceFilter = ((TextView) itemView.findViewById(R.id.tv_ed_guidance_filter));
            tvTimeDiff = ((TextView) itemView.findViewById(R.id.tv_time_diff));
        }
    }

}
