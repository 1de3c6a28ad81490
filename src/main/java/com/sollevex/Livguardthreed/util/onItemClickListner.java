/*
 * Callback for item selection, receiving the chosen item as a string.
 */
package com.sollevex.Livguardthreed.util;

public interface onItemClickListner {
    public void onItemClick(String item);
}
