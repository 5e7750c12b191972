// Stand-in for AlertView's OnDismissListener (library not served by any registry here), written
// here from the app's callers: o is the AlertView that was dismissed.
package com.bigkoo.alertview;

public interface OnDismissListener {
    void onDismiss(Object o);
}
