/*
 * Holds a whole shop order: payment and delivery fields as strings, plus the ordered product, the
 * per-product lines and the delivery address, so the order can move between Android components in
 * one Parcel. writeToParcel writes twenty-two strings, then the product, the line list and the
 * address; the Parcel constructor reads them back in that exact order, handing each nested object
 * to its own CREATOR or parcel constructor.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShpOrdersCO implements Parcelable{
    public String id;
    public String userAddressId;
    public String couponDiscount;
    public String mpd;
    public String taxAddition;
    public String totalAmount;
    public String totalAddition;
    public String totalDiscount;
    public String totalPaid;
    public String modeType;
    public String mTransactionId;
    public String pTransactionId;
    public String deliveryStatus;
    public String paymentStatus;
    public String isPackagedTogether;
    public String remarks;
    public String receivedDate;
    public String transactionMessage;
    public String createdBy;
    public String createdDate;
    public String modifiedBy;
    public String modifiedDate;
    public ShpProductsCO shpProductsCO;
    /**
     * No default list is set, so this is null until assigned; a null list is written as null and
     * read back as null.
     */
    public List<ShpOrderProductsCO> shpOrderProductsCOList;
    /**
     * Not written to or read from the Parcel, so an order rebuilt from a Parcel has this list
     * null.
     */
    public List<String> productFormatTypesList;
    public UserAddressesCO userAddressesCO;

    public ShpOrdersCO() {
    }

    protected ShpOrdersCO(Parcel in) {
        id                      = in.readString();
        userAddressId           = in.readString();
        couponDiscount          = in.readString();
        mpd                     = in.readString();
        taxAddition             = in.readString();
        totalAmount             = in.readString();
        totalAddition           = in.readString();
        totalDiscount           = in.readString();
        totalPaid               = in.readString();
        modeType                = in.readString();
        mTransactionId          = in.readString();
        pTransactionId          = in.readString();
        deliveryStatus          = in.readString();
        paymentStatus           = in.readString();
        isPackagedTogether      = in.readString();
        remarks                 = in.readString();
        receivedDate            = in.readString();
        transactionMessage      = in.readString();
        createdBy               = in.readString();
        createdDate             = in.readString();
        modifiedBy              = in.readString();
        modifiedDate            = in.readString();

        // The nested objects follow the strings in the order product, line list, address;
        // readParcelable uses each class loader to find the class named in the stream, and a null
        // written there reads back as null.
        shpProductsCO           = in.readParcelable(ShpProductsCO.class.getClassLoader());
        shpOrderProductsCOList  = in.createTypedArrayList(ShpOrderProductsCO.CREATOR);
        userAddressesCO         = in.readParcelable(UserAddressesCO.class.getClassLoader());

    }

    /**
     * The stream nests: the product writes its own user, exam and image objects and its lists, so
     * the order's parcel grows with everything attached to the product.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userAddressId);
        dest.writeString(couponDiscount);
        dest.writeString(mpd);
        dest.writeString(taxAddition);
        dest.writeString(totalAmount);
        dest.writeString(totalAddition);
        dest.writeString(totalDiscount);
        dest.writeString(totalPaid);
        dest.writeString(modeType);
        dest.writeString(mTransactionId);
        dest.writeString(pTransactionId);
        dest.writeString(deliveryStatus);
        dest.writeString(paymentStatus);
        dest.writeString(isPackagedTogether);
        dest.writeString(remarks);
        dest.writeString(receivedDate);
        dest.writeString(transactionMessage);
        dest.writeString(createdBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedBy);
        dest.writeString(modifiedDate);
        // flags is passed on so nested objects see the same write flags as the outer order.
        dest.writeParcelable(shpProductsCO,flags);
        dest.writeTypedList(shpOrderProductsCOList);
        dest.writeParcelable(userAddressesCO,flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShpOrdersCO> CREATOR = new Creator<ShpOrdersCO>() {
        @Override
        public ShpOrdersCO createFromParcel(Parcel in) {
            return new ShpOrdersCO(in);
        }

        @Override
        public ShpOrdersCO[] newArray(int size) {
            return new ShpOrdersCO[size];
        }
    };
}
