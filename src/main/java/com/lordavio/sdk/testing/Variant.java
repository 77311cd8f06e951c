/*
 * Immutable pair of a variant name and its relative weight, used by VariantSelector for weighted
 * random choice.
 */
package com.lordavio.sdk.testing;

public class Variant {
    private final String mName;
    private final float mWeight;

    public Variant(String name, float weight) {
        mName = name;
        mWeight = weight;
    }

    public String getName() {
        return mName;
    }

    public float getWeight() {
        return mWeight;
    }
}
