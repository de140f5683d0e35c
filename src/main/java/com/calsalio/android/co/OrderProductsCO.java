/*
 * Holds one order line as twenty-two strings (ids, quantity, price, discount and addition amounts,
 * statuses and audit fields) and lets it travel inside a Parcel, for example as an element of the
 * OrdersCO list. The only constructor reads from a Parcel, so instances come from CREATOR or from
 * code that can reach this protected constructor. Field order in writeToParcel and the constructor
 * must stay identical, since Parcel strings carry no names.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderProductsCO implements Parcelable {
    /**
     * Amounts are kept as strings, so any arithmetic needs parsing by the caller.
     */
    public String id,invoiceNo,orderId,couponId,productId,formatTypeId,productQuantity,productPrice,discount,mpd,couponDiscount,addition,taxAddition,deliveryChargesAddition,
            totalAmount,status,deliveryStatus,paymentStatus,createdBy,createdDate,modifiedBy,modifiedDate;

    /**
     * Reads the strings in exactly the order writeToParcel writes them; a mismatch shifts every
     * later value into the wrong field.
     */
    protected OrderProductsCO(Parcel in) {
        id = in.readString();
        invoiceNo = in.readString();
        orderId = in.readString();
        couponId = in.readString();
        productId = in.readString();
        formatTypeId = in.readString();
        productQuantity = in.readString();
        productPrice = in.readString();
        discount = in.readString();
        mpd = in.readString();
        couponDiscount = in.readString();
        addition = in.readString();
        taxAddition = in.readString();
        deliveryChargesAddition = in.readString();
        totalAmount = in.readString();
        status = in.readString();
        deliveryStatus = in.readString();
        paymentStatus = in.readString();
        createdBy = in.readString();
        createdDate = in.readString();
        modifiedBy = in.readString();
        modifiedDate = in.readString();
    }

    public static final Creator<OrderProductsCO> CREATOR = new Creator<OrderProductsCO>() {
        @Override
        public OrderProductsCO createFromParcel(Parcel in) {
            return new OrderProductsCO(in);
        }

        @Override
        public OrderProductsCO[] newArray(int size) {
            // Lets Parcel allocate typed arrays when unmarshalling arrays of this type.
            return new OrderProductsCO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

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
}
