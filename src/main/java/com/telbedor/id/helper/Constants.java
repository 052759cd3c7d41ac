/*
 * Holds the API base address and the preference keys for the signed-in user, and reads or clears
 * those values in one private preferences file named by PREFS_NAME; both methods depend on writers
 * using that same file and these keys.
 */
package com.telbedor.id.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class Constants {
    public static final String url = "https://api.service-host.example/app/api/user/v4/api/";
    public static final String PREFS_NAME = "jurikicau-user";
    public static final String TOKEN = "TOKEN";
    public static final String MSISDN = "MSISDN";
    public static final String UID = "USERID";
    public static final String NAME = "NAME";
    public static final String EMAIL = "EMAIL";
    public static final String FOTO = "FOTO";
    public static SharedPreferences settings;

    public static boolean isAuth(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key reads as the empty string, so only a stored non-empty MSISDN counts as
        // signed in; TOKEN is not checked here.
        return !settings.getString(MSISDN, "").equals("");
    }

   public static boolean clearToken(Context context) {
       SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
       // We need an Editor object to make preference changes.
       SharedPreferences.Editor editor = settings.edit();
       editor.remove(TOKEN);
       editor.remove(MSISDN);
       editor.remove(UID);
       editor.remove(NAME);
       editor.remove(EMAIL);
       editor.remove(FOTO);
       editor.commit();
        return true;
    }
}
