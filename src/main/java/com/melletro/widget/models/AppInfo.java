package com.melletro.widget.models;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Contains the information of an application */
public class AppInfo {
    private String  packageName,
                    title,
                    version;

    private boolean systemApp;

    /**
     * Constructs an {@link AppInfo} instance from the package name of an application
     *
     * @param context     Context
     * @param packageName Application package name
     */
    public static AppInfo fromPackageName(Context context, String packageName) {
        AppInfo result = null;
        final PackageManager packageManager = context.getPackageManager();

        if (packageManager != null) {
            try {
                final PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                final ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);

                if (packageInfo != null && appInfo != null) {
                    result = new AppInfo();

                    result.packageName = packageName;
                    // getApplicationLabel may return a CharSequence; String.valueOf turns a null
                    // label into the text "null" rather than a null title.
                    result.title = String.valueOf(packageManager.getApplicationLabel(appInfo));
                    // versionName can be null for packages that do not declare one.
                    result.version = packageInfo.versionName;
                    // Only the FLAG_SYSTEM bit is tested, so updated system apps still count as
                    // system apps here.
                    result.systemApp = (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                }
            } catch (PackageManager.NameNotFoundException e) {}
        }

        return result;
    }

    /**
     * Returns the application package name
     *
     * @return Application package name
     */
    public String getPackageName() {
        return this.packageName;
    }

    /**
     * Returns the application title
     *
     * @return Application title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Returns the version name of the application
     *
     * @return Version name of the application
     */
    public String getVersion() {
        return version;
    }

    /**
     * Returns {@code true} if the application is a system application, {@code false} otherwise
     *
     * @return {@code true} if the application is a system application, {@code false} otherwise
     */
    public boolean isSystemApp() {
        return systemApp;
    }
}
