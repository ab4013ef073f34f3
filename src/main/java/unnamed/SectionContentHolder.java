package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.alrolio.endocrino.Model.expandable_recycler_view.ChildViewHolder;
import com.alrolio.endocrino.R;

/**
 * The content of an open section: its HTML page, or the product images one under another.
 */
public final class SectionContentHolder extends ChildViewHolder {
    public final WebView webView;
    public final LinearLayout imagesView;

    public SectionContentHolder(View itemView) {
        super(itemView);
        // Both views are found up front. The holder itself binds neither of them.
        this.webView = itemView.findViewById(R.id.section_web);
        this.imagesView = itemView.findViewById(R.id.section_images);
    }
}
