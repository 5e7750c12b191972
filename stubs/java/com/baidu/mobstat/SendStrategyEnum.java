// Stand-in for Baidu Mobile Statistics' SendStrategyEnum (served on Maven Central as
// com.baidu.mobstat:mtj-sdk, but a closed SDK that sends to a remote service, so it is not used
// here), written here from the app's caller (MainActivity).
package com.baidu.mobstat;

public enum SendStrategyEnum {
    APP_START
}
