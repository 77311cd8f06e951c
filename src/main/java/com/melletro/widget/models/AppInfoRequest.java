/*
 * Lists the apps installed on the device as AppInfo objects, leaving out the calling app's own
 * package. Each app must also pass an optional system-app filter and a list of package-name
 * regular expressions. The Builder collects these settings and hands them to a new instance.
 * request gets the PackageManager in setup and, if there is one, doRequest walks the installed
 * packages and keeps each AppInfo that passes both filters.
 */
package com.melletro.widget.models;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/** Contains the information to extract from all the applications installed on device */
public class AppInfoRequest {
    private boolean mIgnoreSystem;

    private ArrayList<Pattern> mBlacklist;

    private PackageManager mPackageManager;

    private AppInfoRequest() {}

    /**
     * Returns a list with the apps information
     *
     * @param context Context
     */
    public ArrayList<AppInfo> request(Context context) {
        // Returns null when the context has no PackageManager, but an empty list when no app
        // passes the filters.
        return setup(context) ? doRequest(context) : null;
    }

    private boolean setup(Context context) {
        mPackageManager = context.getPackageManager();
        return mPackageManager != null;
    }

    private ArrayList<AppInfo> doRequest(Context context) {
        final String currentPackage = context.getPackageName();
        final ArrayList<AppInfo> result = new ArrayList<>();
        final List<ApplicationInfo> installedApps = mPackageManager.getInstalledApplications(0);

        for (int idx = 0; idx < installedApps.size(); idx++) {
            final ApplicationInfo info = installedApps.get(idx);

            // Packages whose details can't be loaded come back null from fromPackageName and are
            // dropped as well.
            if (!info.packageName.equals(currentPackage)) {
                final AppInfo appInfo = AppInfo.fromPackageName(context, info.packageName);

                if (appInfo != null && satisfyFilters(appInfo)) {
                    result.add(appInfo);
                }
            }
        }

        return result;
    }

    private boolean satisfyFilters(AppInfo appInfo) {
        return applySystemFilter(appInfo) && applyBlacklistFilter(appInfo);
    }

    private boolean applySystemFilter(AppInfo appInfo) {
        boolean result = true;
        if (mIgnoreSystem && appInfo.isSystemApp()) result = false;

        return result;
    }

    private boolean applyBlacklistFilter(AppInfo appInfo) {
        boolean result = true;
        final String packageName = appInfo.getPackageName();
        final Iterator<Pattern> iter = mBlacklist.iterator();

        // The loop stops at the first pattern that matches the whole name. With "com\\.example"
        // the name "com.example" is rejected but "com.example.app" is kept. An empty blacklist
        // keeps every package.
        while (result && iter.hasNext()) {
            Pattern pattern = iter.next();
            if (!pattern.matcher(packageName).matches()) {
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }


    /** Helper Builder-like */
    public static class Builder {
        private boolean mIgnoreSystemApps = false;

        private final ArrayList<Pattern> mBlacklist = new ArrayList<>();

        public Builder ignoreSystemApps(boolean value) {
            this.mIgnoreSystemApps = value;
            return this;
        }

        public Builder addBlacklistPattern(String pattern) {
            // An invalid expression throws PatternSyntaxException here, at the moment it is added.
            this.mBlacklist.add(Pattern.compile(pattern));
            return this;
        }

        public AppInfoRequest build() {
            final AppInfoRequest appInfoRequest = new AppInfoRequest();

            appInfoRequest.mIgnoreSystem = mIgnoreSystemApps;
            // The request holds the builder's own list, not a copy, so patterns added to the
            // builder after build() still apply.
            appInfoRequest.mBlacklist = mBlacklist;

            return appInfoRequest;
        }
    }
}
