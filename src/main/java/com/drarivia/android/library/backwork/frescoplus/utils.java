/*
 * Declares a public class that has no fields or methods.
 */
package com.drarivia.android.library.backwork.frescoplus;

public class utils {
}
