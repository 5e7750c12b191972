/*
 * Reads and writes the logged-in user's data in local preferences. The UserResult object sits
 * under the key "userResult" in PreferenceStore, and each field getter reloads it, falling back to
 * an empty string or 0 when nothing is loaded. The hash uid and the two first-launch markers are
 * plain strings kept through PreferenceHelper.
 */
package com.synerio.wohenhao.util;

import android.content.Context;
import android.text.TextUtils;

import com.synerio.wohenhao.emoji.util.PreferenceHelper;
import com.synerio.wohenhao.model.UserResult;

public class UserSession {

	public static UserResult getUserResult(Context context) {
		UserResult userResult = null;
		try {
			// Any failure while loading or casting the stored value is caught and gives null,
			// which callers treat as logged out.
			userResult = (UserResult) PreferenceStore.getInstance(context).getAsObject("userResult");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userResult;
	}
	
	public static void saveUserResult(Context context,UserResult userResult){
		PreferenceStore.getInstance(context).put("userResult", userResult);
	}
	
	public static void clearUserResult(Context context){
		// Overwrites the entry with an empty string rather than removing the key.
		PreferenceStore.getInstance(context).put("userResult","");
	}
	
	public static String getUid(Context context){
		return getUserResult(context) == null? "" : getUserResult(context).getUid();
	}

	public static int getUidAsInt(Context context){
		// Throws NumberFormatException if the stored uid is not a decimal integer, e.g. an empty
		// uid.
		return getUserResult(context) == null? 0 :Integer.parseInt(getUserResult(context).getUid());
	}

	public static String getUsername(Context context){
		return getUserResult(context) == null? "" : getUserResult(context).getUsername();
	}

	public static String getPhone(Context context){
		return getUserResult(context) == null? "" : getUserResult(context).getPhone();
	}

	public static void saveHashUid(Context context, String hashUid){
		PreferenceHelper.putString(context, "hashUid",hashUid);
	}

	public static String getHashUid(Context context){
		String hashUid = PreferenceHelper.getString(context, "hashUid");
		return hashUid == null || TextUtils.isEmpty(hashUid)? "" : hashUid;
	}

	public static String getAvatar(Context context){
		return getUserResult(context) == null? "" : getUserResult(context).getAvatar();
	}
	
	public static boolean isCurrentUser(Context context,String id){
		// id must be non-null; case is ignored, and a logged-out session compares against an empty
		// string.
		return id.equalsIgnoreCase(getUid(context));
	}

	public static boolean isLoggedIn(Context context){
		return TextUtils.isEmpty(getUid(context)) ? false : true;
	}
	
	public static void setFirstInApp(Context context,String uid){
		PreferenceHelper.putString(context, "firstInApp",uid);
	}
	
	public static boolean isFirstInApp(Context context){
		String isFirstInApp = PreferenceHelper.getString(context, "firstInApp");
		// True until setFirstInApp stores a non-empty value; the stored uid itself is never
		// compared.
		return isFirstInApp == null || TextUtils.isEmpty(isFirstInApp) ? true : false;
	}
	
	public static void setFirstInOtherApp(Context context,String uid){
		PreferenceHelper.putString(context, "firstInOtherApp",uid);
	}
	
	public static boolean isFirstInOtherApp(Context context){
		String isFirstInOtherApp = PreferenceHelper.getString(context, "firstInOtherApp");
		return isFirstInOtherApp == null || TextUtils.isEmpty(isFirstInOtherApp) ? true : false;
	}
}
