/*
 * Declares one string preference, uniqueUserId, whose default is the empty string.
 */
package com.melletro.sma.preferences;

import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref
public interface SharedPreferences {

    @DefaultString("")
    String uniqueUserId();
}
