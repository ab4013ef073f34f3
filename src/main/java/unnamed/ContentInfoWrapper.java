/*
 * Describes a content payload through its description, content and link URIs, plus permission
 * release.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfoWrapper {
    Object getContentInfo();

    ClipDescription getDescription();

    Uri getLinkUri();

    Uri getContentUri();

    void releasePermission();
}
