/*
 * Holds one product line of a shop order, with its ids, quantity, price, discounts, additions,
 * total and statuses all kept as strings, and packs it into a Parcel. It is also rebuilt as an
 * element of ShpOrdersCO's typed list. The Parcel constructor and writeToParcel list the
 * twenty-two fields in one matching order, which is the only contract between the two sides.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class ShpOrderProductsCO implements Parcelable{
    public String id;
    public String invoiceNo;
    public String orderId;
    public String couponId;
    public String productId;
    public String formatTypeId;
    /**
     * Quantities and money amounts are strings here and no arithmetic is done in this class;
     * callers must parse them before computing with them.
     */
    public String productQuantity;
    public String productPrice;
    public String discount;
    public String mpd;
    public String couponDiscount;
    public String addition;
    public String taxAddition;
    public String deliveryChargesAddition;
    public String totalAmount;
    public String status;
    public String deliveryStatus;
    public String paymentStatus;
    public String createdBy;
    public String createdDate;
    public String modifiedBy;
    public String modifiedDate;

    public ShpOrderProductsCO() {
    }

    /**
     * Reading order must match writeToParcel field for field: with twenty-two strings of the same
     * type, a shifted line raises no error but moves, for example, the price into the discount
     * field.
     */
    protected ShpOrderProductsCO(Parcel in) {
        id                          = in.readString();
        invoiceNo                   = in.readString();
        orderId                     = in.readString();
        couponId                    = in.readString();
        productId                   = in.readString();
        formatTypeId                = in.readString();
        productQuantity             = in.readString();
        productPrice                = in.readString();
        discount                    = in.readString();
        mpd                         = in.readString();
        couponDiscount              = in.readString();
        addition                    = in.readString();
        taxAddition                 = in.readString();
        deliveryChargesAddition     = in.readString();
        totalAmount                 = in.readString();
        status                      = in.readString();
        deliveryStatus              = in.readString();
        paymentStatus               = in.readString();
        createdBy                   = in.readString();
        createdDate                 = in.readString();
        modifiedBy                  = in.readString();
        modifiedDate                = in.readString();

    }

    /**
     * Adding a field means adding it at the same position here and in the Parcel constructor, or
     * every later field reads shifted data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(invoiceNo);
        dest.writeString(orderId);
        dest.writeString(couponId);
        dest.writeString(productId);
        dest.writeString(formatTypeId);
        dest.writeString(productQuantity);
        dest.writeString(productPrice);
        dest.writeString(discount);
        dest.writeString(mpd);
        dest.writeString(couponDiscount);
        dest.writeString(addition);
        dest.writeString(taxAddition);
        dest.writeString(deliveryChargesAddition);
        dest.writeString(totalAmount);
        dest.writeString(status);
        dest.writeString(deliveryStatus);
        dest.writeString(paymentStatus);
        dest.writeString(createdBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedBy);
        dest.writeString(modifiedDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild single objects and arrays; ShpOrdersCO passes it
     * to createTypedArrayList for its order product list.
     */
    public static final Creator<ShpOrderProductsCO> CREATOR = new Creator<ShpOrderProductsCO>() {
        @Override
        public ShpOrderProductsCO createFromParcel(Parcel in) {
            return new ShpOrderProductsCO(in);
        }

        @Override
        public ShpOrderProductsCO[] newArray(int size) {
            return new ShpOrderProductsCO[size];
        }
    };


}
