/*
 * A page of hits: the highest score, a Total and the hit list, the last two created empty.
 */
package com.calsalio.android.eco;

import java.util.ArrayList;

public class Hits {
	public Double max_score;
	
	public Total total =  new Total();
	
	public ArrayList<HitsArrayRes> hits = new ArrayList<HitsArrayRes>();

	public Double getMax_score() {
		return max_score;
	}

	public void setMax_score(Double max_score) {
		this.max_score = max_score;
	}
}
