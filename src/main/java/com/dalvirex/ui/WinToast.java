/*
 * Shows text as a short Android toast.
 */
package com.dalvirex.ui;

import android.content.Context;
import android.widget.Toast;

public class WinToast {
    public static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
