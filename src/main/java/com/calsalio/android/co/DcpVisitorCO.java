/*
 * Parcels a flat record of 23 string fields about a visitor, page and session. The protected
 * constructor and writeToParcel define the wire format together. Each reads or writes every field
 * exactly once, in declaration order, from browser through activity. Adding, removing or
 * reordering a field means changing both methods identically, or every later field will read the
 * wrong value. Counts and times are held as strings too, so any arithmetic needs parsing first.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class DcpVisitorCO implements Parcelable {

    public String browser;
    public String device;
    public String operating_system;
    public String user_agent;
    /**
     * view_count and view_count_in_session are strings, not numbers, so a missing count stays null
     * rather than 0.
     */
    public String view_count;
    public String view_count_in_session;
    public String time_in_day;
    public String today;
    public String last_time;
    public String current_time;
    public String href;
    public String http_host;
    public String referer_http_host;
    public String referer_request_uri;
    public String app_id;
    public String module_id;
    public String activity_icon_id;
    public String request_uri;
    public String business_id;
    public String contact_id;
    public String visitor_id;
    public String visitor_session_id;
    public String activity;

    /**
     * Reads all 23 strings positionally. The sequence must mirror writeToParcel exactly, for
     * example browser first and activity last.
     */
    protected DcpVisitorCO(Parcel in) {
        browser = in.readString();
        device = in.readString();
        operating_system = in.readString();
        user_agent = in.readString();
        view_count = in.readString();
        view_count_in_session = in.readString();
        time_in_day = in.readString();
        today = in.readString();
        last_time = in.readString();
        current_time = in.readString();
        href = in.readString();
        http_host = in.readString();
        referer_http_host = in.readString();
        referer_request_uri = in.readString();
        app_id = in.readString();
        module_id = in.readString();
        activity_icon_id = in.readString();
        request_uri = in.readString();
        business_id = in.readString();
        contact_id = in.readString();
        visitor_id = in.readString();
        visitor_session_id = in.readString();
        activity = in.readString();
    }

    public static final Creator<DcpVisitorCO> CREATOR = new Creator<DcpVisitorCO>() {
        @Override
        public DcpVisitorCO createFromParcel(Parcel in) {
            return new DcpVisitorCO(in);
        }

        @Override
        public DcpVisitorCO[] newArray(int size) {
            return new DcpVisitorCO[size];
        }
    };

    /**
     * Leaves every field null until the caller assigns it.
     */
    public DcpVisitorCO() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the same order the Parcel constructor reads. A null field is written as a null
     * string and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(browser);
        dest.writeString(device);
        dest.writeString(operating_system);
        dest.writeString(user_agent);
        dest.writeString(view_count);
        dest.writeString(view_count_in_session);
        dest.writeString(time_in_day);
        dest.writeString(today);
        dest.writeString(last_time);
        dest.writeString(current_time);
        dest.writeString(href);
        dest.writeString(http_host);
        dest.writeString(referer_http_host);
        dest.writeString(referer_request_uri);
        dest.writeString(app_id);
        dest.writeString(module_id);
        dest.writeString(activity_icon_id);
        dest.writeString(request_uri);
        dest.writeString(business_id);
        dest.writeString(contact_id);
        dest.writeString(visitor_id);
        dest.writeString(visitor_session_id);
        dest.writeString(activity);
    }
}
