/*
 * Declares an empty public class with no fields or methods.
 */
package com.lordavio.sdk;

public class LordavioSDK {
}
