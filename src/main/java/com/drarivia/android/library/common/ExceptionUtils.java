/*
 * Renders a throwable's printStackTrace output, causes included, into a String.
 */
package com.drarivia.android.library.common;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionUtils {

    /** The throwable's stack trace as text. */
    public static String getStack(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
