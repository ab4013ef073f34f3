package com.alrolio.endocrino.ui.fragments.base;

/**
 * The activity that hosts the screens: it shows a screen in the content frame, switches the
 * drawer indicator and sets the title.
 */
public interface NavigationHandler {

    void replaceFragment(TitleFragment fragment);

    void setDrawerEnabled(boolean enabled);

    void setTitle(CharSequence title);
}
