/*
 * Supplies the IMockDataProcesser used to handle mock request data.
 */
package com.drarivia.android.library.backwork.network;

public interface IMockDataProcesserFactory {
    IMockDataProcesser getMockDataProcesser();
}
