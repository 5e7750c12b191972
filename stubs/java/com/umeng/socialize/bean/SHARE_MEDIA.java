// Stand-in for Umeng Share's SHARE_MEDIA (library not served by any registry here), written
// here from the app's callers: the platforms the app names. toString() stays the enum name.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, QQ, WEIXIN_CIRCLE
}
