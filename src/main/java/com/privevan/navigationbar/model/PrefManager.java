/*
 * Stores and reads booleans, strings and ints in the private shared-preferences file
 * "LoginDetails". Every method opens that same file by name, so all keys share one namespace: a
 * key written by saveLogin is the same entry that savePrefrences(String, Boolean) overwrites and
 * getPrefrences_bool reads. Writes use commit, so a getter called right afterwards sees the new
 * value. Reading a key with a getter of a different type than the one that wrote it makes
 * SharedPreferences throw ClassCastException.
 */
package com.privevan.navigationbar.model;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    /**
     * Held for the object's lifetime and used only to open the preferences file.
     */
    Context context;


    public PrefManager(Context context)
    {
        this.context = context;
    }


    public void savePrefrences(String s, Boolean b)
    {
        SharedPreferences sharedPreferences_name=context.getSharedPreferences("LoginDetails",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor_name=sharedPreferences_name.edit();
        editor_name.putBoolean(s,b);
        // commit writes synchronously on the calling thread before returning, unlike apply.
        editor_name.commit();

    }

    public void savePrefrences(String key, String value) {
        SharedPreferences sharedPreferences_name=context.getSharedPreferences("LoginDetails",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor_name=sharedPreferences_name.edit();
        editor_name.putString(key,value);
        editor_name.commit();
    }

    public void savePrefrences_int(String key, int value) {
        SharedPreferences sharedPreferences_name=context.getSharedPreferences("LoginDetails",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor_name=sharedPreferences_name.edit();
        editor_name.putInt(key,value);
        editor_name.commit();
    }


    public String getPrefrences(String s)
    {
        SharedPreferences sharedPreferences_name=context.getSharedPreferences("LoginDetails",Context.MODE_PRIVATE);

        // Returns an empty string when the key has never been saved.
        return sharedPreferences_name.getString(s, "");
    }

    public int getPrefrences_int(String s)
    {
        SharedPreferences sharedPreferences_name=context.getSharedPreferences("LoginDetails",Context.MODE_PRIVATE);

        // Missing keys read as 0, so a stored 0 and an absent key look the same.
        return sharedPreferences_name.getInt(s, 0);
    }

    public String getPrefrences(String key,String value)
    {
        SharedPreferences sharedPreferences_name=context.getSharedPreferences("LoginDetails",Context.MODE_PRIVATE);

        return sharedPreferences_name.getString(key, value);
    }


    public void saveLogin(String s, Boolean b)
    {
        SharedPreferences sharedPreferences_name=context.getSharedPreferences("LoginDetails",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor_name=sharedPreferences_name.edit();
        editor_name.putBoolean(s,b);
        editor_name.commit();

    }

    public boolean getLogin(String s)
    {
        SharedPreferences sharedPreferences_name=context.getSharedPreferences("LoginDetails",Context.MODE_PRIVATE);
        // Absent keys read as false; a null s becomes the literal key "null" through
        // String.valueOf.
        return sharedPreferences_name.getBoolean(String.valueOf(s), false);
    }

    public Boolean getPrefrences_bool(String key,Boolean value)
    {
        SharedPreferences sharedPreferences_name =context.getSharedPreferences("LoginDetails",Context.MODE_PRIVATE);

        return sharedPreferences_name.getBoolean(key, value);
    }

    public Boolean getPrefrences_ads_bool(String key)
    {
        SharedPreferences sharedPreferences_name =context.getSharedPreferences("LoginDetails",Context.MODE_PRIVATE);
        // Unlike getPrefrences_bool, a missing key defaults to true here.
        return sharedPreferences_name.getBoolean(key, true);
    }


    //to get logout status
    public boolean userLogedOut(String s, Boolean b)
    {
        SharedPreferences sharedPreferences_name =context.getSharedPreferences("LoginDetails",Context.MODE_PRIVATE);
        // Absent keys give false, the same lookup isUserLogedOut performs.
        return sharedPreferences_name.getBoolean(s, false);
    }

    public boolean isUserLogedOut(String s)
    {
        SharedPreferences sharedPreferences_name=context.getSharedPreferences("LoginDetails",Context.MODE_PRIVATE);
        return sharedPreferences_name.getBoolean(s, false);
    }
}
