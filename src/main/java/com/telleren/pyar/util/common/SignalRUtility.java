package com.telleren.pyar.util.common;

import android.content.Intent;

public class SignalRUtility
{
	/**
	 * Returns false for a null intent, a null or empty key, or an exception. Otherwise it returns
	 * true when the extra exists.
	 */
	public static boolean hasIntentData(Intent intent, String dataKey)
	{
		boolean hasIntentData = false;
		try 
		{
			if(intent != null)
			{
				if (!Utilities.isStringNullOrEmpty(dataKey) && intent.hasExtra(dataKey))
				{
					hasIntentData = true;
				}
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}		
		return hasIntentData;
	}
}
