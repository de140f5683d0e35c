/*
 * Plain holder that groups a category id and title with its subject list; isSelected starts true.
 */
package com.calsalio.android.co;

import java.util.ArrayList;
import java.util.List;

public class UserCategorySubjectsCO {
	
	public String categoryId;
	public String categoryTitle;
	public List<CatSubjectsCO> catSubjectsCOList = new ArrayList<CatSubjectsCO>();
	public Boolean isSelected = true;
	
	public UserCategorySubjectsCO(){
		
	}
}
