/*
 * Plain holder for a message list, an untyped value object and a code string.
 */
package com.calsalio.android.co;

import java.util.List;

public class UserResponseData {
	
	public List<String> userMessageList;
	public Object responseValues;
	public String userResponseCode;
}
