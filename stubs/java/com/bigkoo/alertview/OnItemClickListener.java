// Stand-in for AlertView's OnItemClickListener (library not served by any registry here), written
// here from the app's callers: o is the AlertView that was tapped, position the index of the
// tapped button (destructive buttons first, then the others; -1 for cancel).
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
