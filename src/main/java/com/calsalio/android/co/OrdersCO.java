/*
 * Holds one order: twenty-three string fields for address, totals, transaction, delivery and audit
 * data, plus the related product, the list of order lines and the delivery address. writeToParcel
 * flattens the strings first and then the three nested values, and the Parcel constructor rebuilds
 * them in that same order, handing the nested parts to ProductsCO, OrderProductsCO.CREATOR and
 * UserAddressesCO.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrdersCO implements Parcelable {
    public String id,userAddressId,couponDiscount,mpd,taxAddition,totalAmount,totalAddition,totalDiscount,totalPaid,modeType,mTransactionId,pTransactionId,
            deliveryStatus,paymentStatus,isPackagedTogether,remarks,shipDate,receivedDate,transactionMessage,createdBy,createdDate,
            modifiedBy,modifiedDate;
    public ProductsCO productsCO;
    /**
     * Written with writeTypedList, so a null list comes back as null and an empty one as an empty
     * list.
     */
    public List<OrderProductsCO> orderProductsCOList;
    public UserAddressesCO userAddressesCO;

    protected OrdersCO(Parcel in) {
        id = in.readString();
        userAddressId = in.readString();
        couponDiscount = in.readString();
        mpd = in.readString();
        taxAddition = in.readString();
        totalAmount = in.readString();
        totalAddition = in.readString();
        totalDiscount = in.readString();
        totalPaid = in.readString();
        modeType = in.readString();
        mTransactionId = in.readString();
        pTransactionId = in.readString();
        deliveryStatus = in.readString();
        paymentStatus = in.readString();
        isPackagedTogether = in.readString();
        remarks = in.readString();
        shipDate = in.readString();
        receivedDate = in.readString();
        transactionMessage = in.readString();
        createdBy = in.readString();
        createdDate = in.readString();
        modifiedBy = in.readString();
        modifiedDate = in.readString();
        // Passes the nested class's loader so Parcel can find its CREATOR; a null value written by
        // writeParcelable reads back as null.
        productsCO = in.readParcelable(ProductsCO.class.getClassLoader());
        // Must sit between the two readParcelable calls to mirror the write order below.
        orderProductsCOList = in.createTypedArrayList(OrderProductsCO.CREATOR);
        userAddressesCO = in.readParcelable(UserAddressesCO.class.getClassLoader());
    }

    public static final Creator<OrdersCO> CREATOR = new Creator<OrdersCO>() {
        @Override
        public OrdersCO createFromParcel(Parcel in) {
            return new OrdersCO(in);
        }

        @Override
        public OrdersCO[] newArray(int size) {
            return new OrdersCO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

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
        dest.writeString(shipDate);
        dest.writeString(receivedDate);
        dest.writeString(transactionMessage);
        dest.writeString(createdBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedBy);
        dest.writeString(modifiedDate);
        // flags are passed on so nested values see the same write context, such as
        // PARCELABLE_WRITE_RETURN_VALUE.
        dest.writeParcelable(productsCO, flags);
        // Writes a count and then each element through its own writeToParcel, without class names,
        // which is why reading needs OrderProductsCO.CREATOR.
        dest.writeTypedList(orderProductsCOList);
        dest.writeParcelable(userAddressesCO, flags);
    }
}
