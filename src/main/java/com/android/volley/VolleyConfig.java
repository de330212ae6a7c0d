/*
 * Holds one public static string that any code may read or overwrite.
 */
package com.android.volley;

public class VolleyConfig {
  public static String dockerServicePort;
}
