/*
 * Stand-in for the StartApp ads SDK: an ad that was loaded or failed to load.
 */
package com.startapp.android.publish;

public class Ad {
}
