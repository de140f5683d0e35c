/*
 * Holds one history entry: ids, a comment, author and time.
 */
package com.calsalio.android.co;

public class QueryHistoryCO{
    public String id,queryId,comment,createdBy,createdOn;

}
