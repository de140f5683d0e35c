/*
 * Holds one query's string fields and its list of history entries.
 */
package com.calsalio.android.co;

import java.util.List;

public class QueryCO{
    public String id,type,title,description,userId,status,answer,assignedTo,assignedToName,createdOn,modifiedOn;
    public List<QueryHistoryCO> queryHistoryCOList;


}
