/*
 * Picks one variant name at random, with probability proportional to each Variant's weight. A
 * Builder collects the variants and hands its list to a new selector, and each chooseVariant call
 * draws once.
 */
package com.lordavio.sdk.testing;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VariantSelector {

    public static class Builder {
        private final List<Variant> mVariants;

        public Builder() {
            mVariants = new ArrayList<Variant>();
        }

        public Builder addVariant(Variant v) {
            mVariants.add(v);
            return this;
        }

        public VariantSelector createSelector() {
            VariantSelector variantSelector = new VariantSelector();
            // The Builder's list is shared, not copied, so later addVariant calls on the Builder
            // also change this selector.
            variantSelector.mVariants = mVariants;
            return variantSelector;
        }
    }


    private List<Variant> mVariants;

    public VariantSelector() {
        mVariants = new ArrayList<Variant>();
    }

    public String chooseVariant() {
        String result = null;
        Variant selectedVariant = null;

        Random random = new Random();
        int n = mVariants.size();
        float chosenRandom = random.nextFloat();
        float totalWeight =0f;
        for(int i=0; i<n; i++) {
            totalWeight += mVariants.get(i).getWeight();
        }
        // Scales a uniform draw in [0,1) to [0, total weight). For example, weights 1 and 3 give a
        // total of 4, and a draw of 0.5 becomes 2.
        chosenRandom *= totalWeight;
        float accWeight = 0f;
        for(int i=0; i!=n && selectedVariant==null; i++) {
            Variant v = mVariants.get(i);
            // Both comparisons are strict. With weights 1 and 3, the value 2 falls in the second
            // range (1,4). A value exactly on a boundary, including 0, matches no range and yields
            // null, as does an empty list.
            if(accWeight<chosenRandom && (accWeight+v.getWeight())>chosenRandom) {
                selectedVariant = v;
            }
            accWeight+=v.getWeight();
        }

        if (selectedVariant!=null) {
            result = selectedVariant.getName();
        }

        return result;
    }
}
