/*
 * One grouped result: its key, its document count and nested hits, which start empty.
 */
package com.calsalio.android.eco;

public class Buckets {

	public String key;

	public Integer doc_count;

	public HitsMain hits =  new HitsMain();
}
