// Stand-in for Glide's local URI fetcher factory (UriLoader.LocalUriFetcherFactory).
package loader;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

public interface UriFetcherFactory {

    DataFetcher createUriFetcher(Uri uri);
}
