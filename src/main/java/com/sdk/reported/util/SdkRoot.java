/*
 * Declares a public class with no fields or methods.
 */
package com.sdk.reported.util;

public class SdkRoot {
}
