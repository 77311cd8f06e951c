/*
 * Keeps a registry of experiments by name and returns each one's variant. A variant is chosen once
 * through the registered VariantCheck, then reused from TestingStorage. Checks must be added with
 * addVariant before values are read.
 */
package com.lordavio.sdk.testing;

import android.content.Context;

import java.util.HashMap;

public class TestingManager {
    private final HashMap<String, VariantCheck> mVariants;

    private static class Instance {
        private static final TestingManager mInstance = new TestingManager();
    }

    public static TestingManager getInstance() {
        return Instance.mInstance;
    }

    public TestingManager() {
        mVariants = new HashMap<String, VariantCheck>();
    }

    public void addVariant(String variantTest, VariantCheck variantCheck) {
        mVariants.put(variantTest, variantCheck);
    }

    /**
     * An unregistered name returns defaultResult without touching storage. A null or empty stored
     * value triggers a fresh pick, which is saved so that later calls, even after a restart, get
     * the same variant.
     */
    public String getVariantValue(Context context, String variantName, String defaultResult) {
        String result = defaultResult;
        VariantCheck variantCheck = mVariants.get(variantName);
        if(variantCheck!=null) {
            TestingStorage testingStorage = new TestingStorage(context);
            result = testingStorage.getTestValue(variantName);
            if (result==null || result.isEmpty()) {
                result = variantCheck.getVariantName(context);
                testingStorage.setTestValue(variantName, result);
            }
        }
        return result;
    }


}
