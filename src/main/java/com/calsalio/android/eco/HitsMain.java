/*
 * Adds one nesting level so that the hits sit under a hits object, created empty.
 */
package com.calsalio.android.eco;

public class HitsMain {
	public Hits hits =  new Hits();
}
