/*
 * Declares one method that receives an integer status code and a message.
 */
package org.eldatia.mintlib;

public interface ErrorCallback {
    void onError(int code, String message);
}
