/*
 * Posts a Message to a Handler with the given what code and payload object, optionally with a
 * Bundle; a null Handler is logged and the send is skipped.
 */
package com.dornenex.nutritionscale.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class MessageUtils {
    public static void sendMessage(Handler mHandle, Object myObject, int msgType) {

        if (mHandle == null) {
            LogUtil.e("handler == null");
            return;
        }

        // obtainMessage takes a recycled Message already targeted at this Handler, avoiding a new
        // allocation per send.
        Message myMessage = mHandle.obtainMessage();
        if (myMessage != null) {
            myMessage.what = msgType;
            myMessage.obj = myObject;
            mHandle.sendMessage(myMessage);
        } else {
            LogUtil.e("message == null");
        }
    }

    public static void sendMessage(Handler mHandle, Object myObject, Bundle bundle, int msgType) {

        if (mHandle == null) {
            LogUtil.e("handler == null");
            return;
        }

        Message myMessage = mHandle.obtainMessage();
        if (myMessage != null) {
            myMessage.what = msgType;
            myMessage.obj = myObject;
            // The Bundle travels as the message data alongside obj, so receivers read it with
            // getData.
            myMessage.setData(bundle);

            mHandle.sendMessage(myMessage);
        } else {
            LogUtil.e("message == null");
        }
    }
}
