package com.midetor.movi.utilities.phone_info

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/**
 * It checks the percentage of phone battery
 * using receiver for intent ACTION_BATTERY_CHANGED,
 * which is a broadcast which in this sticky
 * version we can use it without registering the receiver.
 *
 * This is a sticky broadcast intent so you can simply call registerReceiver(null, filter)
 * and still get the updated Intent you need. There's no need to actually create a BroadcastReceiver implementing onReceive()
 */
fun getBatteryPecentage(context: Context): Int {
    // Passing a null receiver registers nothing and just returns the last sticky battery intent,
    // or null.
    val intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    // With no intent, level and scale both become 0, and 0 / 0f is NaN, which toInt turns into 0.
    val level: Int = intent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: 0
    val scale: Int = intent?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: 0
    // For example, level 57 and scale 100 give 57.
    return (level / scale.toFloat() * 100).toInt()
}
