/*
 * Stand-in for Google Play services: an API a client can be built with.
 */
package com.google.android.gms.common.api;

public class Api {
}
