/*
 * Shows search hits as rows in a RecyclerView, with one product slider placed in the third row.
 * Each row shows a type label, date, title and description, or a user's full name. The adapter
 * holds the hit list and the slider product list passed to its constructor. onCreateViewHolder
 * builds a holder for the view type that getItemViewType picks. onBindViewHolder then reads each
 * hit's index name, converts its untyped source map to SclPostECO or UserECO through a JSON round
 * trip, and prefers the search highlight fragment over the plain title when one exists. Row clicks
 * go to the ItemClickListener registered through setClickListener.
 */
package com.calsalio.android.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calsalio.android.R;
import com.calsalio.android.co.SclAndroidAdSliderCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.Utilities;
import com.calsalio.android.eco.HitsArrayRes;
import com.calsalio.android.eco.SclPostECO;
import com.calsalio.android.eco.UserECO;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

public class SearchBridgeResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Search hits in row order, kept as the caller's own list; getItemCount reports its size, and
     * the slider row uses one of its slots.
     */
    public ArrayList<HitsArrayRes> hitsArrayResList;
    Context context;
    /**
     * Products for the slider row, handed to a new ProductSliderAdapter each time that row is
     * bound.
     */
    List<SclAndroidAdSliderCO> list;
    /**
     * Reassigned on every slider bind, so it refers only to the adapter most recently attached to
     * a ViewPager.
     */
    ProductSliderAdapter productSliderAdapter;
    /**
     * View type 0 is the product slider row and view type 1 is a normal search result;
     * onCreateViewHolder and onBindViewHolder both branch on these values.
     */
    private static final int LAYOUT_ONE = 0;
    private static final int LAYOUT_TWO = 1;
    private LayoutInflater mInflater;
    /**
     * Stays null until setClickListener is called; SearchViewHolder checks for null before
     * forwarding a click.
     */
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public SearchBridgeResultAdapter(Context context, ArrayList<HitsArrayRes> data,List<SclAndroidAdSliderCO> productList) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        // The lists are stored as references, not copied, so later changes to them by the caller
        // show up on the next bind or notify.
        this.hitsArrayResList = data;
        this.list = productList;
    }

    /**
     * Inflates product_slider_view for type 0 and single_search_bridge_result for any other type,
     * using the parent's context. Attaching to the root is left to RecyclerView, which adds the
     * view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        if(viewType == LAYOUT_ONE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_slider_view, parent, false);
            viewHolder = new ProductSliderViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_search_bridge_result, parent, false);
            viewHolder = new SearchViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Binds a result row by dispatching on the hit's index name, and within scl_posts on the post
     * type as well, to pick the label, date, title and description sources. Any exception while
     * binding hides the whole row. For the slider row, it attaches a fresh slider adapter instead.
     */
    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {

        // The view type was fixed by getItemViewType, so the cast below matches the holder that
        // onCreateViewHolder created for this type.
        if(holder.getItemViewType() == LAYOUT_TWO) {

            SearchViewHolder searchViewHolder = (SearchViewHolder) holder;
            HitsArrayRes s = null;
            // Everything from the list lookup to the last setText is inside this try. A null
            // field, a bad cast, an empty highlight list or an unparsable date therefore ends in
            // the catch and never reaches RecyclerView.
            try {
                s = hitsArrayResList.get(position);
                // Holders are recycled, and an earlier bind may have hidden this container. Making
                // it visible first means only a failure in this bind can leave it hidden.
                searchViewHolder.all_resource_container_view.setVisibility(View.VISIBLE);
                if (s._index.equals("scl_posts")) {
                    // _source is an untyped map from Gson. Serialising it back to JSON and parsing
                    // that into SclPostECO gives typed fields without a custom deserializer.
                    String json = AppController.gson.toJson(s._source);
                    SclPostECO sclPostECO = AppController.gson.fromJson(json, SclPostECO.class);


                    if (s.highlight != null) {
                        // highlight is treated as a map from field path to a list of fragments.
                        // The first "title" fragment goes through unEscapeText and then
                        // Html.fromHtml so that its markup is rendered. This title is set again
                        // inside each type branch below.
                        ArrayList<String> aa = ((LinkedTreeMap<String, ArrayList>) hitsArrayResList.get(position).highlight).get("title");
                        if (AppValidate.isNotEmpty(aa)) {
                            String str = aa.get(0);
                            searchViewHolder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(str)));

                        } else {
                            searchViewHolder.post_title.setText(AppUtilities.unEscapeText(sclPostECO.title));
                        }

                    } else {
                        searchViewHolder.post_title.setText(AppUtilities.unEscapeText(sclPostECO.title));
                    }

                    // The post type picks the label text and the description field. POLL and
                    // QUESTION read description, while ARTICLE and LABEL read shortDecription. An
                    // unknown type hides the row.
                    if (sclPostECO.type.equals("POLL")) {

                        if (s.highlight != null) {
                            ArrayList<String> aa = ((LinkedTreeMap<String, ArrayList>) hitsArrayResList.get(position).highlight).get("title");
                            if (AppValidate.isNotEmpty(aa)) {
                                String str = aa.get(0);
                                searchViewHolder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(str)));
                            } else {
                                searchViewHolder.post_title.setText(AppUtilities.unEscapeText(sclPostECO.title));
                            }
                        } else {
                            searchViewHolder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(sclPostECO.title)));
                        }

                        searchViewHolder.post_description.setVisibility(View.VISIBLE);
                        searchViewHolder.post_type.setText("Poll");
                        // createdDate is a numeric string parsed with Long.parseLong. A
                        // non-numeric value throws NumberFormatException, which the catch turns
                        // into a hidden row.
                        searchViewHolder.post_date.setText(Utilities.getDateString(Long.parseLong(sclPostECO.createdDate)));

                        // An empty description collapses the view with GONE rather than showing a
                        // blank line. It is set again on every bind because the holder may carry
                        // text from an earlier hit.
                        if (AppValidate.isNotEmpty(sclPostECO.description)) {
                            searchViewHolder.post_description.setVisibility(View.VISIBLE);
                            searchViewHolder.post_description.setText(AppUtilities.unEscapeText(sclPostECO.description));
                        } else {
                            searchViewHolder.post_description.setVisibility(View.GONE);
                        }
                    } else if (sclPostECO.type.equals("QUESTION")) {
                        searchViewHolder.post_description.setVisibility(View.VISIBLE);

                        // QUESTION posts are labelled "Question" when questionType is SUBJECTIVE
                        // and "Mcq" for any other value. A null questionType throws and hides the
                        // row.
                        if (sclPostECO.questionType.equals("SUBJECTIVE")) {

                            if (s.highlight != null) {
                                ArrayList<String> aa = ((LinkedTreeMap<String, ArrayList>) hitsArrayResList.get(position).highlight).get("title");
                                if (AppValidate.isNotEmpty(aa)) {
                                    String str = aa.get(0);
                                    searchViewHolder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(str)));
                                } else {
                                    searchViewHolder.post_title.setText(AppUtilities.unEscapeText(sclPostECO.title));
                                }
                            } else {
                                searchViewHolder.post_title.setText(AppUtilities.unEscapeText(sclPostECO.title));
                            }

                            searchViewHolder.post_type.setText("Question");
                            searchViewHolder.post_date.setText(Utilities.getDateString(Long.parseLong(sclPostECO.createdDate)));

                            if (AppValidate.isNotEmpty(sclPostECO.description)) {
                                searchViewHolder.post_description.setVisibility(View.VISIBLE);
                                searchViewHolder.post_description.setText(AppUtilities.unEscapeText(sclPostECO.description));
                            } else {
                                searchViewHolder.post_description.setVisibility(View.GONE);
                            }
                        } else {

                            if (s.highlight != null) {
                                ArrayList<String> aa = ((LinkedTreeMap<String, ArrayList>) hitsArrayResList.get(position).highlight).get("title");
                                if (AppValidate.isNotEmpty(aa)) {
                                    String str = aa.get(0);
                                    searchViewHolder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(str)));
                                } else {
                                    searchViewHolder.post_title.setText(AppUtilities.unEscapeText(sclPostECO.title));
                                }
                            } else {
                                searchViewHolder.post_title.setText(AppUtilities.unEscapeText(sclPostECO.title));
                            }

                            searchViewHolder.post_type.setText("Mcq");
                            searchViewHolder.post_date.setText(Utilities.getDateString(Long.parseLong(sclPostECO.createdDate)));

                            if (AppValidate.isNotEmpty(sclPostECO.description)) {
                                searchViewHolder.post_description.setVisibility(View.VISIBLE);
                                searchViewHolder.post_description.setText(AppUtilities.unEscapeText(sclPostECO.description));
                            } else {
                                searchViewHolder.post_description.setVisibility(View.GONE);
                            }
                        }

                    } else if (sclPostECO.type.equals("ARTICLE")) {
                        if (s.highlight != null) {
                            ArrayList<String> aa = ((LinkedTreeMap<String, ArrayList>) hitsArrayResList.get(position).highlight).get("title");
                            if (AppValidate.isNotEmpty(aa)) {
                                String str = aa.get(0);
                                searchViewHolder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(str)));
                            } else {
                                searchViewHolder.post_title.setText(AppUtilities.unEscapeText(sclPostECO.title));
                            }
                        } else {
                            searchViewHolder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(sclPostECO.title)));
                        }

                        searchViewHolder.post_description.setVisibility(View.VISIBLE);

                        searchViewHolder.post_type.setText("Article");
                        searchViewHolder.post_date.setText(Utilities.getDateString(Long.parseLong(sclPostECO.createdDate)));

                        if (AppValidate.isNotEmpty(sclPostECO.shortDecription)) {
                            searchViewHolder.post_description.setVisibility(View.VISIBLE);
                            searchViewHolder.post_description.setText(AppUtilities.unEscapeText(sclPostECO.shortDecription));
                        } else {
                            searchViewHolder.post_description.setVisibility(View.GONE);
                        }
                    } else if (sclPostECO.type.equals("users")) {

                        // A post whose type is "users" is parsed a second time from the same JSON
                        // as UserECO so that the name fields can be read.
                        UserECO userECO = AppController.gson.fromJson(json, UserECO.class);

                        if (s.highlight != null) {
                            ArrayList<String> firstName = ((LinkedTreeMap<String, ArrayList>) hitsArrayResList.get(position).highlight).get("firstName");
                            ArrayList<String> middleName = ((LinkedTreeMap<String, ArrayList>) hitsArrayResList.get(position).highlight).get("middleName");
                            ArrayList<String> lastName = ((LinkedTreeMap<String, ArrayList>) hitsArrayResList.get(position).highlight).get("lastName");

                            // Each name part uses its first highlight fragment if the highlight
                            // map has that key, and otherwise the source value. For example, with
                            // only firstName highlighted as one fragment, that fragment is joined
                            // with the source middle and last names by getFullName. A key that
                            // maps to an empty list throws and hides the row.
                            String fName = (firstName == null) ? userECO.firstName : firstName.get(0);
                            String mName = (middleName == null) ? userECO.middleName : middleName.get(0);
                            String lName = (lastName == null) ? userECO.lastName : lastName.get(0);

                            searchViewHolder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(UserECO.getFullName(fName, mName, lName))));

                        } else {
                            searchViewHolder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(UserECO.getFullName(userECO.firstName, userECO.middleName, userECO.lastName))));
                        }

                        searchViewHolder.post_type.setText("User");
                        UserECO.getFullName(userECO.firstName, userECO.middleName, userECO.lastName);
                        searchViewHolder.post_description.setVisibility(View.GONE);
                    } else if (sclPostECO.type.equals("LABEL")) {

                        if (s.highlight != null) {
                            ArrayList<String> aa = ((LinkedTreeMap<String, ArrayList>) hitsArrayResList.get(position).highlight).get("title");
                            if (AppValidate.isNotEmpty(aa)) {
                                String str = aa.get(0);
                                searchViewHolder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(str)));
                            } else {
                                searchViewHolder.post_title.setText(AppUtilities.unEscapeText(sclPostECO.title));
                            }
                        } else {
                            searchViewHolder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(sclPostECO.title)));
                        }
                        searchViewHolder.post_description.setVisibility(View.VISIBLE);
                        searchViewHolder.post_type.setText("Post");
                        searchViewHolder.post_date.setText(Utilities.getDateString(Long.parseLong(sclPostECO.createdDate)));
                        if (AppValidate.isNotEmpty(sclPostECO.shortDecription)) {
                            searchViewHolder.post_description.setVisibility(View.VISIBLE);
                            searchViewHolder.post_description.setText(Html.fromHtml(AppUtilities.unEscapeText(sclPostECO.shortDecription)));
                        } else {
                            searchViewHolder.post_description.setVisibility(View.GONE);
                        }
                    } else {
                        // A post type outside the five handled here leaves the row bound but
                        // hidden.
                        searchViewHolder.all_resource_container_view.setVisibility(View.GONE);
                    }

                } else if (s._index.equals("scl_post_poll")) {
                    // Hits from this index carry their fields in the nested sclPostPollECO, and
                    // their highlight keys are dotted paths to those fields. The description is
                    // shown without an emptiness check.
                    String json = AppController.gson.toJson(s._source);
                    SclPostECO sclPostECO = AppController.gson.fromJson(json, SclPostECO.class);

                    if (s.highlight != null) {
                        ArrayList<String> aa = ((LinkedTreeMap<String, ArrayList>) hitsArrayResList.get(position).highlight).get("sclPostPollECO.title");
                        if (AppValidate.isNotEmpty(aa)) {
                            String str = aa.get(0);
                            searchViewHolder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(str)));
                        } else {
                            searchViewHolder.post_title.setText(AppUtilities.unEscapeText(sclPostECO.sclPostPollECO.title));
                        }
                    } else {
                        searchViewHolder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(sclPostECO.sclPostPollECO.title)));
                    }
                    searchViewHolder.post_description.setVisibility(View.VISIBLE);
                    searchViewHolder.post_type.setText("Poll");
                    searchViewHolder.post_date.setText(Utilities.getDateString(Long.parseLong(sclPostECO.createdDate)));
                    searchViewHolder.post_description.setText(AppUtilities.unEscapeText(sclPostECO.sclPostPollECO.description));
                } else if (s._index.equals("scl_post_question")) {
                    // For question hits, the nested question's own type chooses between the
                    // subjective and the MCQ sub-objects, which supply the title, the highlight
                    // key and the description.
                    String json = AppController.gson.toJson(s._source);
                    SclPostECO sclPostECO = AppController.gson.fromJson(json, SclPostECO.class);

                    searchViewHolder.post_description.setVisibility(View.VISIBLE);

                    // Only the exact value SUBJECTIVE leads to the subjective branch; every other
                    // value reads sclPostMcqECO.
                    if (sclPostECO.sclPostQuestionECO.type.equals("SUBJECTIVE")) {

                        if (s.highlight != null) {
                            ArrayList<String> aa = ((LinkedTreeMap<String, ArrayList>) hitsArrayResList.get(position).highlight).get("sclPostQuestionECO.sclSubjectiveQuesECO.title");
                            if (AppValidate.isNotEmpty(aa)) {
                                String str = aa.get(0);
                                searchViewHolder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(str)));
                            } else {
                                searchViewHolder.post_title.setText(AppUtilities.unEscapeText(sclPostECO.sclPostQuestionECO.sclSubjectiveQuesECO.title));
                            }
                        } else {
                            searchViewHolder.post_title.setText(AppUtilities.unEscapeText(sclPostECO.sclPostQuestionECO.sclSubjectiveQuesECO.title));
                        }

                        searchViewHolder.post_type.setText("Question");
                        searchViewHolder.post_date.setText(Utilities.getDateString(Long.parseLong(sclPostECO.createdDate)));
                        searchViewHolder.post_description.setText(AppUtilities.unEscapeText(sclPostECO.sclPostQuestionECO.sclSubjectiveQuesECO.description));
                    } else {

                        if (s.highlight != null) {
                            ArrayList<String> aa = ((LinkedTreeMap<String, ArrayList>) hitsArrayResList.get(position).highlight).get("sclPostQuestionECO.sclPostMcqECO.title");
                            if (AppValidate.isNotEmpty(aa)) {
                                String str = aa.get(0);
                                searchViewHolder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(str)));
                            } else {
                                searchViewHolder.post_title.setText(AppUtilities.unEscapeText(sclPostECO.sclPostQuestionECO.sclPostMcqECO.title));
                            }
                        } else {
                            searchViewHolder.post_title.setText(AppUtilities.unEscapeText(sclPostECO.sclPostQuestionECO.sclPostMcqECO.title));
                        }

                        searchViewHolder.post_type.setText("Mcq");
                        searchViewHolder.post_date.setText(Utilities.getDateString(Long.parseLong(sclPostECO.createdDate)));
                        searchViewHolder.post_description.setText(AppUtilities.unEscapeText(sclPostECO.sclPostQuestionECO.sclPostMcqECO.description));
                    }

                } else if (s._index.equals("scl_post_articles")) {
                    // Article hits read their title and shortDecription from the nested
                    // sclPostArticlesECO, with highlights under "sclPostArticlesECO.title".
                    String json = AppController.gson.toJson(s._source);
                    SclPostECO sclPostECO = AppController.gson.fromJson(json, SclPostECO.class);

                    if (s.highlight != null) {
                        ArrayList<String> aa = ((LinkedTreeMap<String, ArrayList>) hitsArrayResList.get(position).highlight).get("sclPostArticlesECO.title");
                        if (AppValidate.isNotEmpty(aa)) {
                            String str = aa.get(0);
                            searchViewHolder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(str)));
                        } else {
                            searchViewHolder.post_title.setText(AppUtilities.unEscapeText(sclPostECO.sclPostArticlesECO.title));
                        }
                    } else {
                        searchViewHolder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(sclPostECO.sclPostArticlesECO.title)));
                    }

                    searchViewHolder.post_description.setVisibility(View.VISIBLE);

                    searchViewHolder.post_type.setText("Article");
                    searchViewHolder.post_date.setText(Utilities.getDateString(Long.parseLong(sclPostECO.createdDate)));
                    searchViewHolder.post_description.setText(AppUtilities.unEscapeText(sclPostECO.sclPostArticlesECO.shortDecription));
                } else if (s._index.equals("users")) {
                    // Hits from the users index are parsed straight to UserECO. The title is the
                    // full name, built from the highlighted name parts where they exist, and the
                    // description is hidden.
                    String json = AppController.gson.toJson(s._source);
                    UserECO userECO = AppController.gson.fromJson(json, UserECO.class);

                    if (s.highlight != null) {
                        ArrayList<String> firstName = ((LinkedTreeMap<String, ArrayList>) hitsArrayResList.get(position).highlight).get("firstName");
                        ArrayList<String> middleName = ((LinkedTreeMap<String, ArrayList>) hitsArrayResList.get(position).highlight).get("middleName");
                        ArrayList<String> lastName = ((LinkedTreeMap<String, ArrayList>) hitsArrayResList.get(position).highlight).get("lastName");

                        String fName = (firstName == null) ? userECO.firstName : firstName.get(0);
                        String mName = (middleName == null) ? userECO.middleName : middleName.get(0);
                        String lName = (lastName == null) ? userECO.lastName : lastName.get(0);

                        searchViewHolder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(UserECO.getFullName(fName, mName, lName))));
                    } else {
                        searchViewHolder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(UserECO.getFullName(userECO.firstName, userECO.middleName, userECO.lastName))));
                    }

                    searchViewHolder.post_type.setText("User");
                    UserECO.getFullName(userECO.firstName, userECO.middleName, userECO.lastName);
                    searchViewHolder.post_description.setVisibility(View.GONE);
                } else if (s._index.equals("scl_post_labels")) {
                    // Label hits read from sclPostLabelECO. Both the title and shortDescription go
                    // through Html.fromHtml, so any markup stored in them is rendered.
                    String json = AppController.gson.toJson(s._source);
                    SclPostECO sclPostECO = AppController.gson.fromJson(json, SclPostECO.class);

                    if (s.highlight != null) {
                        ArrayList<String> aa = ((LinkedTreeMap<String, ArrayList>) hitsArrayResList.get(position).highlight).get("sclPostLabelECO.title");
                        if (AppValidate.isNotEmpty(aa)) {
                            String str = aa.get(0);
                            searchViewHolder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(str)));
                        } else {
                            searchViewHolder.post_title.setText(AppUtilities.unEscapeText(sclPostECO.sclPostLabelECO.title));
                        }
                    } else {
                        searchViewHolder.post_title.setText(Html.fromHtml(AppUtilities.unEscapeText(sclPostECO.sclPostLabelECO.title)));
                    }

                    searchViewHolder.post_description.setVisibility(View.VISIBLE);
                    searchViewHolder.post_type.setText("Post");
                    searchViewHolder.post_date.setText(Utilities.getDateString(Long.parseLong(sclPostECO.createdDate)));
                    searchViewHolder.post_description.setText(Html.fromHtml(AppUtilities.unEscapeText(sclPostECO.sclPostLabelECO.shortDescription)));
                } else {
                    // A hit from an index that has no branch above keeps its row slot but is
                    // hidden.
                    searchViewHolder.all_resource_container_view.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                searchViewHolder.all_resource_container_view.setVisibility(View.GONE);
                // Reports the failure together with the hit being bound. s stays null if the
                // exception came from the list lookup.
                AppUtilities.processException(e, "onCreateExtra", null, s);

            }
        } else {
            ProductSliderViewHolder productSliderViewHolder = (ProductSliderViewHolder) holder;
            // Adding adapter for top slider
            productSliderAdapter = new ProductSliderAdapter(context, list);
            // Attaching a newly built adapter on each bind makes the slider show the current
            // contents of list, starting from its first page.
            productSliderViewHolder.product_slider_viewpager.setAdapter(productSliderAdapter);
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // The slider row occupies an index within this count, so the slider can only appear when
        // there are at least three hits.
        return hitsArrayResList.size();
    }

    /**
     * Stable ids come from each hit's source parsed as SclPostECO. RecyclerView uses this method
     * only when stable ids are turned on.
     */
    @Override
    public long getItemId(int position) {
        final HitsArrayRes s = hitsArrayResList.get(position);
        String json = AppController.gson.toJson(s._source);
        SclPostECO sclPostECO = AppController.gson.fromJson(json, SclPostECO.class);
        // Long.valueOf turns the source id into the item id, so two hits with the same id would
        // share an item id.
        return Long.valueOf(sclPostECO.id);
    }

    @Override
    public int getItemViewType(int position) {
        // Only adapter position 2, the third row, is the slider. The hit stored at index 2 is
        // therefore never bound as a result row, and lists with fewer than three hits have no
        // slider.
        if(position == 2) {
            return LAYOUT_ONE;
        } else {
            return LAYOUT_TWO;
        }
    }

    // stores and recycles views as they are scrolled off screen
    public class SearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView post_type;
        TextView post_date;
        TextView post_title;
        TextView post_description;
        RelativeLayout all_resource_container_view;


        /**
         * Looks up the row's views once, when the holder is created, so that binds only set text
         * and visibility. The whole row view is the click target.
         */
        SearchViewHolder(View itemView) {
            super(itemView);
            post_type = itemView.findViewById(R.id.post_type);
            post_date = itemView.findViewById(R.id.post_date);
            post_title = itemView.findViewById(R.id.post_title);
            post_description = itemView.findViewById(R.id.post_description);
            all_resource_container_view = itemView.findViewById(R.id.all_resource_container_view);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the position at the moment of the click, which can be -1
            // while the adapter is updating. The position also includes the slider slot.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Holds a ViewPager for the slider products, plus two arrow images that move it one page at a
     * time.
     */
    public class ProductSliderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ViewPager product_slider_viewpager;
        ImageView left_product_arrow;
        ImageView right_product_arrow;

        ProductSliderViewHolder(View itemView) {
            super(itemView);
            product_slider_viewpager = itemView.findViewById(R.id.product_slider_viewpager);
            // Turning off clip-to-padding lets neighbouring pages draw in the ViewPager's padding
            // area.
            product_slider_viewpager.setClipToPadding(false);
            // The gap between slider pages is given in pixels, not dp.
            product_slider_viewpager.setPageMargin(12);

            // The height follows the screen width at a ratio of 1.77. For example, a 1080 px wide
            // screen gives 1080 / 1.77 ≈ 610.17, which rounds to 610 px. requestLayout then
            // applies the changed LayoutParams.
            product_slider_viewpager.getLayoutParams().height = (int) (Math.round((AppUtilities.getScreenWidthInPixel())/1.77));
            product_slider_viewpager.requestLayout();

            left_product_arrow = itemView.findViewById(R.id.left_product_arrow);
            right_product_arrow = itemView.findViewById(R.id.right_product_arrow);

            left_product_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On the first page this asks for item -1. ViewPager clamps it to 0, so the
                    // click does nothing.
                    product_slider_viewpager.setCurrentItem(product_slider_viewpager.getCurrentItem()-1,true);
                }
            });

            right_product_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On the last page this asks for one past the end, and ViewPager clamps it to
                    // the last page.
                    product_slider_viewpager.setCurrentItem(product_slider_viewpager.getCurrentItem()+1,true);
                }
            });
        }

        @Override
        public void onClick(View view) {

        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        // Replaces any earlier listener. Passing null stops clicks from being forwarded, and only
        // search result rows report clicks.
        this.mClickListener = itemClickListener;
    }

    // implemented by the caller to respond to click events
    public interface ItemClickListener {
        /**
         * Receives the clicked row view and its adapter position, which counts the slider row like
         * any other row.
         */
        void onItemClick(View view, int position);
    }
}
