/*
 * Holds one hit of a result list, with a generic payload in _source. Two hits are equal when both
 * _index and _id match, and hashCode uses the same pair, while sorting orders by _index only.
 * Parcelling carries just the four string fields, in an order shared by writeToParcel and the
 * Parcel constructor, so _source and highlight come back null.
 */
package com.calsalio.android.eco;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.apache.commons.lang3.builder.CompareToBuilder;

public class HitsArrayRes<T> implements Comparable<HitsArrayRes>, Parcelable {
	public String _index;
	public String _type;
	public String _id;//unique id

	public String _score;
	public T _source;
	public Object highlight;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		HitsArrayRes that = (HitsArrayRes) o;
		// Both _index and _id must be non-null on this object, because equals is called on them
		// directly.
		return (_index.equals(that._index) && _id.equals(that._id));
	}

	@Override
	public int hashCode() {
		return Objects.hash(_index, _id);
	}

	HitsArrayRes(){}

	protected HitsArrayRes(Parcel in) {
		_index = in.readString();
		_type = in.readString();
		_id = in.readString();
		_score = in.readString();
	}

	public static final Creator<HitsArrayRes> CREATOR = new Creator<HitsArrayRes>() {
		@Override
		public HitsArrayRes createFromParcel(Parcel in) {
			return new HitsArrayRes(in);
		}

		@Override
		public HitsArrayRes[] newArray(int size) {
			return new HitsArrayRes[size];
		}
	};

	public String get_index() {
		return _index;
	}

	public void set_index(String _index) {
		this._index = _index;
	}

	public String get_type() {
		return _type;
	}

	public void set_type(String _type) {
		this._type = _type;
	}

	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public String get_score() {
		return _score;
	}

	public void set_score(String _score) {
		this._score = _score;
	}

	@Override
	public int compareTo(HitsArrayRes another) {
		// A null argument sorts after this hit; between two hits, CompareToBuilder puts a null
		// _index before a non-null one.
		if(another==null)
			return -1;
			
		return new CompareToBuilder()
				.append(this.get_index(),another.get_index())
				.toComparison();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(_index);
		dest.writeString(_type);
		dest.writeString(_id);
		dest.writeString(_score);
	}
}
