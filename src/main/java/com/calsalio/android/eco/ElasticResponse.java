package com.calsalio.android.eco;

/**
 * A search response: the hits of HitsMain plus the shard counts.
 */
public class ElasticResponse extends HitsMain {
	public Shards _shards = new Shards();

	public static class Shards {
		public Integer total = 0;
	}
}
