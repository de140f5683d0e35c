/*
 * Binds a list of search hits to one-line rows and picks what to show from each hit's index name.
 * For each hit, the shared Gson instance turns _source into a typed SclPostECO or UserECO. When
 * the hit's highlight map has a fragment, that fragment is shown as HTML in place of the plain
 * field. A row is hidden when its text ends up empty or when binding throws. Clicks on the row or
 * on its result image go, with the adapter position, to an onSearchClick listener, which must be
 * set before the first click.
 */
package com.calsalio.android.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.eco.HitsArrayRes;
import com.calsalio.android.eco.SclPostECO;
import com.calsalio.android.eco.UserECO;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> {
    /**
     * The adapter keeps this reference to the caller's list and reads it by position in binding,
     * counting and click handling.
     */
    public ArrayList<HitsArrayRes> resultData;
    public String searchString;
    private onSearchClick onSearchClick;

    public void setOnSearchClickListner(onSearchClick onSearchClickListner) {
        this.onSearchClick = onSearchClickListner;
    }

    public SearchAdapter(ArrayList<HitsArrayRes> resultData, String searchString) {
        this.resultData = resultData;
        // Calling trim() here means the constructor throws if the query is null.
        this.searchString = searchString.trim();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_adapter_view, parent, false);

        return new SearchAdapter.MyViewHolder(itemView);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so an id stays with a list slot and does not follow a
        // particular hit.
        return position;

    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, and RecyclerView pools holders by view type. So a
        // holder is only ever reused for the position it was created for.
        return position;
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // It is declared outside the try so the catch can report the failing hit. It is still null
        // if get(position) is what threw.
        HitsArrayRes res = null;
        try {

            res = resultData.get(position);
            // The container and the parent row are made visible first. The empty-text check and
            // the catch block below can then hide the parent row for this bind.
            holder.search_container_view.setVisibility(View.VISIBLE);
            holder.search_parent_view.setVisibility(View.VISIBLE);
            if ((res._index).equals("scl_posts")) {
                // The untyped _source is written to JSON and read back as a typed object. Every
                // branch below follows this same pattern.
                String toJson = AppController.gson.toJson(res._source);
                SclPostECO sclPostECO = AppController.gson.fromJson(toJson, SclPostECO.class);
                if (res.highlight != null) {
                    // highlight is cast to a Gson LinkedTreeMap from field path to a list of
                    // highlighted fragments. Only the first fragment is unescaped and rendered as
                    // HTML. If the key is missing or its list is empty, the plain title is shown
                    // instead.
                    ArrayList<String> searchTitle = ((ArrayList<String>) ((LinkedTreeMap) resultData.get(position).highlight).get("title"));
                    if (AppValidate.isNotEmpty(searchTitle)) {
                        String searchTitleString = searchTitle.get(0);
                        holder.search_text.setText(Html.fromHtml(AppUtilities.unEscapeText(searchTitleString)));
                    } else {
                        // This fallback title is set as plain text. Unlike the highlight path, it
                        // does not go through Html.fromHtml.
                        holder.search_text.setText(AppUtilities.unEscapeText(sclPostECO.title));
                    }
                } else {
                    holder.search_text.setText(AppUtilities.unEscapeText(sclPostECO.title));
                }
            } else if ((res._index).equals("scl_post_poll")) {
                String toJson = AppController.gson.toJson(res._source);
                SclPostECO sclPostECO = AppController.gson.fromJson(toJson, SclPostECO.class);
                if (res.highlight != null) {
                    // For polls the highlight key is the nested field path, not a top-level title.
                    ArrayList<String> searchSclPostPollECOTitle = ((ArrayList<String>) ((LinkedTreeMap) resultData.get(position).highlight).get("sclPostPollECO.title"));
                    if (AppValidate.isNotEmpty(searchSclPostPollECOTitle)) {
                        String highlightText = searchSclPostPollECOTitle.get(0);
                        holder.search_text.setText(Html.fromHtml(AppUtilities.unEscapeText(highlightText)));
                    } else {
                        holder.search_text.setText(AppUtilities.unEscapeText(sclPostECO.sclPostPollECO.title));
                    }
                } else {

                    holder.search_text.setText(AppUtilities.unEscapeText(sclPostECO.sclPostPollECO.title));
                }
            } else if ((res._index).equals("scl_post_question")) {
                String toJson = AppController.gson.toJson(res._source);
                SclPostECO sclPostECO = AppController.gson.fromJson(toJson, SclPostECO.class);
                String type = sclPostECO.sclPostQuestionECO.type;
                // Only the exact string SUBJECTIVE takes the subjective path. Any other value,
                // including other casings, reads the MCQ title. A null question object or a null
                // type throws, and the catch then hides the row.
                if (type.equals("SUBJECTIVE")) {
                    if (res.highlight != null) {
                        ArrayList<String> searchSclPostQuestionECOTitle = ((ArrayList<String>) ((LinkedTreeMap) resultData.get(position).highlight).get("sclPostQuestionECO.sclSubjectiveQuesECO.title"));
                        if (AppValidate.isNotEmpty(searchSclPostQuestionECOTitle)) {
                            String highlightText = searchSclPostQuestionECOTitle.get(0);
                            holder.search_text.setText(Html.fromHtml(AppUtilities.unEscapeText(highlightText)));
                        } else {
                            holder.search_text.setText(AppUtilities.unEscapeText(sclPostECO.sclPostQuestionECO.sclSubjectiveQuesECO.title));
                        }
                    } else {

                        holder.search_text.setText(AppUtilities.unEscapeText(sclPostECO.sclPostQuestionECO.sclSubjectiveQuesECO.title));
                    }
                } else {
                    if (res.highlight != null) {
                        ArrayList<String> sclPostMcqECOTitle = ((ArrayList<String>) ((LinkedTreeMap) resultData.get(position).highlight).get("sclPostQuestionECO.sclPostMcqECO.title"));
                        if (AppValidate.isNotEmpty(sclPostMcqECOTitle)) {
                            String mcqHighlightText = sclPostMcqECOTitle.get(0);
                            holder.search_text.setText(Html.fromHtml(AppUtilities.unEscapeText(mcqHighlightText)));
                        } else {
                            holder.search_text.setText(AppUtilities.unEscapeText(sclPostECO.sclPostQuestionECO.sclPostMcqECO.title));
                        }

                    } else {
                        holder.search_text.setText(AppUtilities.unEscapeText(sclPostECO.sclPostQuestionECO.sclPostMcqECO.title));
                    }
                }


            } else if ((res._index).equals("scl_post_articles")) {
                String toJson = AppController.gson.toJson(res._source);
                SclPostECO sclPostECO = AppController.gson.fromJson(toJson, SclPostECO.class);
                if (res.highlight != null) {
                    ArrayList<String> searchSclPostArticlesECOTitle = ((ArrayList<String>) ((LinkedTreeMap) resultData.get(position).highlight).get("sclPostArticlesECO.title"));
                    if (AppValidate.isNotEmpty(searchSclPostArticlesECOTitle)) {
                        String searchSclPostArticlesTitle = searchSclPostArticlesECOTitle.get(0);
                        holder.search_text.setText(Html.fromHtml(AppUtilities.unEscapeText(searchSclPostArticlesTitle)));
                    } else {
                        holder.search_text.setText(AppUtilities.unEscapeText(sclPostECO.sclPostArticlesECO.title));
                    }

                } else {

                    holder.search_text.setText(AppUtilities.unEscapeText(sclPostECO.sclPostArticlesECO.title));
                }


            } else if ((res._index).equals("users")) {
                String toJson = AppController.gson.toJson(res._source);
                UserECO userECO = AppController.gson.fromJson(toJson, UserECO.class);


                if (res.highlight != null) {
                    // Each name part is looked up on its own and falls back on its own. For
                    // example, if only lastName matched, the highlighted last name is joined with
                    // the plain first and middle names.
                    ArrayList<String> searchFirstName = ((ArrayList<String>) ((LinkedTreeMap) resultData.get(position).highlight).get("firstName"));
                    ArrayList<String> searchMiddleName = ((ArrayList<String>) ((LinkedTreeMap) resultData.get(position).highlight).get("middleName"));
                    ArrayList<String> searchLastName = ((ArrayList<String>) ((LinkedTreeMap) resultData.get(position).highlight).get("lastName"));
                    // A missing key gives null and falls back to the plain name part. An empty
                    // list, though, makes get(0) throw, and the catch then hides the row.
                    String firstName = searchFirstName == null ? userECO.firstName : searchFirstName.get(0);
                    String middleName = searchMiddleName == null ? userECO.middleName : searchMiddleName.get(0);
                    String lastName = searchLastName == null ? userECO.lastName : searchLastName.get(0);

                    // The grey prefix is HTML, so the whole string goes through fromHtml. This
                    // also renders any highlight markup inside the name.
                    String profileName = "<font color='#b5bec3'>Profile: </font>" + AppUtilities.unEscapeText(com.calsalio.android.eco.UserECO.getFullName(firstName, middleName, lastName));
                    holder.search_text.setText(Html.fromHtml(profileName));
                } else {

                    String profileName = "<font color='#b5bec3'>Profile: </font>" + AppUtilities.unEscapeText(com.calsalio.android.eco.UserECO.getFullName(userECO.firstName, userECO.middleName, userECO.lastName));
                    holder.search_text.setText(Html.fromHtml(profileName));
                }

            } else if ((res._index).equals("scl_post_labels")) {
                String toJson = AppController.gson.toJson(res._source);
                SclPostECO sclPostECO = AppController.gson.fromJson(toJson, SclPostECO.class);
                if (res.highlight != null) {
                    ArrayList<String> searchSclPostLabelECOTitle = ((ArrayList<String>) ((LinkedTreeMap) resultData.get(position).highlight).get("sclPostLabelECO.title"));
                    if (AppValidate.isNotEmpty(searchSclPostLabelECOTitle)) {
                        String highlightText = searchSclPostLabelECOTitle.get(0);
                        holder.search_text.setText(Html.fromHtml(AppUtilities.unEscapeText(highlightText)));
                    } else {
                        // In this branch the plain label title is parsed as HTML too, unlike the
                        // fallbacks in the other branches.
                        holder.search_text.setText(Html.fromHtml(AppUtilities.unEscapeText(sclPostECO.sclPostLabelECO.title)));
                    }
                } else {
                    holder.search_text.setText(Html.fromHtml(AppUtilities.unEscapeText(sclPostECO.sclPostLabelECO.title)));
                }
            }
            // This check runs for every index, including ones that no branch above handles, in
            // which case search_text is not set during this bind.
            if (AppValidate.isEmpty(holder.search_text.getText())) {
                holder.search_parent_view.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // A failure in deserializing or binding hides only this row and reports the hit. The
            // other rows still bind normally.
            holder.search_parent_view.setVisibility(View.GONE);
            AppUtilities.processException(e, "onCreateExtra", null, res);
        }
    }

    @Override
    public int getItemCount() {
        return resultData.size();
    }

    /**
     * Makes every case-insensitive occurrence of searchKey bold and black. The spannable is built
     * from the lowercased title, so the matched text is displayed in lower case. For example,
     * title "Java Basics" with key "java" shows "java basics" with its first four characters bold.
     * If there is no match, the original title is shown unchanged.
     */
    public void getHighlight(TextView titleTextView,
                             String postTitle, String searchKey) {
        if (postTitle.toLowerCase().contains(searchKey.toLowerCase())) {
            Spannable spanText = Spannable.Factory.getInstance().newSpannable(postTitle.toLowerCase());
            // the search key is matched literally, not as a regular expression
            Matcher m = Pattern.compile(Pattern.quote(searchKey.toLowerCase())).matcher(postTitle.toLowerCase());
            while (m.find()) {
                // One empty state set means the black color applies in every view state.
                ColorStateList csl = new ColorStateList(
                        new int[][]{new int[]{}},
                        new int[]{
                                Color.BLACK
                        });
                // The span end is the match start plus the key length. A null family and a size of
                // -1 keep the TextView's own font and text size.
                spanText.setSpan(new TextAppearanceSpan(null, Typeface.BOLD, -1, csl, null),
                        m.start(), m.start() + (searchKey.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            titleTextView.setText(spanText);
        } else {
            titleTextView.setText(postTitle);
        }

    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView search_text;
        public LinearLayout search_parent_view;
        public ImageView search_result_view;
        public RelativeLayout search_container_view;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            search_text = itemView.findViewById(R.id.search_text);
            search_parent_view = itemView.findViewById(R.id.search_parent_view);
            search_result_view = itemView.findViewById(R.id.search_result_view);
            search_container_view = itemView.findViewById(R.id.search_container_view);
            // Both click targets route to the one onClick below.
            search_parent_view.setOnClickListener(this);
            search_result_view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The view id selects the callback, and only the row click passes the hit itself.
            // onSearchViewAllClickLisner is not invoked from this holder.
            switch (view.getId()) {

                case R.id.search_parent_view:
                    // The position is read at click time, so it reflects any moves since the row
                    // was bound.
                    onSearchClick.onSearchViewClickLisner(view, getAdapterPosition(), resultData.get(getAdapterPosition()));
                    break;
                case R.id.search_result_view:
                    onSearchClick.onSearchResultViewClickLisner(view, getAdapterPosition());
                    break;

            }
        }
    }


    public interface onSearchClick {

        public void onSearchViewClickLisner(View v, int position, HitsArrayRes res);

        public void onSearchViewAllClickLisner(View v, int position);

        public void onSearchResultViewClickLisner(View v, int position);


    }


}
