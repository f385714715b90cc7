/*
 * Hands every delivered intent to an onReceive that returns at once, so receiving a broadcast
 * changes nothing.
 */
package com.lantarix.theframs.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * ChangePersonalDetailsActivity 持有的广播接收器；代码中没有注册它，也没有发送对应广播，收到时不做处理
 */
public class MyBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
