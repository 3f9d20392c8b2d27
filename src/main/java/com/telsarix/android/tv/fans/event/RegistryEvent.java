package com.telsarix.android.tv.fans.event;

/**
 * 注册成功事件
 */
public class RegistryEvent {
}
