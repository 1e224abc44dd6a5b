/*
 * Keeps per-account lists in one SQLite database: favourite and recent live, movie and series
 * entries, saved playback positions, category filter ids, downloads, title/base pairs, standalone
 * links and user accounts. Most queries scope rows to the account id that session returns at call
 * time, so changing that id changes what every reader and writer sees. Writers pass icons, names,
 * urls and credentials through codec.decrypt before storing them, and readers pass the same
 * columns through codec.encrypt before building model objects. Apostrophes in titles and download
 * names are stored as %27 and restored on read. Most methods catch their own exceptions and return
 * an empty list, false, 0 or nothing.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import app.prefs.AppHelper;
import app.listeners.CallbackHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import app.model.Channel;
import app.model.DnsEntry;
import model.DownloadEntry;
import app.model.FavoriteItem;
import app.model.MovieItem;
import app.model.SeriesItem;
import app.model.UserItem;

/**
 * A single helper instance owns one writable connection, opened in the constructor and shared by
 * every query and write below.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    public final AppHelper session;
    public final CallbackHandler codec;
    /**
     * Opened once in the constructor, so every method works on this same connection until close()
     * runs.
     */
    public final SQLiteDatabase db;
    public final Context context;

    /**
     * Projection shared by the three filter tables (filter_live, filter_movie, filter_series),
     * which all have this layout.
     */
    public final String[] filterColumns = {"id", "user_id", "filter_id"};
    public final String[] liveColumns = {"id", "user_id", "name", "stream_id", "stream_icon"};
    /**
     * Used for both fav_movie and recent_movie; the order matches their CREATE TABLE statements.
     */
    public final String[] movieColumns = {"id", "user_id", "name", "stream_id", "stream_icon", "rating"};
    public final String[] seriesColumns = {"id", "user_id", "name", "series_id", "cover", "rating"};
    /**
     * Rows of the single table are not tied to a user_id, so getSingles returns them for every
     * account.
     */
    public final String[] singleColumns = {"id", "any_name", "single_url"};
    /**
     * Shared by movie_seek and epi_seek; seek and seek_full hold numbers as TEXT and are parsed
     * with Integer.parseInt when read.
     */
    public final String[] seekColumns = {"id", "user_id", "stream_id", "title", "seek", "seek_full"};
    public final String[] dnsColumns = {"id", "dns_title", "dns_base"};
    /**
     * Projection for download_movie; temp_name is the file name under the app's external temp
     * folder, which getDownloads rebuilds into a full path.
     */
    public final String[] downloadColumns = {"id", "user_id", "name", "stream_id", "stream_icon", "video_url", "container", "temp_name"};
    /**
     * Users are keyed by user_id itself rather than a separate id, and that value is what the
     * other tables store in their user_id column.
     */
    public final String[] userColumns = {"user_id", "any_name", "user_name", "user_pass", "user_url", "user_type"};

    public DatabaseHelper(Context context) {
        // Schema version 5; an installed database with a lower version goes through onUpgrade,
        // which wipes and rebuilds every table.
        super(context, "telmedor.pro" + "_db_gwtmplayer.db", null,  5);
        this.codec = new CallbackHandler(context);
        this.context = context;
        this.session = new AppHelper(context, 15);
        // Calling getWritableDatabase here opens the file right away, so onCreate or onUpgrade
        // runs during construction rather than on first query.
        this.db = this.getWritableDatabase();
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // All sixteen tables are created in one try block, so if any statement throws, the tables
        // after it are not created and the error is swallowed.
        try {
            db.execSQL("CREATE TABLE single (id INTEGER PRIMARY KEY AUTOINCREMENT, any_name TEXT,single_url TEXT)");
            db.execSQL("CREATE TABLE fav_live (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,name TEXT,stream_id TEXT,stream_icon TEXT)");
            db.execSQL("CREATE TABLE recent_live (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,name TEXT,stream_id TEXT,stream_icon TEXT)");
            db.execSQL("CREATE TABLE movie_seek (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,stream_id TEXT,title TEXT,seek TEXT,seek_full TEXT)");
            db.execSQL("CREATE TABLE fav_movie (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,name TEXT,stream_id TEXT,stream_icon TEXT,rating TEXT)");
            db.execSQL("CREATE TABLE recent_movie (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,name TEXT,stream_id TEXT,stream_icon TEXT,rating TEXT)");
            db.execSQL("CREATE TABLE fav_series (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,name TEXT,series_id TEXT,cover TEXT,rating TEXT)");
            db.execSQL("CREATE TABLE recent_series (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,name TEXT,series_id TEXT,cover TEXT,rating TEXT)");
            db.execSQL("CREATE TABLE epi_seek (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,stream_id TEXT,title TEXT,seek TEXT,seek_full TEXT)");
            db.execSQL("CREATE TABLE tbl_dns_xui (id INTEGER PRIMARY KEY AUTOINCREMENT, dns_title TEXT,dns_base TEXT)");
            db.execSQL("CREATE TABLE tbl_dns_stream (id INTEGER PRIMARY KEY AUTOINCREMENT, dns_title TEXT,dns_base TEXT)");
            // AUTOINCREMENT makes user_id strictly increasing and never reused, which insertUser
            // depends on when it reads back the highest id.
            db.execSQL("CREATE TABLE users (user_id INTEGER PRIMARY KEY AUTOINCREMENT, any_name TEXT,user_name TEXT,user_pass TEXT,user_url TEXT,user_type TEXT)");
            db.execSQL("CREATE TABLE download_movie (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,name TEXT,stream_id TEXT,stream_icon TEXT,video_url TEXT,container TEXT,temp_name TEXT)");
            db.execSQL("CREATE TABLE filter_live (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,filter_id TEXT)");
            db.execSQL("CREATE TABLE filter_movie (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,filter_id TEXT)");
            db.execSQL("CREATE TABLE filter_series (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,filter_id TEXT)");
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No data is migrated; every table is dropped, so favourites, recents, positions,
        // downloads and accounts are all lost on a version change.
        db.execSQL("DROP TABLE IF EXISTS download_movie");
        db.execSQL("DROP TABLE IF EXISTS fav_series");
        db.execSQL("DROP TABLE IF EXISTS fav_movie");
        db.execSQL("DROP TABLE IF EXISTS fav_live");
        db.execSQL("DROP TABLE IF EXISTS recent_series");
        db.execSQL("DROP TABLE IF EXISTS recent_movie");
        db.execSQL("DROP TABLE IF EXISTS recent_live");
        db.execSQL("DROP TABLE IF EXISTS tbl_dns_xui");
        db.execSQL("DROP TABLE IF EXISTS tbl_dns_stream");
        db.execSQL("DROP TABLE IF EXISTS single");
        db.execSQL("DROP TABLE IF EXISTS users");
        db.execSQL("DROP TABLE IF EXISTS movie_seek");
        db.execSQL("DROP TABLE IF EXISTS epi_seek");
        db.execSQL("DROP TABLE IF EXISTS filter_live");
        db.execSQL("DROP TABLE IF EXISTS filter_movie");
        db.execSQL("DROP TABLE IF EXISTS filter_series");
        // Recreates the empty schema after the drops, with the same statements as a fresh install.
        this.onCreate(db);
    }

    @Override
    public final synchronized void close() {
        if (db != null && db.isOpen()) {
            db.close();
            super.close();
        }
    }

    /**
     * Reports whether the current account has filterId in the given filter table. A null id gives
     * false without a query. Query errors are not caught here and reach the caller.
     */
    public final Boolean hasFilter(String tblFilterName, String filterId) {
        if (filterId == null) return false;
        // The account id is joined into the SQL text, while filterId is bound as an argument.
        String selection = "filter_id=? AND user_id=" + session.getUserId();
        String[] selectionArgs = {filterId};
        try (Cursor cursor = db.query(tblFilterName, filterColumns, selection, selectionArgs, null, null, null)) {
            return cursor.getCount() > 0;
        }
    }

    /**
     * Looks up streamId for the current account in a table with the live layout. Null ids and any
     * query error both give false.
     */
    public final boolean hasLiveStream(String tblName, String streamId) {
        if (streamId != null) {
            String selection = "user_id=" + session.getUserId() + " AND stream_id=?";
            String[] selectionArgs = {streamId};
            try {
                try (Cursor cursor = db.query(tblName, liveColumns, selection, selectionArgs, null, null, null)) {
                    return cursor.moveToFirst();
                }
            } catch (Exception ignore) {
            }
        }
        return false;
    }

    /**
     * Same check as hasLiveStream but with the movie projection; true when at least one row
     * matches.
     */
    public final boolean hasMovieStream(String tblName, String streamId) {
        try {
            if (streamId != null) {
                try (Cursor cursor = db.query(tblName, movieColumns, "user_id=" + session.getUserId() + " AND stream_id=?", new String[]{streamId}, null, null, null)) {
                    return cursor.getCount() > 0;
                }
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * Checks for a saved position for this account, stream and title. Callers pass the raw title,
     * because the %27 encoding is applied here.
     */
    public final boolean hasSeek(String tblName, String streamId, String title) {
        if (streamId != null && title != null) {
            // Titles are stored with apostrophes encoded as %27
            String formattedTitle = title.replace("'", "%27");
            // Here all three values, the account id included, are bound as arguments. For example,
            // the title Ocean's is looked up as Ocean%27s.
            String[] selectionArgs = {session.getUserId(), streamId, formattedTitle};
            try {
                try (Cursor cursor = db.query(tblName, seekColumns, "user_id=? AND stream_id=? AND title=?", selectionArgs, null, null, null)) {
                    return cursor.moveToFirst();
                }
            } catch (Exception ignore) {
            }
        }
        return false;
    }

    /**
     * Checks the series layout by series_id, since series tables have no stream_id column.
     */
    public final boolean hasSeriesStream(String tblName, String streamId) {
        try {
            if (streamId != null) {
                try (Cursor cursor = db.query(tblName, seriesColumns, "user_id=" + session.getUserId() + " AND series_id=?", new String[]{streamId}, null, null, null)) {
                    return cursor.getCount() > 0;
                }
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * Builds up to ten movies whose saved position is above 0 for the current account, newest
     * first. Because saveSeek deletes and reinserts, the most recently saved position has the
     * highest id and comes first.
     */
    public final ArrayList getRecentSeeks() {
        ArrayList<MovieItem> items = new ArrayList<>();
        try {
            String query = "SELECT DISTINCT stream_id, title FROM movie_seek WHERE user_id=? AND seek>0 ORDER BY id DESC LIMIT 10";
            try (Cursor cursor = db.rawQuery(query, new String[]{session.getUserId()})) {
                if (cursor.moveToFirst()) {
                    do {
                        String streamId = cursor.getString(cursor.getColumnIndex("stream_id"));
                        String title = cursor.getString(cursor.getColumnIndex("title"));
                        if (streamId != null && title != null) {
                            // Only the title and stream id are known here, so icon, rating and the
                            // last field are empty strings. %27 is turned back into an apostrophe
                            // for display.
                            items.add(new MovieItem(title.replace("%27", "'"), streamId, "", "", ""));
                        }
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ignore) {
        }
        return items;
    }

    /**
     * Joins the current account's filter ids, newest first, into one comma-separated string, for
     * example 7,3,1. No rows give an empty string. Query errors are not caught.
     */
    public final String getFilterIds(String tblName) {
        StringBuilder filterIds = new StringBuilder();
        String selection = "user_id=" + session.getUserId();
        try (Cursor cursor = db.query(tblName, filterColumns, selection, null, null, null, "id DESC", null)) {
            if (cursor.moveToFirst()) {
                do {
                    // The comma goes in before every id except the first, so the result has no
                    // leading or trailing separator.
                    if (filterIds.length() > 0) filterIds.append(",");
                    filterIds.append(cursor.getString(cursor.getColumnIndex("filter_id")));
                } while (cursor.moveToNext());
            }
        }
        return filterIds.toString();
    }

    /**
     * Reads every row of a live-layout table for the current account into Channel objects sorted
     * by id. Any exception stops reading and returns the channels collected so far.
     */
    public final ArrayList getLiveStreams(String tblName, boolean order) {
        ArrayList<Channel> channels = new ArrayList<>();
        try {
            String orderBy = "id" + (order ? " ASC" : "");
            try (Cursor cursor = db.query(tblName, liveColumns, "user_id=" + session.getUserId(), null, null, null, orderBy)) {
                if (cursor.moveToFirst()) {
                    do {
                        // The stored icon goes through codec.encrypt, the counterpart of the
                        // codec.decrypt used when addRecentLive stores it.
                        String icon = codec.encrypt(cursor.getString(cursor.getColumnIndex("stream_icon")));
                        String name = cursor.getString(cursor.getColumnIndex("name"));
                        String streamId = cursor.getString(cursor.getColumnIndex("stream_id"));
                        channels.add(new Channel(name, streamId, icon, ""));
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ignore) {
        }
        return channels;
    }

    /**
     * Like getLiveStreams but for movie-layout tables, and it also carries the rating. The icon
     * goes through codec.encrypt.
     */
    public final ArrayList getMovieStreams(String tblName, boolean order) {
        ArrayList<MovieItem> channels = new ArrayList<>();
        try {
            String orderBy = "id" + (order ? " ASC" : "");
            try (Cursor cursor = db.query(tblName, movieColumns, "user_id=" + session.getUserId(), null, null, null, orderBy)) {
                if (cursor.moveToFirst()) {
                    do {
                        String icon = codec.encrypt(cursor.getString(cursor.getColumnIndex("stream_icon")));
                        String name = cursor.getString(cursor.getColumnIndex("name"));
                        String streamId = cursor.getString(cursor.getColumnIndex("stream_id"));
                        String rating = cursor.getString(cursor.getColumnIndex("rating"));
                        channels.add(new MovieItem(name, streamId, icon, rating, ""));
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ignore) {
        }
        return channels;
    }

    /**
     * Returns the saved position as an int for this account, stream and title. It returns 0 when
     * an id or title is null, no row matches, the value is null or empty, the query throws, or the
     * text is not a whole number. For example, 1234 gives 1234 and 12.5 gives 0.
     */
    public final int getSeekTime(String tblName, String streamId, String title) {
        String seek = "0";
        if (streamId != null && title != null) {
            String formattedTitle = title.replace("'", "%27");
            String[] selectionArgs = {session.getUserId(), streamId, formattedTitle};
            try {
                try (Cursor cursor = db.query(tblName, seekColumns, "user_id=? AND stream_id=? AND title=?", selectionArgs, null, null, null)) {
                    if (cursor.moveToFirst()) {
                        int seekIndex = cursor.getColumnIndex("seek");
                        if (seekIndex != -1) {
                            seek = cursor.getString(seekIndex);
                            // An empty or null column is treated as 0 so that parseInt below does
                            // not fail on it.
                            if (seek == null || seek.isEmpty()) seek = "0";
                        }
                    }
                }
            } catch (Exception ignore) {
                return 0;
            }
        }
        try {
            return Integer.parseInt(seek);
        } catch (NumberFormatException ignore) {
            return 0;
        }
    }

    /**
     * Same lookup as getSeekTime but reads seek_full, with the same fallbacks to 0.
     */
    public final int getSeekFullTime(String tblName, String streamId, String title) {
        String seekFull = "0";
        if (streamId != null && title != null) {
            String formattedTitle = title.replace("'", "%27");
            String[] selectionArgs = {session.getUserId(), streamId, formattedTitle};
            try {
                try (Cursor cursor = db.query(tblName, seekColumns, "user_id=? AND stream_id=? AND title=?", selectionArgs, null, null, null)) {
                    if (cursor.moveToFirst()) {
                        int seekFullIndex = cursor.getColumnIndex("seek_full");
                        if (seekFullIndex != -1) {
                            seekFull = cursor.getString(seekFullIndex);
                            if (seekFull == null || seekFull.isEmpty()) seekFull = "0";
                        }
                    }
                }
            } catch (Exception ignore) {
                return 0;
            }
        }
        try {
            return Integer.parseInt(seekFull);
        } catch (NumberFormatException ignore) {
            return 0;
        }
    }

    /**
     * Reads series-layout rows for the current account. The id comes from series_id and the image
     * from cover, which goes through codec.encrypt.
     */
    public final ArrayList getSeriesStreams(String tblName, boolean order) {
        ArrayList<SeriesItem> channels = new ArrayList<>();
        try {
            String orderBy = "id" + (order ? " ASC" : "");
            try (Cursor cursor = db.query(tblName, seriesColumns, "user_id=" + session.getUserId(), null, null, null, orderBy)) {
                if (cursor.moveToFirst()) {
                    do {
                        String cover = codec.encrypt(cursor.getString(cursor.getColumnIndex("cover")));
                        String name = cursor.getString(cursor.getColumnIndex("name"));
                        String streamId = cursor.getString(cursor.getColumnIndex("series_id"));
                        String rating = cursor.getString(cursor.getColumnIndex("rating"));
                        channels.add(new SeriesItem(name, streamId, cover, rating));
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ignore) {
        }
        return channels;
    }

    /**
     * Reads every title/base pair from the given table in insertion order. These tables have no
     * user_id, so the result does not depend on the current account. Both columns go through
     * codec.encrypt.
     */
    public final ArrayList getDnsEntries(String tblName) {
        CallbackHandler codecs = codec;
        ArrayList<DnsEntry> entries = new ArrayList<>();
        try {
            try (Cursor cursor = db.query(tblName, dnsColumns, null, null, null, null, "id ASC")) {
                if (cursor.moveToFirst()) {
                    do {
                        String title = codecs.encrypt(cursor.getString(cursor.getColumnIndex("dns_title")));
                        String baseUrl = codecs.encrypt(cursor.getString(cursor.getColumnIndex("dns_base")));
                        entries.add(new DnsEntry(title, baseUrl));
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ignore) {
        }
        return entries;
    }

    /**
     * Lists every row of download_movie for all accounts, since no selection is given. An empty
     * order string means no ORDER BY, so the order is whatever SQLite returns. Any exception, such
     * as a null name or missing external storage, ends the loop and returns the entries read so
     * far.
     */
    public final ArrayList getDownloads() {
        ArrayList<DownloadEntry> items = new ArrayList<>();
        try {
            try (Cursor cursor = db.query("download_movie", downloadColumns, null, null, null, null, "")) {
                if (cursor.moveToFirst()) {
                    do {
                        String streamId = cursor.getString(cursor.getColumnIndex("stream_id"));
                        String name = cursor.getString(cursor.getColumnIndex("name")).replace("%27", "'");
                        // The decoded icon value is treated as a local file path and turned into a
                        // file: Uri string.
                        String iconUrl = Uri.fromFile(new File(codec.encrypt(cursor.getString(cursor.getColumnIndex("stream_icon"))))).toString();
                        String container = cursor.getString(cursor.getColumnIndex("container"));
                        String tempName = cursor.getString(cursor.getColumnIndex("temp_name"));
                        // Rebuilds the file location from temp_name. For example, temp_name
                        // abc.mp4 becomes the app's external files folder followed by
                        // /temp/abc.mp4. requireNonNull throws when that folder is unavailable.
                        String path = Objects.requireNonNull(context.getExternalFilesDir("")).getAbsolutePath() + File.separator + "temp/" + tempName;
                        DownloadEntry item = new DownloadEntry(name, streamId, iconUrl, path, container);
                        // tempName is assigned after construction because the constructor takes
                        // only the full path.
                        item.tempName = tempName;
                        items.add(item);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ignore) {
        }
        return items;
    }

    /**
     * Returns every saved link across all accounts, oldest first. The row id is passed as a string
     * so the caller can refer to a row.
     */
    public final ArrayList getSingles() {
        CallbackHandler codecs = codec;
        ArrayList<FavoriteItem> items = new ArrayList<>();
        try {
            try (Cursor cursor = db.query("single", singleColumns, null, null, null, null, "id ASC")) {
                if (cursor.moveToFirst()) {
                    do {
                        String index = cursor.getString(cursor.getColumnIndex("id"));
                        String name = codecs.encrypt(cursor.getString(cursor.getColumnIndex("any_name")));
                        String url = codecs.encrypt(cursor.getString(cursor.getColumnIndex("single_url")));
                        items.add(new FavoriteItem(index, name, url));
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ignore) {
        }
        return items;
    }

    /**
     * Loads all stored accounts in id order. Name, login, password and url go through
     * codec.encrypt, while user_id and user_type are returned as stored.
     */
    public final ArrayList getUsers() {
        CallbackHandler codecs = codec;
        ArrayList<UserItem> items = new ArrayList<>();
        try {
            try (Cursor cursor = db.query("users", userColumns, null, null, null, null, "user_id ASC")) {
                if (cursor.moveToFirst()) {
                    do {
                        String userId = cursor.getString(cursor.getColumnIndex("user_id"));
                        String anyName = codecs.encrypt(cursor.getString(cursor.getColumnIndex("any_name")));
                        String userName = codecs.encrypt(cursor.getString(cursor.getColumnIndex("user_name")));
                        String password = codecs.encrypt(cursor.getString(cursor.getColumnIndex("user_pass")));
                        String url = codecs.encrypt(cursor.getString(cursor.getColumnIndex("user_url")));
                        String type = cursor.getString(cursor.getColumnIndex("user_type"));
                        items.add(new UserItem(userId, anyName, userName, password, url, type));
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ignore) {
        }
        return items;
    }

    /**
     * Deletes the current account's favourite for this series. The existence check is done first,
     * and any failure is ignored.
     */
    public final void removeFavSeries(String seriesId) {
        try {
            if (seriesId != null && (hasSeriesStream("fav_series", seriesId))) {
                db.delete("fav_series", "user_id=" + session.getUserId() + " AND series_id=?", new String[]{seriesId});
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Deletes the current account's row for filterId. hasFilter can throw, but that error is
     * caught here.
     */
    public final void removeFilter(String tblFilterName, String filterId) {
        try {
            if (filterId != null) {
                if (hasFilter(tblFilterName, filterId)) {
                    db.delete(tblFilterName, "filter_id=? AND user_id=" + session.getUserId(), new String[]{filterId});
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Clears an account's rows from nine tables, including its users row. Filter tables and
     * download_movie are not touched. There is no transaction, so if one delete throws, the
     * deletes before it stay done and the rest are skipped. userId is joined into the SQL text.
     */
    public final void deleteUserData(String userId) {
        if (userId == null) return;
        try {
            db.delete("recent_live", "user_id=" + userId, null);
            db.delete("fav_live", "user_id=" + userId, null);
            db.delete("recent_movie", "user_id=" + userId, null);
            db.delete("fav_movie", "user_id=" + userId, null);
            db.delete("recent_series", "user_id=" + userId, null);
            db.delete("fav_series", "user_id=" + userId, null);
            db.delete("epi_seek", "user_id=" + userId, null);
            db.delete("movie_seek", "user_id=" + userId, null);
            db.delete("users", "user_id=" + userId, null);
        } catch (Exception ignore) {
        }
    }

    /**
     * Deletes the saved position for this account, stream and title. The raw title goes to
     * hasSeek, and the %27 form is used for the delete.
     */
    public final void removeSeek(String tblName, String streamId, String title) {
        try {
            if (streamId != null && title != null && (hasSeek(tblName, streamId, title))) {
                String formattedTitle = title.replace("'", "%27");
                String[] selectionArgs = {session.getUserId(), streamId, formattedTitle};
                db.delete(tblName, "user_id=? AND stream_id=? AND title=?", selectionArgs);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Stores one download row for the current account. The name is %27-encoded, and the icon and
     * url go through codec.decrypt. A null item is ignored, and insert failures are swallowed.
     */
    public final void saveDownload(DownloadEntry item) {
        CallbackHandler codecs = codec;
        if (item != null) {
            try {
                String name = item.name.replace("'", "%27");
                String streamIcon = codecs.decrypt(item.icon);
                String videoUrl = codecs.decrypt(item.url);
                ContentValues values = new ContentValues();
                values.put("user_id", session.getUserId());
                values.put("stream_id", item.streamId);
                values.put("name", name);
                values.put("stream_icon", streamIcon);
                values.put("video_url", videoUrl);
                values.put("container", item.container);
                values.put("temp_name", item.tempName);
                db.insert("download_movie", null, values);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Adds a filter id for the current account with no duplicate check, so callers use hasFilter
     * to avoid repeats. A null id inserts nothing.
     */
    public final void addFilter(String tblFilterName, String filterId) {
        if (filterId != null) {
            ContentValues values = new ContentValues();
            values.put("filter_id", filterId);
            values.put("user_id", session.getUserId());
            db.insert(tblFilterName, null, values);
        }
    }

    /**
     * Adds a channel to a live-layout table. Only recent_live gets trimming and de-duplication;
     * for any other table the row is inserted with no duplicate check.
     */
    public final void addRecentLive(String tblRecentName, Channel live, int limit) {
        try {
            boolean recentTable = "recent_live".equals(tblRecentName);
            SQLiteDatabase database = db;
            AppHelper prefs = session;
            if (recentTable) {
                // Drop the oldest entry once the list exceeds the limit
                try (Cursor cursor = db.query("recent_live", liveColumns, "user_id=" + prefs.getUserId(), null, null, null, null)) {
                    // The first row of a cursor with no ORDER BY is removed once the count passes
                    // the limit. With limit 20 and 21 rows, one row is deleted and the insert
                    // below brings the count back to 21.
                    if (cursor.getCount() > limit) {
                        cursor.moveToFirst();
                        database.delete("recent_live", "id=?", new String[]{cursor.getString(cursor.getColumnIndex("id"))});
                    }
                }
                // Removing an existing row for this stream means the insert below re-adds it with
                // a new, higher id, so a replayed channel moves to the latest position instead of
                // appearing twice.
                if (hasLiveStream("recent_live", live.streamId)) {
                    database.delete("recent_live", "user_id=" + prefs.getUserId() + " AND stream_id=?", new String[]{live.streamId});
                }
            }
            // Spaces in the icon become %20 before codec.decrypt. A null icon throws here and
            // nothing is inserted.
            String streamIcon = codec.decrypt(live.icon.replace(" ", "%20"));
            ContentValues values = new ContentValues();
            values.put("user_id", prefs.getUserId());
            values.put("name", live.name);
            values.put("stream_id", live.streamId);
            values.put("stream_icon", streamIcon);
            database.insert(tblRecentName, null, values);
        } catch (Exception ignore) {
        }
    }

    /**
     * Movie version of addRecentLive: recent_movie is trimmed past the limit and de-duplicated by
     * stream_id for the current account, and other tables get a plain insert.
     */
    public final void addRecentMovie(String tblRecentName, MovieItem item, int limit) {
        String streamId = item.streamId;
        try {
            boolean recentTable = "recent_movie".equals(tblRecentName);
            SQLiteDatabase database = db;
            AppHelper prefs = session;
            if (recentTable) {
                // Same trimming rule as for recent_live: when the count exceeds limit, one row is
                // removed, the first one the unordered cursor returns.
                try (Cursor cursor = db.query("recent_movie", movieColumns, "user_id=" + prefs.getUserId(), null, null, null, null)) {
                    if (cursor.getCount() > limit) {
                        cursor.moveToFirst();
                        database.delete("recent_movie", "id=?", new String[]{cursor.getString(cursor.getColumnIndex("id"))});
                    }
                }
                if (hasMovieStream("recent_movie", streamId)) {
                    database.delete("recent_movie", "user_id=" + prefs.getUserId() + " AND stream_id=?", new String[]{streamId});
                }
            }
            // A null item.icon throws here and the whole add is skipped. A null item throws
            // earlier, outside the try.
            String streamIcon = codec.decrypt(item.icon.replace(" ", "%20"));
            ContentValues values = new ContentValues();
            values.put("user_id", prefs.getUserId());
            values.put("name", item.name);
            values.put("stream_id", streamId);
            values.put("stream_icon", streamIcon);
            values.put("rating", item.rating);
            database.insert(tblRecentName, null, values);
        } catch (Exception ignore) {
        }
    }

    /**
     * Replaces any saved position for this account, stream and title with the new seek and
     * seek_full values, so each triple keeps one row. Null stream id or title does nothing.
     */
    public final void saveSeek(String tblName, String seek, String seekFull, String streamId, String title) {
        if (streamId != null && title != null) {
            String formattedTitle = title.replace("'", "%27");
            String[] selectionArgs = {session.getUserId(), streamId, formattedTitle};
            try {
                // hasSeek applies the %27 encoding itself, so it gets the raw title, while the
                // delete and insert use formattedTitle.
                boolean hasSeek = hasSeek(tblName, streamId, title);
                SQLiteDatabase database = db;
                if (hasSeek) {
                    // Delete then insert, rather than update, gives the row a new highest id,
                    // which getRecentSeeks uses for newest-first order.
                    database.delete(tblName, "user_id=? AND stream_id=? AND title=?", selectionArgs);
                }
                ContentValues values = new ContentValues();
                values.put("user_id", session.getUserId());
                values.put("stream_id", streamId);
                values.put("title", formattedTitle);
                values.put("seek", seek);
                values.put("seek_full", seekFull);
                database.insert(tblName, null, values);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Series version of addRecentLive, keyed by series_id: recent_series is trimmed past the limit
     * and de-duplicated, and other tables get a plain insert.
     */
    public final void addRecentSeries(String tblRecentName, SeriesItem item, int limit) {
        String streamId = item.seriesId;
        try {
            boolean recentTable = "recent_series".equals(tblRecentName);
            AppHelper prefs = session;
            SQLiteDatabase database = db;
            if (recentTable) {
                try (Cursor cursor = db.query("recent_series", seriesColumns, "user_id=" + prefs.getUserId(), null, null, null, null)) {
                    if (cursor.getCount() > limit) {
                        cursor.moveToFirst();
                        database.delete("recent_series", "id=?", new String[]{cursor.getString(cursor.getColumnIndex("id"))});
                    }
                }
                // The existence check is scoped to the current account, but this delete matches
                // series_id alone, so matching rows of every account are removed.
                if (hasSeriesStream("recent_series", streamId)) {
                    database.delete("recent_series", "series_id=?", new String[]{streamId});
                }
            }
            // Spaces in the cover become %20 before codec.decrypt, the same as for live and movie
            // icons.
            String cover = codec.decrypt(item.cover.replace(" ", "%20"));
            ContentValues values = new ContentValues();
            values.put("user_id", prefs.getUserId());
            values.put("name", item.name);
            values.put("series_id", streamId);
            values.put("cover", cover);
            values.put("rating", item.rating );
            database.insert(tblRecentName, null, values);
        } catch (Exception ignore) {
        }
    }

    /**
     * Stores an account and returns its user_id as a string. The name, login, password and url go
     * through codec.decrypt, and spaces in the url become %20 first.
     */
    public final String insertUser(UserItem user) {
        CallbackHandler codecs = codec;
        try {
            String name = codecs.decrypt(user.name);
            String userName = codecs.decrypt(user.username);
            String password = codecs.decrypt(user.password);
            String url = codecs.decrypt(user.url.replace(" ", "%20"));
            ContentValues values = new ContentValues();
            values.put("any_name", name);
            values.put("user_name", userName);
            values.put("user_pass", password);
            values.put("user_url", url);
            values.put("user_type", user.type);
            // The insert result is not used. The id is read back in a separate query below, so if
            // the insert fails, that query still runs.
            db.insert("users", null, values);
        } catch (Exception ignore) {
        }

        // Return the id of the most recently inserted user
        try {
            // Because user_id only increases, the highest id after a successful insert is the new
            // account's. If the insert failed, this returns the previous highest id instead.
            try (Cursor cursor = db.query("users", new String[]{"user_id"}, null, null, null, null, "user_id DESC", "1")) {
                if (cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndex("user_id"));
                }
            }
        } catch (Exception ignore) {
        }
        // Returned when the users table is empty or the read-back query throws.
        return "0";
    }
}
