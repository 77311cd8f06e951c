package com.lordavio.sdk.fonts;

/**
 * Fonts shipped in the app's assets; the name is the asset path.
 */
public enum FontType {
    /**
     * The constructor argument is the asset path, not a display name.
     */
    ROBOTO_LIGHT("fonts/Roboto-Light.ttf");

    private final String mName;

    FontType(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
