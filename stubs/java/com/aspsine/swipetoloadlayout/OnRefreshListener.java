// Stand-in for SwipeToLoadLayout's OnRefreshListener (library not served by any registry here),
// written here from the app's callers.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
