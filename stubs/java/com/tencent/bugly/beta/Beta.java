// Stand-in for Bugly's upgrade module Beta (served on Maven Central as
// com.tencent.bugly:crashreport_upgrade, but a closed SDK that calls a remote update service, so
// it is not used here), written here from the app's caller (SettingActivity). There is no update
// service here: checkUpgrade finds no update and so shows nothing.
package com.tencent.bugly.beta;

public class Beta {
    public static void checkUpgrade() {
    }
}
