/*
 * Shows the profile details of the user whose id is stored in preferences: basic and contact
 * fields, a list of addresses and a list of education entries. The user can add and edit addresses
 * and education entries, delete them, and mark an address as default. loadData binds the views and
 * requests the user information once the fragment has both a view and visibility. onApiCallSuccess
 * turns the returned maps into typed objects and renders them. Addresses live in
 * userAddressesCOList, and every change rebuilds the whole address container from it; education
 * entries exist only as views tagged with their ids, which are added, replaced or removed one at a
 * time.
 */
package com.calsalio.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.calsalio.android.R;
import com.calsalio.android.activity.AddressEditView;
import com.calsalio.android.activity.BasicInformationEditView;
import com.calsalio.android.activity.ContactInfo;
import com.calsalio.android.activity.EducationEditView;
import com.calsalio.android.co.UserAddressesCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.co.UserEducationInformationsCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.common.Utilities;
import com.calsalio.android.constants.API;
import com.calsalio.android.constants.IConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserAboutUs extends AbstractFragment
{
    /**
     * Inflated in onCreateView. loadData looks every other view up inside it, so loadData cannot
     * run before onCreateView has set it.
     */
    View rootView;

    private LinearLayout llAddStudyField;
    private TextView textViewEmailBasic;
    private TextView textViewMobileBasic;
    private TextView textViewNameBasic;
    private TextView textViewDobBasic;
    private TextView textViewCityBasic;
    private TextView textViewAboutBasic;
    private LinearLayout llAddAddressField;

    /**
     * Holds the address rows. loadAddressData redraws from this list, so the list order also gives
     * the "Address n" numbering.
     */
    private List<UserAddressesCO> userAddressesCOList = new ArrayList<>();
    private LinearLayout llAddresses;
    private LinearLayout llEducations;

    /**
     * Works together with the check in onCreateView so that loadData runs whichever happens last:
     * the page becoming visible after its view exists, or the view being created while the page is
     * already visible. Each return to visibility while resumed fetches the data again.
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
        rootView = inflater.inflate(R.layout.fragment_about_us, container, false);
        if (getUserVisibleHint())
        {
            loadData();
        }
        return rootView;
    }

    @Override
    protected void onViewClick(View view)
    {
        Intent intent;
        switch (view.getId())
        {
            // A new education comes back under ADD_EDUCATION_INTENT_CODE, and onActivityResult
            // appends it as one more row.
            case R.id.ll_add_new_study_field:
                intent = new Intent(getActivity(), EducationEditView.class);
                startActivityForResult(intent, IConstants.ADD_EDUCATION_INTENT_CODE);
                break;
            case R.id.ll_add_address_field:
                intent = new Intent(getActivity(), AddressEditView.class);
                // Request code 3 marks an added address; onActivityResult appends the returned
                // address to the list and redraws.
                startActivityForResult(intent, 3);
                break;
            case R.id.basic_info_edit_pencil:
                // Both edit pencils use request code 5, so onActivityResult handles either result
                // the same way: it reads a user object and refills the basic and contact fields.
                startActivityForResult(new Intent(getActivity(), BasicInformationEditView.class), 5);
                break;
            case R.id.contact_info_edit_pencil:
                startActivityForResult(new Intent(getActivity(), ContactInfo.class), 5);
                break;
        }
    }

    @Override
    protected String getTAG()
    {
        return UserAboutUs.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object data, CallApi baseApi)
    {
        // Dispatch is by the method name of the finished call, so each branch handles exactly one
        // endpoint.
        if (API.getUserInformation.method.equals(baseApi.networkActivity.method))
        {
            Map map = (Map) data;
            // The response arrives as untyped maps and lists. Each nested map is written back to
            // JSON with Gson and read again as its typed class; the same round trip is used for
            // the user, each address and each education entry.
            List<Map> userAddressesList = (List<Map>) map.get("userAddressCOList");
            List<Map> userEducationInformationCOList = (List<Map>) map.get("userEducationInformationCOList");

            String jsonString = AppController.gson.toJson(map.get("userCO"));
            UserCO userCO = AppController.gson.fromJson(jsonString, UserCO.class);
            loadUserData(userCO);

            // If the response carries no addresses, the list and the address rows are left as they
            // were.
            if (userAddressesList != null && !userAddressesList.isEmpty())
            {
                // Cleared before refilling so that a repeated load does not duplicate entries.
                userAddressesCOList.clear();
                for (Map sclUserAddressesMap : userAddressesList)
                {
                    jsonString = AppController.gson.toJson(sclUserAddressesMap);
                    UserAddressesCO userAddressesCO = AppController.gson.fromJson(jsonString, UserAddressesCO.class);
                    userAddressesCOList.add(userAddressesCO);
                }

                loadAddressData();
            }

            // Only views are kept for educations; there is no list field for them.
            llEducations.removeAllViews();
            // The education rows were cleared just above whether or not entries came back, so an
            // empty or missing list leaves the section empty.
            if (userEducationInformationCOList != null && !userEducationInformationCOList.isEmpty())
            {
                for (Map sclUserEducationInformationMap : userEducationInformationCOList)
                {
                    jsonString = AppController.gson.toJson(sclUserEducationInformationMap);
                    loadEducationsData(AppController.gson.fromJson(jsonString, UserEducationInformationsCO.class));
                }
            }
        }
        else if (API.makeUserAddressDefault.method.equals(baseApi.networkActivity.method))
        {
            // This reply carries the full updated address list, which replaces the local one.
            // Which row then shows the default badge follows each address's isDefault value from
            // the server.
            llAddresses.removeAllViews();
            userAddressesCOList.clear();
            List<Map> userAddressesList = (List<Map>) ((Map) data).get("userAddressCOList");
            //noinspection Duplicates
            for (Map map : userAddressesList)
            {
                String jsonString = AppController.gson.toJson(map);
                UserAddressesCO userAddressesCO = AppController.gson.fromJson(jsonString, UserAddressesCO.class);
                userAddressesCOList.add(userAddressesCO);
            }

            loadAddressData();
        }
        else if (API.deleteUserAddress.method.equals(baseApi.networkActivity.method))
        {
            // The server echoes the deleted id. Entries whose id matches it, ignoring case, are
            // dropped from the list, and the rows are then redrawn from what remains.
            String addressId = (String) ((Map) data).get("deletedAddressId");
            View view = llAddresses.findViewWithTag(addressId);

            for (int i = 0; i < userAddressesCOList.size(); i++)
            {
                if (userAddressesCOList.get(i).id.equalsIgnoreCase(addressId))
                {
                    userAddressesCOList.remove(i);
                }
            }
            loadAddressData();
        }
        else if (API.deleteUserEducation.method.equals(baseApi.networkActivity.method))
        {
            // loadEducationsData tags each education row with its id, so the deleted row can be
            // found and removed without rebuilding the others.
            String educationId = (String) ((Map) data).get("deletedEducationId");
            View educationView = llEducations.findViewWithTag(educationId);
            llEducations.removeView(educationView);
        }
    }


    @Override
    public void onApiCallError(CallApi api, String errorCode)
    {
        if ("100007".equals(errorCode))
        {

        }
    }

    /**
     * Fills the basic and contact fields. dob is a numeric string that is parsed as a long and
     * formatted by Utilities.getTimeStamp. dob and city are set only when non-null, so a missing
     * value keeps the earlier text; name, about, mobile and email are written every time.
     */
    private void loadUserData(UserCO userCO)
    {
        textViewNameBasic.setText(userCO.firstName);
        if (userCO.dob != null)
        {
            textViewDobBasic.setText(Utilities.getTimeStamp(Long.parseLong(userCO.dob)));
        }
        if (userCO.city != null)
        {
            textViewCityBasic.setText(userCO.city);
        }
        textViewAboutBasic.setText(userCO.about);
        textViewMobileBasic.setText(userCO.mobile);
        textViewEmailBasic.setText(userCO.email);
    }

    /**
     * Inflates one education row, fills it and appends it to llEducations. Rows are only ever
     * appended, so replacing an entry means removing its tagged view first, as onActivityResult
     * does. The row's menu either opens the edit screen with this entry or sends a delete call;
     * that call's success handler removes the row by its tag.
     */
    private void loadEducationsData(final UserEducationInformationsCO userEducationInformationsCO)
    {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View educationView = inflater.inflate(R.layout.education_list, null);
        // A row whose entry has no id gets no tag, so it cannot later be found for update or
        // delete.
        if (userEducationInformationsCO.id != null)
            educationView.setTag(userEducationInformationsCO.id);
        TextView textView_eduction_type = (TextView) educationView.findViewById(R.id.education_type);
        TextView textView_field_of_study = (TextView) educationView.findViewById(R.id.text_field_of_study);
        TextView textView_board = (TextView) educationView.findViewById(R.id.text_board);
        TextView textView_year_of_study = (TextView) educationView.findViewById(R.id.text_year_of_study);
        ImageView imageView = (ImageView) educationView.findViewById(R.id.image_education_edit);

        textView_eduction_type.setText(userEducationInformationsCO.education);
        textView_field_of_study.setText(userEducationInformationsCO.fieldOfStudy);
        textView_board.setText(userEducationInformationsCO.boardUniversity);
        // Years show as a from-to range: tenureFrom 2015 and tenureTo 2019 display as "2015-2019".
        textView_year_of_study.setText(userEducationInformationsCO.tenureFrom + "-" + userEducationInformationsCO.tenureTo);

        imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                PopupMenu popupMenu = new PopupMenu(getActivity(), view);
                MenuInflater inflater_inflater = popupMenu.getMenuInflater();
                inflater_inflater.inflate(R.menu.education_option, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
                {
                    @Override
                    public boolean onMenuItemClick(MenuItem item)
                    {
                        Intent intent;
                        CallApi api;
                        switch (item.getItemId())
                        {
                            case R.id.education_edit_opt:
                                intent = new Intent(getActivity(), EducationEditView.class);
                                // The entry travels as a Parcelable extra and comes back edited
                                // under UPDATE_EDUCATION_INTENT_CODE.
                                intent.putExtra("user_education_co", userEducationInformationsCO);
                                startActivityForResult(intent, IConstants.UPDATE_EDUCATION_INTENT_CODE);
                                break;
                            case R.id.delete_education_opt:
                                api = new CallApi(API.deleteUserEducation);
                                api.addReqParams("educationId", userEducationInformationsCO.id);
                                processCallApi(api);
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
        llEducations.addView(educationView);
    }

    /**
     * Removes every address row and rebuilds all of them from userAddressesCOList, so callers only
     * need to change the list and then call this. Each row is tagged with its address id, and its
     * menu captures that row's own address object.
     */
    private void loadAddressData()
    {
        llAddresses.removeAllViews();

        for (int i = 0; i < userAddressesCOList.size(); i++)
        {
            final UserAddressesCO userAddressesCO = userAddressesCOList.get(i);
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View addressView = inflater.inflate(R.layout.address_list, null);
            addressView.setTag(userAddressesCO.id);
            TextView textView_address_number = (TextView) addressView.findViewById(R.id.text_address_number);
            LinearLayout linearLayout_default = (LinearLayout) addressView.findViewById(R.id.address_defaultbutton);
            TextView textView_address_type = (TextView) addressView.findViewById(R.id.text_address_type);
            TextView textView_address_person_name = (TextView) addressView.findViewById(R.id.text_address_person_name);
            TextView textView_address_person_number = (TextView) addressView.findViewById(R.id.text_address_person_number);
            TextView textView_address_city_pin = (TextView) addressView.findViewById(R.id.text_view_address_city_pin);
            TextView textView_address_name = (TextView) addressView.findViewById(R.id.text_view_address_name);
            ImageView imageView = (ImageView) addressView.findViewById(R.id.image_address_edit);
            View view_address_name = addressView.findViewById(R.id.view_address);

            textView_address_person_name.setText(userAddressesCO.name);
            textView_address_person_number.setText(userAddressesCO.mobile);
            textView_address_name.setText(userAddressesCO.address1);
            textView_address_city_pin.setText(userAddressesCO.city + "-" + userAddressesCO.pinCode);

            // Numbering follows list position: three addresses read Address 1 to Address 3, and
            // the numbers close up after a delete.
            textView_address_number.setText("Address " + (i + 1));

            // addressTypeId and isDefault are dereferenced, so every address must carry both. Only
            // type ids "1" and "2" get a label; any other value keeps the layout's text.
            if (userAddressesCO.addressTypeId.equalsIgnoreCase("2"))
            {
                textView_address_type.setText("Work");
            }
            else if (userAddressesCO.addressTypeId.equalsIgnoreCase("1"))
            {
                textView_address_type.setText("Home");
            }
            if (userAddressesCO.isDefault.equalsIgnoreCase("1"))
            {
                linearLayout_default.setVisibility(View.VISIBLE);
            }
            else
            {
                linearLayout_default.setVisibility(View.GONE);
            }


            imageView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    PopupMenu popupMenu = new PopupMenu(getActivity(), view);
                    MenuInflater inflater_inflater = popupMenu.getMenuInflater();
                    inflater_inflater.inflate(R.menu.address_option, popupMenu.getMenu());
                    // The make-default option is hidden for the address that is already the
                    // default.
                    if (userAddressesCO.isDefault.equalsIgnoreCase("1"))
                    {
                        popupMenu.getMenu().findItem(R.id.default_address_opt).setVisible(false);
                    }
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
                    {
                        @Override
                        public boolean onMenuItemClick(MenuItem item)
                        {
                            Intent intent;
                            CallApi api;
                            switch (item.getItemId())
                            {
                                case R.id.address_edit_opt:
                                    intent = new Intent(getActivity(), AddressEditView.class);
                                    intent.putExtra("user_address_co", userAddressesCO);
                                    // Request code 6 marks an edited address; onActivityResult
                                    // swaps the returned address into the list by id.
                                    startActivityForResult(intent, 6);
                                    break;
                                case R.id.default_address_opt:
                                    // Making an address default and deleting it both go to the
                                    // server. The local list changes only in onApiCallSuccess when
                                    // the reply arrives.
                                    api = new CallApi(API.makeUserAddressDefault);
                                    api.addReqParams("userId", userAddressesCO.userId);
                                    api.addReqParams("addressId", userAddressesCO.id);
                                    processCallApi(api);
                                    break;
                                case R.id.delete_address_opt:
                                    api = new CallApi(API.deleteUserAddress);
                                    api.addReqParams("userAddressId", userAddressesCO.id);
                                    processCallApi(api);
                                    break;
                            }
                            return true;
                        }
                    });
                    popupMenu.show();
                }
            });
            llAddresses.addView(addressView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch is chosen by request code and the presence of data alone; resultCode is not
        // checked. A screen that finishes without returning an intent changes nothing.
        if (requestCode == IConstants.UPDATE_EDUCATION_INTENT_CODE && data != null)
        {
            Bundle bundle = data.getExtras();
            UserEducationInformationsCO userEducationInformationsCO = bundle.getParcelable("user_education_co");
            // The old row is removed by its id tag and a new row is appended, so an edited
            // education entry moves to the end of the section.
            View educationView = llEducations.findViewWithTag(userEducationInformationsCO.id);
            llEducations.removeView(educationView);
            loadEducationsData(userEducationInformationsCO);
        }
        else if (requestCode == IConstants.ADD_EDUCATION_INTENT_CODE && data != null)
        {
            UserEducationInformationsCO userEducationInformationsCO = data.getExtras().getParcelable("user_education_co");
            loadEducationsData(userEducationInformationsCO);
        }
        else if (requestCode == 3 && data != null)
        {
            UserAddressesCO userAddressesCO = data.getExtras().getParcelable("userAddressCO");
            // The new address goes to the end of the list, so it gets the next Address number.
            userAddressesCOList.add(userAddressesCO);
            loadAddressData();
        }
        else if (requestCode == 6 && data != null)
        {
            UserAddressesCO userAddressesCO = data.getExtras().getParcelable("userAddressCO");
            for (int i = 0; i < userAddressesCOList.size(); i++)
            {
                // Matching is by id, ignoring case. If no entry matches, the list is unchanged
                // before the redraw.
                if (userAddressesCO.id.equalsIgnoreCase(userAddressesCOList.get(i).id))
                {
                    userAddressesCOList.set(i, userAddressesCO);
                }
            }
            loadAddressData();
        }
        else if (requestCode == 5 && data != null)
        {
            // The screen behind either edit pencil returns the updated user under "user_co".
            UserCO userCO = data.getExtras().getParcelable("user_co");
            loadUserData(userCO);
        }
    }

    /**
     * Binds all views and click listeners, then requests the user information for the id stored in
     * preferences, with processInBackground set. It runs again each time the page becomes visible.
     * The success handler clears the education rows, and the address list when addresses come
     * back, so a repeated load replaces those rows rather than adding to them.
     */
    public void loadData()
    {
        llAddresses = (LinearLayout) rootView.findViewById(R.id.ll_addresses);
        llEducations = (LinearLayout) rootView.findViewById(R.id.ll_education);
        llAddStudyField = (LinearLayout) rootView.findViewById(R.id.ll_add_new_study_field);
        llAddAddressField = (LinearLayout) rootView.findViewById(R.id.ll_add_address_field);
        textViewEmailBasic = (TextView) rootView.findViewById(R.id.text_view_user_email_about_us);
        textViewMobileBasic = (TextView) rootView.findViewById(R.id.text_view_user_mobile_about_us);
        textViewNameBasic = (TextView) rootView.findViewById(R.id.text_view_name_about_us);
        textViewDobBasic = (TextView) rootView.findViewById(R.id.text_view_basic_dob);
        textViewCityBasic = (TextView) rootView.findViewById(R.id.text_view_basic_city);
        textViewAboutBasic = (TextView) rootView.findViewById(R.id.text_view_basic_about);
        llAddStudyField.setOnClickListener(this);
        llAddAddressField.setOnClickListener(this);
        rootView.findViewById(R.id.basic_info_edit_pencil).setOnClickListener(this);
        rootView.findViewById(R.id.contact_info_edit_pencil).setOnClickListener(this);
        Log.e("fasf", AppUtilities.readFromPref("id"));

        CallApi api = new CallApi(API.getUserInformation);
        api.addReqParams("userId", AppUtilities.readFromPref("id"));
        api.processInBackground = true;
        processCallApi(api);
    }
}
