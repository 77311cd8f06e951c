/*
 * Wraps a private Android preferences file whose name comes from the passed context's class. It
 * exposes the uniqueUserId field for reading and an editor for writing it.
 */
package com.melletro.sma.preferences;

public final class SharedPreferences_
    extends org.androidannotations.api.sharedpreferences.SharedPreferencesHelper
{


    public SharedPreferences_(android.content.Context context) {
        super(context.getSharedPreferences(getLocalClassName(context)+"_SharedPreferences", android.content.Context.MODE_PRIVATE));
    }

    public SharedPreferencesEditor_ edit() {
        return new SharedPreferencesEditor_(getSharedPreferences());
    }

    /**
     * Strips the package prefix from the context class name. With package com.example and class
     * com.example.ui.Main the result is ui.Main, so the file is ui.Main_SharedPreferences. A class
     * outside the package, or one named exactly the package, keeps its full name. Callers share
     * the same file only when they pass contexts of the same class.
     */
    private static String getLocalClassName(android.content.Context context) {
        String packageName = context.getPackageName();
        String className = context.getClass().getName();
        int packageLen = packageName.length();
        if ((className.startsWith(packageName) == false)||(className.length()<=packageLen)||(className.charAt(packageLen) != '.')) {
            return className;
        }
        return className.substring(packageLen+1);
    }

    public org.androidannotations.api.sharedpreferences.StringPrefField uniqueUserId() {
        // Reads the key uniqueUserId and gives an empty string when nothing is stored.
        return stringField("uniqueUserId", "");
    }

    public static final class SharedPreferencesEditor_
        extends org.androidannotations.api.sharedpreferences.EditorHelper<SharedPreferencesEditor_>
    {

        SharedPreferencesEditor_(android.content.SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public org.androidannotations.api.sharedpreferences.StringPrefEditorField<SharedPreferencesEditor_> uniqueUserId() {
            return stringField("uniqueUserId");
        }

    }

}
