/*
 * Stand-in for Google Play services' Google+ API (no Google service here): it holds the account
 * that a test has set, and a connected client reads it.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.model.people.Person;

public class Plus {
    public static final Api API = new Api();
    public static final People PeopleApi = new People();
    public static final Account AccountApi = new Account();

    private static String sName;
    private static String sEmail;
    private static String sImageUrl;

    /**
     * What the Google service would hold: the device's account, or none with a null email.
     */
    public static void setAccount(String name, String email, String imageUrl) {
        sName = name;
        sEmail = email;
        sImageUrl = imageUrl;
    }

    public static boolean hasAccount() {
        return sEmail != null;
    }

    public static class People {
        public Person getCurrentPerson(GoogleApiClient client) {
            return client.isConnected() && hasAccount() ? new Person(sName, sImageUrl) : null;
        }
    }

    public static class Account {
        public String getAccountName(GoogleApiClient client) {
            return client.isConnected() ? sEmail : null;
        }

        public void clearDefaultAccount(GoogleApiClient client) {
            // Forgets the test's account too, so later connects fail; Google's only clears the
            // default choice.
            setAccount(null, null, null);
        }
    }
}
