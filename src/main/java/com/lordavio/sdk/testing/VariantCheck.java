/*
 * Called by TestingManager to pick a variant name when none is stored.
 */
package com.lordavio.sdk.testing;

import android.content.Context;

public interface VariantCheck {
    public String getVariantName(Context context);
}
