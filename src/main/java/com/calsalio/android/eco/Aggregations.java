/*
 * Wraps one Indexes object, created empty so it starts out non-null.
 */
package com.calsalio.android.eco;

public class Aggregations {
	public Indexes indexes =  new Indexes();

}
