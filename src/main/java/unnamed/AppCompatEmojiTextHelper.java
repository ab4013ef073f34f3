/*
 * Connects one TextView to an EmojiTextViewHelper created for it: loadFromAttributes reads the
 * emojiCompatEnabled style attribute and switches the helper on or off, while getFilters and
 * setAllCaps pass straight through to the helper.
 */
package unnamed;

import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

public final class AppCompatEmojiTextHelper {
    public final TextView mTextView;
    public final EmojiTextViewHelper mHelper;

    public AppCompatEmojiTextHelper(TextView textView) {
        this.mTextView = textView;
        this.mHelper = new EmojiTextViewHelper(textView, false);
    }

    /**
     * Returns the given filters with the emoji input filter added.
     */
    public final InputFilter[] getFilters(InputFilter[] filters) {
        return this.mHelper.getFilters(filters);
    }

    public final void loadFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
        boolean z;
        Context context = this.mTextView.getContext();
        // defStyleRes is 0, so only the view's own attributes, defStyleAttr and the theme can
        // supply values.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, AppCompatTextViewAttrs.AppCompatTextView, defStyleAttr, 0);
        try {
            int i2 = AppCompatTextViewAttrs.AppCompatTextView_emojiCompatEnabled;
            // An absent attribute leaves emoji support enabled, and the getBoolean default of true
            // gives the same result.
            if (obtainStyledAttributes.hasValue(i2)) {
                z = obtainStyledAttributes.getBoolean(i2, true);
            } else {
                z = true;
            }
        } finally {
            // Recycled in finally so the TypedArray is returned even when reading fails;
            // applyEnabled runs only after a successful read.
            obtainStyledAttributes.recycle();
        }
        applyEnabled(z);
    }

    public final void setAllCaps(boolean allCaps) {
        this.mHelper.setAllCaps(allCaps);
    }

    public final void applyEnabled(boolean z) {
        this.mHelper.setEnabled(z);
    }
}
