/*
 * Holds one point redeem request with every payout field in a single object: mobile, voucher and
 * bank details, plus messages, attachment URL, status and audit fields, all as strings. It
 * converts the request to and from a Parcel. paymentMode is stored as given, and nothing here
 * checks which payout fields are filled for a given mode.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class SclUserPointRedeemCO implements Parcelable {

    public String id;
    public String paymentMode;
    public String voucherId;
    public String mobile;
    public String amount;
    public String panNumber;
    public String accountNumber;
    public String accountHolderName;
    public String ifscCode;
    public String branch;
    public String userMessage;
    public String calsalioMessage;
    public String attachmentUrl;
    public String status;
    public String createdBy;
    public String createdDate;
    public String modifiedBy;
    public String modifiedDate;

    /**
     * Looked up by name when this object is read back from a Parcel, and routes to the protected
     * constructor.
     */
    public static final Creator<SclUserPointRedeemCO> CREATOR = new Creator<SclUserPointRedeemCO>() {
        @Override
        public SclUserPointRedeemCO createFromParcel(Parcel in) {
            return new SclUserPointRedeemCO(in);
        }

        @Override
        public SclUserPointRedeemCO[] newArray(int size) {
            return new SclUserPointRedeemCO[size];
        }
    };

    public SclUserPointRedeemCO() {
    }

    /**
     * Reads the eighteen strings in the order writeToParcel writes them. Values are positional, so
     * swapping the paymentMode and voucherId reads alone would exchange those two values. Null
     * strings come back as null.
     */
    protected SclUserPointRedeemCO(Parcel in) {
        id = in.readString();
        paymentMode = in.readString();
        voucherId = in.readString();
        mobile = in.readString();
        amount = in.readString();
        panNumber = in.readString();
        accountNumber = in.readString();
        accountHolderName = in.readString();
        ifscCode = in.readString();
        branch = in.readString();
        userMessage = in.readString();
        calsalioMessage = in.readString();
        attachmentUrl = in.readString();
        status = in.readString();
        createdBy = in.readString();
        createdDate = in.readString();
        modifiedBy = in.readString();
        modifiedDate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(paymentMode);
        dest.writeString(voucherId);
        dest.writeString(mobile);
        dest.writeString(amount);
        dest.writeString(panNumber);
        dest.writeString(accountNumber);
        dest.writeString(accountHolderName);
        dest.writeString(ifscCode);
        dest.writeString(branch);
        dest.writeString(userMessage);
        dest.writeString(calsalioMessage);
        dest.writeString(attachmentUrl);
        dest.writeString(status);
        dest.writeString(createdBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedBy);
        dest.writeString(modifiedDate);
    }
}
