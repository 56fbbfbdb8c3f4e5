/*
 * Sends screen views and user actions to both Firebase Analytics and a Google Analytics Tracker
 * through static helpers. sendCommonGoogleAnalytics turns a tab and action pair into resource
 * strings and passes them on to sendFirebaseLogEvent. The sign-up and login helpers log only to
 * Firebase, turning an integer type into a method name. Each helper returns without sending when a
 * required argument is null.
 */
package com.telleren.pyar.util.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.telleren.pyar.R;
import com.telleren.pyar.util.common.serverconstants.ConstantVariables;
import com.telleren.pyar.util.common.serverconstants.SessionManager;

public class PyarAnalyticsUtility
{
	/**
	 * Reports the same screen name to Firebase first, then to the Tracker; a failure in either is
	 * printed and the rest is skipped.
	 */
	public static void sendAnalyticsScreenName(Activity activity, Tracker tracker, String screenName)
	{
		if(activity == null || tracker == null) return;
		try
		{
			FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);

			// The null class override lets Firebase use the activity's own class name.
			firebaseAnalytics.setCurrentScreen(activity, screenName, null);
			
			tracker.setScreenName(screenName );
	        tracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Logs SELECT_CONTENT to Firebase and mirrors it to the Tracker, mapping contentType to
	 * category, itemId to action and itemName to label.
	 */
	public static void sendFirebaseLogEvent(Context context, Tracker tracker, String itemId, String itemName, String contentType)
	{
		if(context == null || tracker == null) return;
		try
		{
			FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
			
			Bundle bundle = new Bundle();
			bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
			bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
			bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
			firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);		
			
			tracker.send(new HitBuilders.EventBuilder()
								.setCategory(contentType)
								.setAction(itemId)
								.setLabel(itemName)
								.build());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}		
	}
	
	/**
	 * Type 1 gives "Email", 2 or 3 give "Facebook", and any other value, such as 4, stays
	 * "UnKnown".
	 */
	public static void sendFirebaseLogEvent_SignUp(Context context, int signUpType)
	{
		if(context == null) return;
		try
		{
			String method = "UnKnown";
			
			if(signUpType == 1)
				method = "Email";
			else if(signUpType == 2
					|| signUpType == 3)
				method = "Facebook";
			
			FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);					
			
			Bundle bundle = new Bundle();
			bundle.putString(FirebaseAnalytics.Param.METHOD, method);
			firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses the same type-to-method mapping as sign-up, so the two stay comparable in reports.
	 */
	public static void sendFirebaseLogEvent_Login(Context context, int loginType)
	{
		if(context == null) return;
		try
		{
			String method = "UnKnown";
			
			if(loginType == 1)
				method = "Email";
			else if(loginType == 2
					|| loginType == 3)
				method = "Facebook";
			
			FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);					
			
			Bundle bundle = new Bundle();
			bundle.putString(FirebaseAnalytics.Param.METHOD, method);
			firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * sessionManager is not null-checked and is read only for the search tabs.
	 */
	public static void sendCommonGoogleAnalytics(Context context, SessionManager sessionManager, Tracker tracker, ConstantVariables.MemberActionTypes memberActionType, ConstantVariables.TAB_INDEX tabIndex)
	{
		if(context == null || tracker == null
				|| memberActionType == null || tabIndex == null) return;	
		
		String itemId = "";
		String contentType = "";
		String itemName = "";
		
		// Only dashboard and search tabs pick a content type; any other tab leaves both strings
		// empty, so nothing is sent.
		switch (tabIndex) 
		{	
			case DASHBOARD_TYPE_NEW_JOINED_INFO:
			case DASHBOARD_TYPE_FAVORITES:
			case DASHBOARD_TYPE_PREMIUM_VIEWS:
			case DASHBOARD_TYPE_SENT_FLIRT:
			case DASHBOARD_TYPE_RCVD_FLIRT:
				
				contentType = context.getResources().getString(R.string.fa_event_content_match_tile);
				
				// Add, remove and plain favourite share one item id; unlisted actions leave itemId
				// empty.
				switch (memberActionType) 
				{
					case FAVOURITE:
					case FAVOURITE_ADD:
					case FAVOURITE_REMOVE:
						itemId = context.getResources().getString(R.string.fa_event_item_id_match_favorite_click);						
						break;
						
					case FLIRT:
						itemId = context.getResources().getString(R.string.fa_event_item_id_match_flirt_click);						
						break;
					case MESSAGE:
						itemId = context.getResources().getString(R.string.fa_event_item_id_match_message_click);						
						break;
					case MORE_OPTIONS:
						itemId = context.getResources().getString(R.string.fa_event_item_id_match_more_click);						
						break;
					case BLOCK_CLICK:
						itemId = context.getResources().getString(R.string.fa_event_item_id_match_block_click);						
						break;
					case REPORT_MEMBER_CLICK:
						itemId = context.getResources().getString(R.string.fa_event_item_id_match_report_click);						
						break;
					case HIDE_CLICK:
						itemId = context.getResources().getString(R.string.fa_event_item_id_match_hide_click);						
						break;
					case UN_HIDE:
						itemId = context.getResources().getString(R.string.fa_event_item_id_match_un_hide_click);						
						break;
					default:
						break;
				}
				break;
				
			case SEARCH_TYPE_ONLINE:
			case SEARCH_TYPE_PYAR_PERCENT:
			case SEARCH_TYPE_NEWEST:
			case SEARCH_TYPE_TROPHIES:
			case SEARCH_TYPE_DISTANCE:
				
				// subscription id 1 is the basic (free) search
				if(sessionManager.getMemberSubscriptionId() == 1)
					contentType = context.getResources().getString(R.string.fa_event_content_basic_search);
				else
					contentType = context.getResources().getString(R.string.fa_event_content_advanced_search);					
				
				// Same action-to-id table as the dashboard branch; only the content type differs,
				// so the two tables must be kept in step.
				switch (memberActionType) 
				{
					case FAVOURITE:
					case FAVOURITE_ADD:
					case FAVOURITE_REMOVE:
						itemId = context.getResources().getString(R.string.fa_event_item_id_match_favorite_click);						
						break;
						
					case FLIRT:
						itemId = context.getResources().getString(R.string.fa_event_item_id_match_flirt_click);						
						break;
					case MESSAGE:
						itemId = context.getResources().getString(R.string.fa_event_item_id_match_message_click);						
						break;
					case MORE_OPTIONS:
						itemId = context.getResources().getString(R.string.fa_event_item_id_match_more_click);						
						break;
						
					case BLOCK_CLICK:
						itemId = context.getResources().getString(R.string.fa_event_item_id_match_block_click);						
						break;
					case REPORT_MEMBER_CLICK:
						itemId = context.getResources().getString(R.string.fa_event_item_id_match_report_click);						
						break;
					case HIDE_CLICK:
						itemId = context.getResources().getString(R.string.fa_event_item_id_match_hide_click);						
						break;
					case UN_HIDE:
						itemId = context.getResources().getString(R.string.fa_event_item_id_match_un_hide_click);						
						break;
					default:
						break;
				}
				break;

			default:
				break;
		}	
		
		// Sends only when both the tab and the action were recognised. For example,
		// DASHBOARD_TYPE_FAVORITES with FLIRT gives the match-tile content type and the
		// flirt-click id, which is also used as the name.
		if(!Utilities.isStringNullOrEmpty(itemId) && !Utilities.isStringNullOrEmpty(contentType))
		{
			itemName = itemId;
			sendFirebaseLogEvent(context, tracker, itemId, itemName, contentType);
		}	
		
	}
}
