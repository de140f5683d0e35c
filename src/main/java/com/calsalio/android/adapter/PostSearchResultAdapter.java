/*
 * Renders search hits, each holding an index name, a JSON source object and an optional highlight
 * map, as rows with a type label, date, title and description. onBindViewHolder resets row
 * visibility and delegates to initializeSearchBridgeAdapter, which picks a branch by the hit's
 * _index and, for the combined post index, by the post's type. Each branch converts the untyped
 * _source into a typed object by writing it to JSON and reading it back. Any exception while
 * binding hides the row instead of crashing the list. Row taps are forwarded to an optional
 * ItemClickListener with the adapter position.
 */
package com.calsalio.android.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.Utilities;
import com.calsalio.android.eco.HitsArrayRes;
import com.calsalio.android.eco.SclPostECO;
import com.calsalio.android.eco.UserECO;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

public class PostSearchResultAdapter extends RecyclerView.Adapter<PostSearchResultAdapter.ViewHolder> {


    /**
     * Public and held by reference, so callers may change this list directly and must notify the
     * adapter afterwards.
     */
    public ArrayList<HitsArrayRes> hitsArrayResList;
    private ItemClickListener mClickListener;
    private LayoutInflater mInflater;

    // data is passed into the constructor
    public PostSearchResultAdapter(Context context, ArrayList<HitsArrayRes> hitsArrayResList) {
        // The list is stored as given, not copied, so later changes to the caller's list appear
        // here once the adapter is notified.
        this.mInflater = LayoutInflater.from(context);
        this.hitsArrayResList = hitsArrayResList;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; passing true would
        // add the view to the parent twice.
        View view = mInflater.inflate(R.layout.single_search_bridge_result, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared outside the try so the catch block can include the hit in its report; it stays
        // null if the list lookup itself threw.
        HitsArrayRes position_HitsArrayRes = null;
        try {
            // Visibility is restored on every bind because some branches hide these views, and the
            // hit at this position may since have changed to one that needs them.
            holder.all_resource_container_view.setVisibility(View.VISIBLE);
            holder.post_date.setVisibility(View.VISIBLE);
            holder.post_description.setVisibility(View.VISIBLE);
            // Read only for the exception report; binding fetches the hit again by position.
            position_HitsArrayRes = hitsArrayResList.get(position);
            initializeSearchBridgeAdapter(holder, position);

        } catch (Exception e) {
            // Any failure, such as a missing field, a bad cast of the highlight map or a
            // non-numeric createdDate, hides the whole row and is passed to processException.
            holder.all_resource_container_view.setVisibility(View.GONE);
            AppUtilities.processException(e, "PostSearchResultAdapter", null, position_HitsArrayRes);
        }

    }

    // total count of rows
    @Override
    public int getItemCount() {
        // Throws if the list passed to the constructor was null.
        return  hitsArrayResList.size();
    }

    @Override
    public long getItemId(int position) {
        HitsArrayRes position_HitsArrayRes = hitsArrayResList.get(position);
        // Every hit is read as a post to get its id, including hits from other indexes; the JSON
        // round trip turns the generic _source structure into a typed SclPostECO.
        String json = AppController.gson.toJson(position_HitsArrayRes._source);
        SclPostECO position_SclPostECO = AppController.gson.fromJson(json, SclPostECO.class);

        // The post id is converted to a long here, and that value becomes the row's item id.
        return Long.valueOf(position_SclPostECO.id);
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * References looked up once per inflated row so binding does not repeat findViewById.
         */
        TextView post_type;
        TextView post_date;
        TextView post_title;
        TextView post_description;
        View all_resource_container_view;

        ViewHolder(View itemView) {
            super(itemView);
            post_type=(itemView.findViewById(R.id.post_type));
            post_date=(itemView.findViewById(R.id.post_date));
            post_title=(itemView.findViewById(R.id.post_title));
            post_description=(itemView.findViewById(R.id.post_description));
            all_resource_container_view=itemView.findViewById(R.id.all_resource_container_view);
            // The holder itself is the click handler for the whole row.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a layout update is
            // pending, and that value is passed to the listener unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Fills the holder's views from the hit at position. The outer chain switches on _index. For
     * "scl_posts" the post's type chooses the label, and missing or unknown types hide the row.
     * The dedicated indexes read their title and description from a nested object such as
     * sclPostPollECO. When a highlight map is present, the title comes from the first fragment
     * listed under the matching field path, and Html.fromHtml turns its markup into styled text.
     * An _index that matches no branch sets nothing.
     */
    private void initializeSearchBridgeAdapter(PostSearchResultAdapter.ViewHolder holder, int position) {
        String json;
        HitsArrayRes position_HitsArrayRes = hitsArrayResList.get(position);
        // Posts from the combined index keep their fields at the top level of _source, so
        // highlight keys here are plain names like "title".
        if(position_HitsArrayRes._index.equals("scl_posts")) {
            json = AppController.gson.toJson(position_HitsArrayRes._source);
            SclPostECO position_SclPostECO = AppController.gson.fromJson(json, SclPostECO.class);
            // set data values

            if(position_HitsArrayRes.highlight!=null) {
                // Gson parses the untyped highlight object as a LinkedTreeMap whose keys are field
                // paths and whose values are lists of fragments, and only the first fragment is
                // shown.
                ArrayList<String> targetHighlightList= (ArrayList<String>) ((LinkedTreeMap)hitsArrayResList.get(position).highlight).get("title");
                if(AppValidate.isNotEmpty(targetHighlightList)) {
                    String highlight = targetHighlightList.get(0);
                    holder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(highlight)));
                }else{
                    // Used when there is a highlight map but no title entry in it, for example
                    // when the match was on the description only.
                    holder.post_title.setText(AppUtilities.unEscapeText(position_SclPostECO.title));
                }
            }else{
                holder.post_title.setText(AppUtilities.unEscapeText(position_SclPostECO.title));
            }

            // The POLL branch sets the title again from the same highlight; without highlights it
            // is rendered through Html.fromHtml, unlike the generic title above.
            if(position_SclPostECO.type.equals("POLL")) {
                if(position_HitsArrayRes.highlight!=null) {
                    ArrayList<String> targetHighlightList = (ArrayList<String>) ((LinkedTreeMap) hitsArrayResList.get(position).highlight).get("title");
                    if (AppValidate.isNotEmpty(targetHighlightList)) {
                        String highlight = targetHighlightList.get(0);
                        holder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(highlight)));
                    } else {
                        holder.post_title.setText(AppUtilities.unEscapeText(position_SclPostECO.title));
                    }
                }else{
                    holder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(position_SclPostECO.title)));
                }
                // Shown first and then hidden below only if the description turns out empty.
                holder.post_description.setVisibility(View.VISIBLE);
                holder.post_type.setText("Poll");
                // createdDate is a string holding a number, which is parsed to a long for
                // getDateString; a null or non-numeric value throws and hides the row.
                holder.post_date.setText(Utilities.getDateString(Long.parseLong(position_SclPostECO.createdDate)));
                if (AppValidate.isNotEmpty(position_SclPostECO.description)) {
                    holder.post_description.setVisibility(View.VISIBLE);
                    holder.post_description.setText(AppUtilities.unEscapeText(position_SclPostECO.description));
                } else {
                    holder.post_description.setVisibility(View.GONE);
                }
            }else if(position_SclPostECO.type.equals("QUESTION")){
                // The questionType value "SUBJECTIVE" gets the "Question" label, and every other
                // value is labelled "Mcq"; a null questionType throws before either.
                holder.post_description.setVisibility(View.VISIBLE);
                // set data values
                if(position_SclPostECO.questionType.equals("SUBJECTIVE")) {

                    if(position_HitsArrayRes.highlight!=null) {
                        ArrayList<String> targetHighlightList= (ArrayList<String>) ((LinkedTreeMap)hitsArrayResList.get(position).highlight).get("title");
                        if(AppValidate.isNotEmpty(targetHighlightList)) {
                            String highlight = targetHighlightList.get(0);
                            holder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(highlight)));
                        }else{
                            holder.post_title.setText(AppUtilities.unEscapeText(position_SclPostECO.title));
                        }
                    }else{
                        holder.post_title.setText(AppUtilities.unEscapeText(position_SclPostECO.title));
                    }
                    holder.post_type.setText("Question");
                    holder.post_date.setText(Utilities.getDateString(Long.parseLong(position_SclPostECO.createdDate)));
                    if(AppValidate.isNotEmpty(position_SclPostECO.description)){
                        holder.post_description.setVisibility(View.VISIBLE);
                        holder.post_description.setText(AppUtilities.unEscapeText( position_SclPostECO.description));
                    }else{
                        holder.post_description.setVisibility(View.GONE);
                    }
                }else {
                    // Same title and description rules as the subjective case, differing only in
                    // the label.
                    if(position_HitsArrayRes.highlight!=null) {
                        ArrayList<String> targetHighlightList= (ArrayList<String>) ((LinkedTreeMap)hitsArrayResList.get(position).highlight).get("title");
                        if(AppValidate.isNotEmpty(targetHighlightList)) {
                            String highlight = targetHighlightList.get(0);
                            holder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(highlight)));
                        }else{
                            holder.post_title.setText(AppUtilities.unEscapeText(position_SclPostECO.title));
                        }
                    }else{
                        holder.post_title.setText(AppUtilities.unEscapeText(position_SclPostECO.title));
                    }
                    holder.post_type.setText("Mcq");
                    holder.post_date.setText(Utilities.getDateString(Long.parseLong(position_SclPostECO.createdDate)));
                    if(AppValidate.isNotEmpty(position_SclPostECO.description)){
                        holder.post_description.setVisibility(View.VISIBLE);
                        holder.post_description.setText(AppUtilities.unEscapeText(position_SclPostECO.description));
                    }else{
                        holder.post_description.setVisibility(View.GONE);
                    }
                }
            }else if(position_SclPostECO.type.equals("ARTICLE")){

                if(position_HitsArrayRes.highlight!=null) {
                    // Article highlights are keyed by the nested field path even in the combined
                    // index, so a "title" match is not looked up here.
                    ArrayList<String> targetHighlightList= (ArrayList<String>) ((LinkedTreeMap)hitsArrayResList.get(position).highlight).get("sclPostArticlesECO.title");
                    if(AppValidate.isNotEmpty(targetHighlightList)) {
                        String highlight = targetHighlightList.get(0);
                        holder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(highlight)));
                    }else{
                        holder.post_title.setText(AppUtilities.unEscapeText(position_SclPostECO.title));
                    }
                }else{
                    holder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(position_SclPostECO.title)));
                }
                holder.post_description.setVisibility(View.VISIBLE);
                holder.post_type.setText("Article");
                holder.post_date.setText(Utilities.getDateString(Long.parseLong(position_SclPostECO.createdDate)));
                // Articles show shortDecription instead of description.
                if(AppValidate.isNotEmpty(position_SclPostECO.shortDecription)){
                    holder.post_description.setVisibility(View.VISIBLE);
                    holder.post_description.setText(AppUtilities.unEscapeText( position_SclPostECO.shortDecription));
                }else{
                    holder.post_description.setVisibility(View.GONE);
                }
            }else if(position_SclPostECO.type.equals("users")){
                // The same JSON is read again as a user, since user fields live beside the post
                // fields in _source.
                UserECO position_UserECO= AppController.gson.fromJson(json,UserECO.class);

                if(position_HitsArrayRes.highlight!=null) {
                    // Each name part is looked up separately because the search engine highlights
                    // only the parts that matched.
                    ArrayList<String> targetFirstNameHighlightList= (ArrayList<String>) ((LinkedTreeMap)hitsArrayResList.get(position).highlight).get("firstName");
                    ArrayList<String> targetMiddleNameHighlightList= (ArrayList<String>) ((LinkedTreeMap)hitsArrayResList.get(position).highlight).get("middleName");
                    ArrayList<String> targetLastNameHighlightList= (ArrayList<String>) ((LinkedTreeMap)hitsArrayResList.get(position).highlight).get("lastName");

                    // Example: if only the first name matched, the first part is the highlighted
                    // fragment and the middle and last parts are the plain fields, and getFullName
                    // joins all three.
                    String fristNameText = targetFirstNameHighlightList==null?position_UserECO.firstName:targetFirstNameHighlightList.get(0);
                    String middleNameText = targetMiddleNameHighlightList==null?position_UserECO.middleName:targetMiddleNameHighlightList.get(0);
                    String lastNameText = targetLastNameHighlightList==null?position_UserECO.lastName:targetLastNameHighlightList.get(0);

                    String fullName=UserECO.getFullName(fristNameText,middleNameText,lastNameText);
                    holder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(fullName)));
                }else{
                    holder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(UserECO.getFullName(position_UserECO.firstName, position_UserECO.middleName, position_UserECO.lastName))));
                }
                // User rows carry no date, and the description is hidden.
                holder.post_type.setText("User");
                UserECO.getFullName(position_UserECO.firstName, position_UserECO.middleName, position_UserECO.lastName);
                holder.post_description.setVisibility(View.GONE);
            }else if(position_SclPostECO.type.equals("LABEL")){

                if(position_HitsArrayRes.highlight!=null) {
                    ArrayList<String> targetHighlightList= (ArrayList<String>) ((LinkedTreeMap)hitsArrayResList.get(position).highlight).get("title");
                    if(AppValidate.isNotEmpty(targetHighlightList)) {
                        String highlight = targetHighlightList.get(0);
                        holder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(highlight)));
                    }else{
                        holder.post_title.setText(AppUtilities.unEscapeText(position_SclPostECO.title));
                    }
                }else{
                    holder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(position_SclPostECO.title)));
                }

                holder.post_description.setVisibility(View.VISIBLE);
                // Label posts are shown with the generic "Post" label, and their short description
                // is rendered as HTML.
                holder.post_type.setText("Post");
                holder.post_date.setText(Utilities.getDateString(Long.parseLong(position_SclPostECO.createdDate)));
                if (AppValidate.isNotEmpty(position_SclPostECO.shortDecription)) {
                    holder.post_description.setVisibility(View.VISIBLE);
                    holder.post_description.setText(Html.fromHtml(AppUtilities.unEscapeText(position_SclPostECO.shortDecription)));
                } else {
                    holder.post_description.setVisibility(View.GONE);
                }

            }else {
                // An unknown or missing type hides the entire row.
                holder.all_resource_container_view.setVisibility(View.GONE);
            }

        }else if(position_HitsArrayRes._index.equals("scl_post_poll")){
            // Hits from the poll index keep their content in the nested sclPostPollECO, which is
            // where both the title and the highlight key "sclPostPollECO.title" point.
            json = AppController.gson.toJson(position_HitsArrayRes._source);
            SclPostECO position_SclPostECO = AppController.gson.fromJson(json, SclPostECO.class);
            // set data values

            if(position_HitsArrayRes.highlight!=null) {
                ArrayList<String> targetHighlightList= (ArrayList<String>) ((LinkedTreeMap)hitsArrayResList.get(position).highlight).get("sclPostPollECO.title");
                if(AppValidate.isNotEmpty(targetHighlightList)) {
                    String highlight = targetHighlightList.get(0);
                    holder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(highlight)));
                }else{
                    // Without a matching highlight fragment, the nested title is set as unescaped
                    // plain text.
                    holder.post_title.setText(AppUtilities.unEscapeText(position_SclPostECO.sclPostPollECO.title));
                }
            }else{
                holder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(position_SclPostECO.sclPostPollECO.title)));
            }
            holder.post_type.setText("Poll");
            holder.post_date.setText(Utilities.getDateString(Long.parseLong(position_SclPostECO.createdDate)));
            // The description is set without unescaping, and its visibility is left as
            // onBindViewHolder set it.
            holder.post_description.setText(position_SclPostECO.sclPostPollECO.description);

        }else if(position_HitsArrayRes._index.equals("scl_post_question")){
            json = AppController.gson.toJson(position_HitsArrayRes._source);
            // For the question index, the nested sclPostQuestionECO.type selects either the
            // subjective object or the MCQ object, and each has its own highlight path.
            SclPostECO position_SclPostECO = AppController.gson.fromJson(json, SclPostECO.class);
            // set data values
            if(position_SclPostECO.sclPostQuestionECO.type.equals("SUBJECTIVE")) {

                if(position_HitsArrayRes.highlight!=null) {
                    ArrayList<String> targetHighlightList= (ArrayList<String>) ((LinkedTreeMap)hitsArrayResList.get(position).highlight).get("sclPostQuestionECO.sclSubjectiveQuesECO.title");
                    if(AppValidate.isNotEmpty(targetHighlightList)) {
                        String highlight = targetHighlightList.get(0);
                        holder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(highlight)));
                    }else{
                        holder.post_title.setText(AppUtilities.unEscapeText(position_SclPostECO.sclPostQuestionECO.sclSubjectiveQuesECO.title));
                    }
                }else{
                    holder.post_title.setText(AppUtilities.unEscapeText(position_SclPostECO.sclPostQuestionECO.sclSubjectiveQuesECO.title));
                }
                holder.post_type.setText("Question");
                holder.post_date.setText(Utilities.getDateString(Long.parseLong(position_SclPostECO.createdDate)));
                // A null description here leaves the TextView empty but visible.
                holder.post_description.setText(position_SclPostECO.sclPostQuestionECO.sclSubjectiveQuesECO.description);


            }else {
                // Any type other than "SUBJECTIVE" is treated as an MCQ.
                holder.post_type.setText("Mcq");

                if(position_HitsArrayRes.highlight!=null) {
                    ArrayList<String> targetHighlightList= (ArrayList<String>) ((LinkedTreeMap)hitsArrayResList.get(position).highlight).get("sclPostQuestionECO.sclPostMcqECO.title");
                    if(AppValidate.isNotEmpty(targetHighlightList)) {
                        String highlight = targetHighlightList.get(0);
                        holder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(highlight)));
                    }else{
                        holder.post_title.setText(AppUtilities.unEscapeText(position_SclPostECO.sclPostQuestionECO.sclPostMcqECO.title));
                    }
                }else{
                    holder.post_title.setText(AppUtilities.unEscapeText(position_SclPostECO.sclPostQuestionECO.sclPostMcqECO.title));
                }

                holder.post_date.setText(Utilities.getDateString(Long.parseLong(position_SclPostECO.createdDate)));
                holder.post_description.setText(position_SclPostECO.sclPostQuestionECO.sclPostMcqECO.description);
            }

        }else if(position_HitsArrayRes._index.equals("scl_post_articles")){
            // Article hits read the title and short description from the nested
            // sclPostArticlesECO.
            json = AppController.gson.toJson(position_HitsArrayRes._source);
            SclPostECO position_SclPostECO = AppController.gson.fromJson(json, SclPostECO.class);
            // set data values


            holder.post_type.setText("Article");

            if(position_HitsArrayRes.highlight!=null) {
                ArrayList<String> targetHighlightList= (ArrayList<String>) ((LinkedTreeMap)hitsArrayResList.get(position).highlight).get("sclPostArticlesECO.title");
                if(AppValidate.isNotEmpty(targetHighlightList)) {
                    String highlight = targetHighlightList.get(0);
                    holder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(highlight)));
                }else{
                    holder.post_title.setText(AppUtilities.unEscapeText(position_SclPostECO.sclPostArticlesECO.title));
                }
            }else{
                holder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(position_SclPostECO.sclPostArticlesECO.title)));
            }
            holder.post_date.setText(Utilities.getDateString(Long.parseLong(position_SclPostECO.createdDate)));
            holder.post_description.setText(position_SclPostECO.sclPostArticlesECO.shortDecription);

        }else if(position_HitsArrayRes._index.equals("users")){
            // For hits from the users index, the source is read as a user, but no view is set from
            // it.
            json = AppController.gson.toJson(position_HitsArrayRes._source);
            UserECO position_UserECO= AppController.gson.fromJson(json,UserECO.class);

        }else if(position_HitsArrayRes._index.equals("scl_post_labels")){
            // Label hits show no date or description; both are hidden below after their text is
            // set.
            json = AppController.gson.toJson(position_HitsArrayRes._source);
            SclPostECO position_SclPostECO = AppController.gson.fromJson(json, SclPostECO.class);
            // set data values
            holder.post_type.setText("Post");
            if(position_HitsArrayRes.highlight!=null) {
                // The highlight key is the nested path "sclPostLabelECO.title", matching where the
                // label title lives in _source.
                ArrayList<String> targetHighlightList= (ArrayList<String>) ((LinkedTreeMap)hitsArrayResList.get(position).highlight).get("sclPostLabelECO.title");
                if(AppValidate.isNotEmpty(targetHighlightList)) {
                    String highlight = targetHighlightList.get(0);
                    holder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(highlight)));
                }else{
                    holder.post_title.setText(AppUtilities.unEscapeText(position_SclPostECO.sclPostLabelECO.title));
                }
            }else{
                holder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(position_SclPostECO.sclPostLabelECO.title)));
            }
            holder.post_date.setVisibility(View.GONE);
            holder.post_description.setText(position_SclPostECO.sclPostLabelECO.shortDescription);
            // The description text is set and then hidden in the same pass; onBindViewHolder makes
            // it visible again on the next bind.
            holder.post_description.setVisibility(View.GONE);

        }
    }

    /**
     * Every position is its own view type, so a holder is only ever rebound to the position it was
     * created for, though the hit at that position may change when the list is replaced.
     */
    @Override
    public int getItemViewType(int position) {

        return position ;
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        // Replaces any earlier listener; passing null turns click forwarding off.
        this.mClickListener = itemClickListener;
    }


    // implemented by the caller to respond to click events
    public interface ItemClickListener {
        /**
         * position is the adapter position at the moment of the click and may be
         * RecyclerView.NO_POSITION.
         */
        void onItemClick(View view, int position);
    }
}
