/*
 * Declares an empty class with no fields or methods.
 */
package com.sdk.reported.listener;

public class ReportHolder {

}
