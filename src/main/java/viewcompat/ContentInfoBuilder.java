package viewcompat;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/** The builder role of a ContentInfoCompat (androidx ContentInfoCompat.BuilderCompat). */
public interface ContentInfoBuilder {
    void setExtras(Bundle extras);

    void setLinkUri(Uri uri);

    void setFlags(int flags);

    ContentInfoCompat build();
}
