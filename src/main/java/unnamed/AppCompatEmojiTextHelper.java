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
     * mHelper.value must be an EmojiInputFilterHolder, which wraps the given filters.
     */
    public final InputFilter[] filterInputs(InputFilter[] inputFilterArr) {
        return this.mHelper.getFilters(inputFilterArr);
    }

    public final void loadEmojiEnabled(AttributeSet attributeSet, int i) {
        boolean z;
        Context context = this.mTextView.getContext();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, AppCompatTextViewAttrs.AppCompatTextView, i, 0);
        try {
            int i2 = AppCompatTextViewAttrs.AppCompatTextView_emojiCompatEnabled;
            // emojiCompatEnabled defaults to true when the attribute is absent from the style.
            if (obtainStyledAttributes.hasValue(i2)) {
                z = obtainStyledAttributes.getBoolean(i2, true);
            } else {
                z = true;
            }
        } finally {
            // The TypedArray is recycled in finally, even if reading it throws, and before
            // applyEnabled runs.
            obtainStyledAttributes.recycle();
        }
        applyEnabled(z);
    }

    public final void setEnabled(boolean z) {
        this.mHelper.setAllCaps(z);
    }

    public final void applyEnabled(boolean z) {
        this.mHelper.setEnabled(z);
    }
}
