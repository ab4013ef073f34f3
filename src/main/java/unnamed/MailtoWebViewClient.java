/*
 * Intercepts every navigation in both shouldOverrideUrlLoading overloads and routes it through
 * handleUrl, returning true so the WebView never loads a link on its own. mailto links become an
 * ACTION_SENDTO email intent, URLs containing "http" open in an external app with ACTION_VIEW, and
 * anything else loads in the same view. Finished pages scroll back to the top.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alrolio.endocrino.R;
import com.alrolio.endocrino.utils.AppUtil;
import com.alrolio.endocrino.utils.TextUtil;

import org.apache.commons.lang3.StringUtils;

public final class MailtoWebViewClient extends WebViewClient {
    public final Activity activity;

    public MailtoWebViewClient(Activity activity) {
        this.activity = activity;
    }

    public final void handleUrl(WebView view, String url) {
        if (url.startsWith("mailto:")) {
            MailTo mailTo = MailTo.parse(url);
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setType("message/rfc822");
            // Only the recipient goes into the data URI; subject, body and cc are added as extras
            // below.
            emailIntent.setData(Uri.parse("mailto:" + mailTo.getTo()));

            String subject = mailTo.getSubject();
            String body = mailTo.getBody();

            // For one specific recipient address the subject is replaced by a fixed prefix plus
            // the app name, and technical info is appended to the body after a separator line.
            if (StringUtils.equals(mailTo.getTo(), "mobile@medref.example")) {
                subject = "Сообщение от пользователя " + this.activity.getString(R.string.app_name);
                String techInfo = AppUtil.getExtTechInfo(this.activity);

                if (!TextUtils.isEmpty(techInfo))
                    body = TextUtil.getEmpty(body) + "\n\n---\n" + techInfo;
            }

            // Extras are added only when non-empty, so blank fields from the link are left out.
            if (!TextUtils.isEmpty(body))
                emailIntent.putExtra(Intent.EXTRA_TEXT, body);

            if (!TextUtils.isEmpty(subject))
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

            if (!TextUtils.isEmpty(mailTo.getCc()))
                emailIntent.putExtra(Intent.EXTRA_CC, mailTo.getCc());

            // startActivity is skipped when no installed app can handle the intent, which avoids
            // ActivityNotFoundException.
            if (emailIntent.resolveActivity(this.activity.getPackageManager()) != null)
                this.activity.startActivity(emailIntent);

            // The page is reloaded after a mailto link is handled.
            view.reload();
        } else if (url.indexOf("http") > -1) {
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (viewIntent.resolveActivity(activity.getPackageManager()) != null)
                activity.startActivity(viewIntent);
        } else {
            view.loadUrl(url);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        view.scrollTo(0, 0);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        handleUrl(view, url);
        return true;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        handleUrl(view, request.getUrl().toString());
        return true;
    }
}
