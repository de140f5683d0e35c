/*
 * Shows the friend list of the user whose id is passed in the fragment arguments, narrows it with
 * a search box, and opens the tapped friend's profile. loadData binds the views and builds the
 * adapter over sclUserFriendsCOList. It then uses the privacy setting and relation status from the
 * arguments to decide whether to request the list or show a lock message; when the id is the one
 * stored in preferences, the list is always requested. onApiCallSuccess refills the shared list,
 * dropping blocked entries, and switches between the friends and no-friends layouts.
 */
package com.calsalio.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.activity.OtherUserProfile;
import com.calsalio.android.activity.UserProfile;
import com.calsalio.android.activity.tutor_module.ModeratorProfile;
import com.calsalio.android.adapter.UserFriendsListAdapter;
import com.calsalio.android.co.SclUserFriendsCO;
import com.calsalio.android.co.UserPrivacySettingCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class UserFriends extends AbstractFragment
{
    View rootView;
    /**
     * userId is read in onCreate; relationStatus, userName and the privacy setting are read from
     * the same arguments in loadData.
     */
    String relationStatus, userName, userId;
    UserPrivacySettingCO userPrivacySettingCO;
    private RecyclerView recyclerView_friendsList;
    private UserFriendsListAdapter mAdapter;
    private EditText search_friends;
    /**
     * The adapter built in loadData is given this same list, so clearing or adding here and then
     * calling notifyDataSetChanged changes what the adapter shows.
     */
    List<SclUserFriendsCO> sclUserFriendsCOList = new ArrayList<>();
    LinearLayout friends, nofriends, main_view_friend;
    RelativeLayout privacy_lock_view;
    TextView block_view_text;

    /**
     * Only userId is put into the arguments here. When showing another user's friends, the privacy
     * branch in loadData dereferences the privacy setting and relation status, so the bundle must
     * also carry "user_privacy_setting_string", "relationStaus" and "username".
     */
    public static UserFriends newInstance(String userId)
    {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        UserFriends fragment = new UserFriends();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getString("userId");
        }
    }
    /**
     * Paired with the check in onCreateView so that loadData runs once both the view exists and
     * the page is visible, and again on each later return to visibility while resumed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed())
        {
            loadData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_user_friend, container, false);
        if (getUserVisibleHint())
        {
            loadData();
        }
        return rootView;
    }

    @Override
    protected void onViewClick(View view)
    {

    }

    @Override
    protected String getTAG()
    {
        return UserFriends.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object data, CallApi baseApi)
    {
        if (API.getUserFriendList.method.equals(baseApi.networkActivity.method))
        {

            // When the list is null, the local list is cleared without notifying the adapter. The
            // size check below then shows the no-friends layout.
            List<Map> friendslist = (List<Map>) ((Map) data).get("userFriendsCOList");
            if (friendslist == null)
            {
                sclUserFriendsCOList.clear();
            }
            else
            {
                friends.setVisibility(View.VISIBLE);
                nofriends.setVisibility(View.GONE);
                sclUserFriendsCOList.clear();
                for (Map map : friendslist)
                {
                    String jsonstring = AppController.gson.toJson(map);
                    SclUserFriendsCO sclUserFriendsCO = AppController.gson.fromJson(jsonstring, SclUserFriendsCO.class);
                    // Blocked friends are left out, so if every returned entry is blocked the list
                    // ends up empty and the no-friends layout is shown.
                    if(!sclUserFriendsCO.isBlocked()){
                        sclUserFriendsCOList.add(sclUserFriendsCO);
                    }
                }

                mAdapter.notifyDataSetChanged();
            }
            if(sclUserFriendsCOList.size()==0){
                //no friends lyt
                nofriends.setVisibility(View.VISIBLE);
                friends.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onApiCallError(CallApi api, String errorCode)
    {
        super.onApiCallError(api, errorCode);
        if ("100007".equals(errorCode))
        {

        }
    }

    /**
     * Does a case-insensitive substring match of the search text against first, middle and last
     * name joined with no spaces. Pattern.quote makes regex characters in the query match
     * literally. For example, "ann" matches a friend named Anna, and an empty query matches every
     * friend.
     */
    private void filter(String text)
    {
        ArrayList<SclUserFriendsCO> filteredList = new ArrayList<>();
        for (SclUserFriendsCO friends : sclUserFriendsCOList)
        {
            String str = friends.userCO.firstName + friends.userCO.middleName + friends.userCO.lastName;
            Pattern pattern = Pattern.compile(Pattern.quote(text), Pattern.CASE_INSENSITIVE);
            if (pattern.matcher(str).find())
            {
                filteredList.add(friends);
            }
        }
        // The adapter receives a new list here; sclUserFriendsCOList keeps every loaded friend, so
        // clearing the search can bring them all back.
        mAdapter.filterList(filteredList);
    }

    public void loadData()
    {

        recyclerView_friendsList = (RecyclerView) rootView.findViewById(R.id.friends_list);
        search_friends = (EditText) rootView.findViewById(R.id.search_friends);
        friends = (LinearLayout) rootView.findViewById(R.id.friends);
        nofriends = (LinearLayout) rootView.findViewById(R.id.nofriends);
        privacy_lock_view = (RelativeLayout) rootView.findViewById(R.id.privacy_lock_view);
        block_view_text = (TextView) rootView.findViewById(R.id.block_view_text);
        main_view_friend = (LinearLayout) rootView.findViewById(R.id.main_view_friend);

        Bundle bundle = getArguments();
        if (bundle != null)
        {
            userName = bundle.getString("username");
            relationStatus = bundle.getString("relationStaus");
            String jsonString = bundle.getString("user_privacy_setting_string");
            // The privacy settings arrive as a JSON string and are parsed with Gson.
            userPrivacySettingCO = AppController.gson.fromJson(jsonString, UserPrivacySettingCO.class);
        }

        // Each loadData call creates a new adapter over the same shared list.
        mAdapter = new UserFriendsListAdapter(getActivity(), sclUserFriendsCOList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView_friendsList.setLayoutManager(linearLayoutManager);
        recyclerView_friendsList.setItemAnimator(new DefaultItemAnimator());
        recyclerView_friendsList.setAdapter(mAdapter);

        // Another user's list is requested only when their connections setting allows it. PUBLIC
        // always allows it; CONNECTIONS needs a CONNECTIONS relation; CATEGORY_MEMBERS accepts a
        // CONNECTIONS or CATEGORY_MEMBERS relation. Otherwise the lock message is shown, and
        // BLOCKED finishes the host activity. Any other setting value requests nothing.
        if (!AppUtilities.readFromPref("id").equals(userId))
        {
            if (userPrivacySettingCO.connections.equals("PUBLIC"))
            {
                getUserFriendList();
            }
            else if (userPrivacySettingCO.connections.equals("CONNECTIONS"))
            {
                if (relationStatus.equals("CONNECTIONS"))
                {
                    getUserFriendList();
                }
                else
                {
                    main_view_friend.setVisibility(View.GONE);
                    privacy_lock_view.setVisibility(View.VISIBLE);
                    String title = "No information available because " + userName + " has a private account. send them a friend request to see their friends";
                    block_view_text.setText(title);
                }
            }
            else if (userPrivacySettingCO.connections.equals("CATEGORY_MEMBERS"))
            {
                if (relationStatus.equals("CONNECTIONS"))
                {
                    getUserFriendList();
                }
                else if (relationStatus.equals("CATEGORY_MEMBERS"))
                {
                    getUserFriendList();
                }
                else
                {
                    main_view_friend.setVisibility(View.GONE);
                    privacy_lock_view.setVisibility(View.VISIBLE);
                    String title = "No information available because " + userName + " has a private account. send them a friend request to see their friends";
                    block_view_text.setText(title);
                }
            }
            else if (userPrivacySettingCO.connections.equals("BLOCKED"))
            {
                getActivity().finish();
            }
        }
        else
        {
            getUserFriendList();
        }
        search_friends.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                // Filtering runs after every edit, on the trimmed text.
                filter(editable.toString().trim());
            }
        });

        mAdapter.setFriendsClickListener(new UserFriendsListAdapter.FriendsClickListner()
        {
            @Override
            public void onFriendListSingleClick(View view, int position)
            {
                // The position indexes the adapter's own list, which is the filtered list after a
                // search, so the tapped row maps to the friend actually shown.
                SclUserFriendsCO userFriendsCO = mAdapter.sclUserFriendsCOList.get(position);
                Intent intent;
                // The current user's own id opens UserProfile; ADMIN, CHANNEL and MODERATOR users
                // open ModeratorProfile; everyone else opens OtherUserProfile. Each screen gets
                // the id as "otherUserId".
                if (AppUtilities.readFromPref("id").equalsIgnoreCase(userFriendsCO.userCO.id))
                {
                    intent = new Intent(AppController.getInstance().getApplicationContext(), UserProfile.class);
                    intent.putExtra("otherUserId", userFriendsCO.userCO.id);
                    startActivity(intent);
                }
                else
                {
                    if (userFriendsCO.userCO.userType.equals("ADMIN") || userFriendsCO.userCO.userType.equals("CHANNEL") || userFriendsCO.userCO.userType.equals("MODERATOR"))
                    {
                        intent = new Intent(AppController.getInstance().getApplicationContext(), ModeratorProfile.class);
                        intent.putExtra("otherUserId", userFriendsCO.userCO.id);
                        startActivity(intent);
                    }
                    else
                    {
                        intent = new Intent(AppController.getInstance().getApplicationContext(), OtherUserProfile.class);
                        intent.putExtra("otherUserId", userFriendsCO.userCO.id);
                        startActivity(intent);
                    }

                }
            }
        });
    }

    /**
     * Shows the main view and hides the lock view before sending the request, so a permitted load
     * clears any earlier lock state. The list itself arrives later in onApiCallSuccess.
     */
    public void getUserFriendList()
    {
        main_view_friend.setVisibility(View.VISIBLE);
        privacy_lock_view.setVisibility(View.GONE);
        CallApi api = new CallApi(API.getUserFriendList);
        api.addReqParams("userId", userId);
        api.processInBackground = true;
        processCallApi(api);
    }
}
