/*
 * A LinearLayout subclass with no extra behaviour, inflatable from XML through its two-argument
 * constructor.
 */
package com.alrolio.endocrino.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class WarningMessageBox extends LinearLayout {
    public WarningMessageBox(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

}
