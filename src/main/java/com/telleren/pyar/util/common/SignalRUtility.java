package com.telleren.pyar.util.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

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

	/**
	 * Registers a receiver of this app's own broadcasts. From API 33 it is registered as not
	 * exported, so broadcasts from other apps do not reach it; older versions have no such flag.
	 */
	public static void registerAppReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
		{
			context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		}
		else
		{
			context.registerReceiver(receiver, filter);
		}
	}
}
