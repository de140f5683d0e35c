/*
 * Holds one user address record as seventeen public string fields and carries it between Android
 * components as a Parcelable. Flags such as isDefault and status are kept as text, and nothing is
 * validated. CREATOR calls the protected Parcel constructor, which must read the fields in exactly
 * the order writeToParcel writes them, from id through city. A new field has to be inserted at the
 * same position in both sequences.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

public class UserAddressesCO implements Parcelable {
    public String    id              ;
    public String    userId          ;
    public String    addressTypeId   ;
    public String    name            ;
    public String    firstName       ;
    public String    lastName        ;
    public String    address1        ;
    public String    mobile          ;
    public String    isDefault       ;
    public String    status          ;
    public String    pinCode         ;
    public String    cityId          ;
    public String    createdBy       ;
    public String    createdDate     ;
    public String    modifiedBy      ;
    public String    modifiedDate    ;
    public String    city            ;

    public UserAddressesCO() {
    }


    /**
     * Each readString takes the next string in the Parcel regardless of name, so the read order is
     * the contract with writeToParcel. A strings written as null come back as null. One missing
     * read shifts every later field: leaving out the name read would store the written name in
     * firstName, and the written firstName in lastName.
     */
    protected UserAddressesCO(Parcel in) {
        id              = in.readString();
        userId          = in.readString();
        addressTypeId   = in.readString();
        name            = in.readString();
        firstName       = in.readString();
        lastName        = in.readString();
        address1        = in.readString();
        mobile          = in.readString();
        isDefault       = in.readString();
        status          = in.readString();
        pinCode         = in.readString();
        cityId          = in.readString();
        createdBy       = in.readString();
        createdDate     = in.readString();
        modifiedBy      = in.readString();
        modifiedDate    = in.readString();
        city            = in.readString();

    }

    /**
     * newArray only allocates an array of nulls; createFromParcel fills one element at a time.
     */
    public static final Creator<UserAddressesCO> CREATOR = new Creator<UserAddressesCO>() {
        @Override
        public UserAddressesCO createFromParcel(Parcel in) {
            return new UserAddressesCO(in);
        }

        @Override
        public UserAddressesCO[] newArray(int size) {
            return new UserAddressesCO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id              );
        dest.writeString(userId          );
        dest.writeString(addressTypeId   );
        dest.writeString(name            );
        dest.writeString(firstName       );
        dest.writeString(lastName        );
        dest.writeString(address1        );
        dest.writeString(mobile          );
        dest.writeString(isDefault       );
        dest.writeString(status          );
        dest.writeString(pinCode         );
        dest.writeString(cityId          );
        dest.writeString(createdBy       );
        dest.writeString(createdDate     );
        dest.writeString(modifiedBy      );
        dest.writeString(modifiedDate    );
        dest.writeString(city            );

    }
}
