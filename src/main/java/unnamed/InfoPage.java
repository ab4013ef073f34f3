/*
 * Shows a title and an HTML body that a caller sets on the fields before the fragment is added.
 * The two strings are kept across recreation through the saved-state bundle, and the body is
 * loaded into a WebView when the view is created.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alrolio.endocrino.R;
import com.alrolio.endocrino.ui.fragments.base.TitleFragment;
import com.alrolio.endocrino.utils.HtmlUtil;

/**
 * A fixed HTML page (about, help): pageTitle as the screen title (empty keeps the activity's
 * title) and html as the body, in a web view whose links go through MailtoWebViewClient.
 */
public class InfoPage extends TitleFragment {
    /**
     * Bundle keys; onCreate and onSaveInstanceState must use the same pair.
     */
    static final String STATE_TITLE = "pageTitle";
    static final String STATE_HTML = "html";

    public String pageTitle;
    public String html;
    public WebView webView;

    @Override
    public String getScreenTitle() {
        // TextUtils.isEmpty is true for both null and "", so either gives null.
        return TextUtils.isEmpty(pageTitle) ? null : pageTitle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is applied only when html is still null, so field values already on this
        // instance are not overwritten; pageTitle follows the html check and is never tested on
        // its own.
        if (savedInstanceState != null && html == null) {
            pageTitle = savedInstanceState.getString(STATE_TITLE);
            html = savedInstanceState.getString(STATE_HTML);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are saved even when null, and getString later returns null for them.
        outState.putString(STATE_TITLE, pageTitle);
        outState.putString(STATE_HTML, html);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info_page, container, false);
        webView = view.findViewById(R.id.info_page_web_view);
        // The fragment is attached during onCreateView, so getActivity gives the host here.
        webView.setWebViewClient(new MailtoWebViewClient(getActivity()));
        // A null html is turned into "" before the styling call, so that call never gets null;
        // with a null base URL the page has no origin to resolve relative links against.
        webView.loadDataWithBaseURL(null, HtmlUtil.getHtmlDefStyledCode(html != null ? html : ""),
                "text/html", "UTF-8", null);
        return view;
    }
}
