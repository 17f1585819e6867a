package com.prinotra.alphanote.jpush;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Registered only to take JPush tag and alias callbacks; it keeps the base class defaults.
 */
public class TagAndAliasReceiver extends JPushMessageReceiver {
}
