/*
 * Wraps Android SharedPreferences in static helpers. Every read and write first calls
 * getPreferences, which opens the same preference file with the fixed name and private mode. Each
 * write gets a fresh Editor from getEditor and finishes it with apply(). That updates the
 * in-memory values at once and writes to disk in the background, so a read straight after a write
 * already sees the new value. The public string constants are key names to pass to these helpers.
 */
package com.valtevik.network.model;

import android.content.Context;
import android.content.SharedPreferences;

public class DataStore {
    /**
     * MODE_PRIVATE makes the preference file readable only by this app.
     */
    private final static int MODE=Context.MODE_PRIVATE;
    private final static String PREF_NAME = null;

    /**
     * Each constant's value is the actual key stored in the file. Renaming a value means values
     * saved under the old key are no longer found.
     */
    public static String  BuyerPhoneNo = "BuyerPhoneNo";
    public static String buyerName = "buyerName";
    public static String buyerEmail ="buyerEmail";
    public static String Gmail_id ="GmailId";
    public static String buyer_id = "buyer_id";
    public static String First_time = "First_time";
    public static String KEY_LOGIN="KEY_LOGIN";


    public static void writeInteger(Context context, String key, int value){
        getEditor(context).putInt(key, value).apply();
    }

    /**
     * Returns defValue when the key is absent. A key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    public static int readInteger(Context context, String key, int defValue){
        return getPreferences(context).getInt(key, defValue);
    }

    public static void writeBoolean(Context context, String key, boolean value){
        getEditor(context).putBoolean(key, value).apply();
    }

    public static boolean readBoolean(Context context, String key, boolean defValue){
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void writeString(Context context, String key, String value){
        getEditor(context).putString(key, value).apply();
    }

    /**
     * With a null defValue, a missing key gives null, so callers must handle it.
     */
    public static String readString(Context context, String key, String defValue){
        return getPreferences(context).getString(key, defValue);
    }

    public static void writeFloat(Context context, String key, float value){
        getEditor(context).putFloat(key, value).apply();
    }

    public static float readFloat(Context context, String key, float defValue){
        return getPreferences(context).getFloat(key, defValue);
    }

    public static void writeLong(Context context, String key, long value){
        getEditor(context).putLong(key, value).apply();
    }

    public static long readLong(Context context, String key, long defValue){
        return getPreferences(context).getLong(key, defValue);
    }

    /**
     * Removes only this key; reads of it then fall back to their default value.
     */
    public static void removeValue(Context context, String key){
        getEditor(context).remove(key).apply();
    }

    public static SharedPreferences getPreferences(Context context){
        return context.getSharedPreferences(PREF_NAME, MODE);
    }

    public static SharedPreferences.Editor getEditor(Context context){
        // Returns a new Editor on each call, so each helper's write is applied on its own and
        // nothing is batched.
        return getPreferences(context).edit();
    }

    /**
     * clear() removes every key in the preference file, not one key. The string argument is not
     * used by this method.
     */
    public static void deletePref(Context context,String str){
        getEditor(context).clear().apply();
    }
}
