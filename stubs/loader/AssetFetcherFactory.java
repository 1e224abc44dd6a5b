// Stand-in for Glide's asset fetcher factory (AssetUriLoader.AssetFetcherFactory).
package loader;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.DataFetcher;

public interface AssetFetcherFactory {

    DataFetcher createAssetFetcher(AssetManager assetManager, String path);
}
