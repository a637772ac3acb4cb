/*
 * Sends a wheel spin: on code 1 it posts the stored device id to the spin path with host.wheelKey
 * appended, and WheelResponseHandler gets the reply. WheelView sets wheelKey to the played
 * multiplier just before running this request. Any other code is dropped without a call to anyone.
 */
package org.eldatia.mintlib;

import unnamed.StringDecoder;

public final class WheelSpinRequest implements ErrorCallback {
    public final WheelView host;

    public final static String path;

    public WheelSpinRequest(WheelView wheelView) {
        host = wheelView;
    }

    @Override
    public void onError(int responseCode, String message) {

        if (responseCode == 1) {
            ServerApi.post(host.getContext(), ApiConfig.baseUrl + path + host.wheelKey,
                    DeviceInfo.getStoredId(host.getContext()),
                    new WheelResponseHandler(this));
        }
    }

    // Decodes the request path, masked with a 7-step XOR key.
    static {
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int step = index % 7;
            chars[index] ^= step == 0 ? 42 : step == 1 ? 9 : step == 2 ? 42 : step == 3 ? 57
                    : step == 4 ? 5 : step == 5 ? 72 : 11;
            index++;
        } while (index < chars.length);
        path = StringDecoder.validateInput(chars);
    }
}
