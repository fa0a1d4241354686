/*
 * Callback that the more-apps fragment hands to its adapter to receive taps on app cells.
 */
package vn.talrolor.lib;

import android.view.View;

interface clickListener{
    public void clickEvent(View v);
}
