/*
 * Application subclass that sets up the shared font cache once when the process starts, before any
 * activity asks it for typefaces; AndroidAnnotations injects the preference field.
 */
package com.melletro.sma;

import android.app.Application;

import com.melletro.sma.preferences.SharedPreferences_;
import com.lordavio.sdk.fonts.FontCache;

import org.androidannotations.annotations.EApplication;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EApplication
public class MainApplication extends Application {

    @Pref
    SharedPreferences_ mPrefs;
    
    @Override
    public void onCreate() {
        super.onCreate();
        
        FontCache.getInstance().init(this);
    }

}
