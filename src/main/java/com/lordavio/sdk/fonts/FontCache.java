/*
 * Loads each FontType's typeface from the app assets once and keeps it in a process-wide
 * singleton's LRU cache. init must store a Context before the first cache miss, since a miss reads
 * assets through it.
 */
package com.lordavio.sdk.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;

public class FontCache {
    private Context mContext;

    private static class Instance {
        private static final FontCache mInstance = new FontCache();
    }

    /**
     * LruCache counts entries by default, so at most 17 typefaces stay cached and an evicted one
     * is reloaded on its next request.
     */
    private final LruCache<FontType, Typeface> mFontCache = new LruCache<FontType, Typeface>(17);

    public static FontCache getInstance() {
        return Instance.mInstance;
    }

    public void init(final Context context) {
        mContext = context;
    }

    public Typeface getTypefaceFromAssets(final FontType type) {
        Typeface typeface = mFontCache.get(type);

        if (typeface == null) {
            typeface = Typeface.createFromAsset(mContext.getAssets(), type.getName());
            mFontCache.put(type, typeface);
        }

        return typeface;
    }
}
