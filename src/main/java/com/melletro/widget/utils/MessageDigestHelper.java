/*
 * Finds message digest algorithms across the installed security providers and picks the first
 * usable one from a preference list.
 */
package com.melletro.widget.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MessageDigestHelper {

    private static final String MESSAGE_DIGEST = "MessageDigest";


    /**
     * Walks every service of every provider and keeps the names whose type is MessageDigest,
     * skipping duplicates so a name several providers offer appears once, in first-seen order.
     */
    public static List<String> getAvailableAlgorithms() {
        ArrayList<String> result = new ArrayList<>();

        Provider[] providers = Security.getProviders();

        for(Provider p : providers) {
            Set<Provider.Service> services = p.getServices();

            for (Provider.Service s : services) {
                if (MESSAGE_DIGEST.equals(s.getType())) {
                    if (!result.contains(s.getAlgorithm())) {
                        result.add(s.getAlgorithm());
                    }
                }
            }
        }

        return result;
    }

    /**
     * Returns a digest for the first supported algorithm in the given order, or null if none is supported.
     */
    public static MessageDigest getInstance(String[] algorithms) {
        MessageDigest result = null;

        // A null array counts as empty; the loop stops at the first name that resolves, and
        // unknown names are skipped without error.
        int items = algorithms == null ? 0 : algorithms.length;

        for (int idx=0; idx < items && result == null; idx++) {
            try {
                result = MessageDigest.getInstance(algorithms[idx]);
            } catch (NoSuchAlgorithmException e) {}
        }

        return result;

    }
}
