package model;

import java.io.Serializable;

/**
 * A downloaded movie (download_movie table): name, stream id, poster URL, file path and container.
 * path is where the file is (set again once the file is found); url is the address it is
 * downloaded from; tempName is the file name used while the download runs.
 */
public final class DownloadEntry implements Serializable {
    public final String name;
    public final String streamId;
    public final String icon;
    public String path;
    public final String container;
    public String tempName;
    public String url;

    public DownloadEntry(String name, String streamId, String icon, String path, String container) {
        this.name = name;
        this.streamId = streamId;
        this.icon = icon;
        this.path = path;
        this.container = container;
    }
}
