/*
 * Stand-in for Google Play services' Google+ API: the signed-in person.
 */
package com.google.android.gms.plus.model.people;

/**
 * A concrete class here, while Google Play services declares Person as an interface.
 */
public class Person {
    private final String mDisplayName;
    private final Image mImage;

    public Person(String displayName, String imageUrl) {
        mDisplayName = displayName;
        mImage = imageUrl != null ? new Image(imageUrl) : null;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public boolean hasImage() {
        return mImage != null;
    }

    public Image getImage() {
        return mImage;
    }

    public static class Image {
        private final String mUrl;

        Image(String url) {
            mUrl = url;
        }

        public String getUrl() {
            return mUrl;
        }
    }
}
