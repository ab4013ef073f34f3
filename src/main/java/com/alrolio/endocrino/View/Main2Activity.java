package com.alrolio.endocrino.View;

import com.alrolio.endocrino.View.base.BaseActivity;

/**
 * A second main screen kept for its double-back-to-exit flag, which ExitToastTask resets.
 */
public class Main2Activity extends BaseActivity {
    public boolean backPressedOnce = false;
}
