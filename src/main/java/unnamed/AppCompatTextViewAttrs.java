package unnamed;

/**
 * The AppCompatTextView styleable of AppCompat, as AppCompatEmojiTextHelper reads it; the values are
 * those of androidx.appcompat.R generated in the app build.
 */
public final class AppCompatTextViewAttrs {
    public static final int[] AppCompatTextView = androidx.appcompat.R.styleable.AppCompatTextView;
    public static final int AppCompatTextView_emojiCompatEnabled = androidx.appcompat.R.styleable.AppCompatTextView_emojiCompatEnabled;
}
