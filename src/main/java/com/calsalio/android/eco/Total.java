package com.calsalio.android.eco;

/**
 * The total count of a hit list ({"value": ...}).
 */
public class Total {
	public Integer value = 0;

	public Integer getValue() {
		return value;
	}
}
