/*
 * Data object for one contact row: id, display name, first letter, number and caller show name. It
 * serves as a ListItem of type 2 and can be passed as a Parcelable or through Java serialization.
 * Equality and hashing use only the id, so sets and list lookups treat two models with the same id
 * as one contact, whatever their other fields.
 */
package com.privevia.assemble.contact;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

import contactui.ListItem;

public class ContactModel implements ListItem, Parcelable, Serializable {


    private int mContactId;
    private String mContactName;
    private String mFirstLetter;
    private String mNumber;

    public ContactModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must be added to
     * both in step, or later values shift into the wrong fields.
     */
    public ContactModel(Parcel in) {
        mContactId = in.readInt();
        mContactName = in.readString();
        mFirstLetter = in.readString();
        mNumber = in.readString();
        mCallerShowName = in.readString();
    }

    public static final Creator<ContactModel> CREATOR = new Creator<ContactModel>() {
        @Override
        public ContactModel createFromParcel(Parcel in) {
            return new ContactModel(in);
        }

        @Override
        public ContactModel[] newArray(int size) {
            return new ContactModel[size];
        }
    };

    public int getContactId() {
        return mContactId;
    }

    public void setContactId(int contactId) {
        mContactId = contactId;
    }

    public String getContactName() {
        return mContactName;
    }

    public void setContactName(String contactName) {
        mContactName = contactName;
    }

    public String getFirstLetter() {
        return mFirstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        mFirstLetter = firstLetter;
    }

    public String getNumber() {
        return mNumber;
    }

    public void setNumber(String mumber) {
        mNumber = mumber;
    }

    private String mCallerShowName;

    public String getCallerShowName() {
        return mCallerShowName;
    }

    public void setCallerShowName(String callerShowName) {
        mCallerShowName = callerShowName;
    }

    // contact row item type
    @Override
    public int getType() {
        return 2;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ContactModel that = (ContactModel) o;
        // Only the id counts, and getClass rather than instanceof means an instance of a subclass
        // never equals a ContactModel.
        return mContactId == that.mContactId;
    }

    @Override
    public int hashCode() {

        // Hashes the same single field that equals compares, so equal models land in the same
        // bucket, as HashSet lookups require.
        return Objects.hash(mContactId);
    }

    @Override
    public String toString() {
        // The caller show name is left out of this text.
        final StringBuilder sb = new StringBuilder("ContactModel{");
        sb.append("mContactId=").append(mContactId);
        sb.append(", mContactName='").append(mContactName).append('\'');
        sb.append(", mFirstLetter='").append(mFirstLetter).append('\'');
        sb.append(", mNumber='").append(mNumber).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mContactId);
        dest.writeString(mContactName);
        dest.writeString(mFirstLetter);
        dest.writeString(mNumber);
        dest.writeString(mCallerShowName);
    }

    /**
     * Leaves mCallerShowName null; setCallerShowName fills it separately.
     */
    public ContactModel(int contactId, String contactName, String firstLetter, String number){

        mContactId = contactId;
        mContactName = contactName;
        mFirstLetter = firstLetter;
        mNumber = number;
    }
}
