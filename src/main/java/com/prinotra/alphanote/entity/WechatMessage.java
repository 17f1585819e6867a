package com.prinotra.alphanote.entity;

/**
 * Answer of the WeChat login info request; nothing reads its content.
 */
public class WechatMessage {
}
