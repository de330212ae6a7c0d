/*
 * Callback contract for reporting bytes written against total bytes during a transfer.
 */
package com.drarivia.android.library.backwork.network;

public interface ResponseHandlerInterface {
    public void sendProgressMessage(int bytesWritten, int bytesTotal);
}
