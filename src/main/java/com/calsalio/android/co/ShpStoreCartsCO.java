/*
 * Holds one store cart row as ten public string fields and passes it between Android components as
 * a Parcelable. The protected Parcel constructor, reached through CREATOR, reads the fields back
 * in exactly the order writeToParcel writes them.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class ShpStoreCartsCO implements Parcelable {
    public String    id                  ;
    public String    userIp              ;
    public String    productId           ;
    public String    productFormatTypeId ;
    public String    quantity            ;
    public String    cartFrom            ;
    public String    createdBy           ;
    public String    createdDate         ;
    public String    modifiedBy          ;
    public String    modifiedDate        ;

    public ShpStoreCartsCO() {
    }


    /**
     * A Parcel carries no field names, so each readString takes the next string by position. A
     * read added, removed or moved here without the same change in writeToParcel shifts every
     * later field. For example, dropping the productFormatTypeId read would put its written value
     * into quantity.
     */
    protected ShpStoreCartsCO(Parcel in) {
        id                  = in.readString();
        userIp              = in.readString();
        productId           = in.readString();
        productFormatTypeId = in.readString();
        quantity            = in.readString();
        cartFrom            = in.readString();
        createdBy           = in.readString();
        createdDate         = in.readString();
        modifiedBy          = in.readString();
        modifiedDate        = in.readString();

    }

    /**
     * Android looks this static field up by name when unparcelling, so it must stay public,
     * static, final and named CREATOR.
     */
    public static final Creator<ShpStoreCartsCO> CREATOR = new Creator<ShpStoreCartsCO>() {
        @Override
        public ShpStoreCartsCO createFromParcel(Parcel in) {
            return new ShpStoreCartsCO(in);
        }

        @Override
        public ShpStoreCartsCO[] newArray(int size) {
            return new ShpStoreCartsCO[size];
        }
    };

    /**
     * No field is a file descriptor, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id                  );
        dest.writeString(userIp              );
        dest.writeString(productId           );
        dest.writeString(productFormatTypeId );
        dest.writeString(quantity            );
        dest.writeString(cartFrom            );
        dest.writeString(createdBy           );
        dest.writeString(createdDate         );
        dest.writeString(modifiedBy          );
        dest.writeString(modifiedDate        );

    }
}
