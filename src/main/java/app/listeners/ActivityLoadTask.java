/*
 * Loads list data for one of several screens and then binds it to that screen's views, with an
 * integer type choosing the screen: 0 catch-up archive, 1 catch-up EPG days, 2 catch-up live, 3
 * live categories, 4 downloads, 5 filter categories, 6 local videos, 7 cache clearing, 8 single
 * streams, and anything else the users list. onPreRun shows the screen's progress dialog, and
 * doInBackground fills lists kept as public fields on the activity. onPostExecute reads those same
 * lists to build adapters, so it relies on running after doInBackground has finished. Every branch
 * casts the stored activity to the class its type expects.
 */
package app.listeners;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import app.adapter.ItemListAdapter;
import app.adapter.MultiTypeAdapter;
import app.adapter.PosterListAdapter;
import app.adapter.RowAdapter;
import app.adapter.SearchAdapter;
import base.BaseActivity;
import app.files.FileUtils;
import app.handlers.ActivityHandler;
import app.network.NetworkUtils;
import app.model.ArchiveEpgEntry;
import app.model.DateFilterKey;
import model.DownloadEntry;
import app.model.LocalVideo;
import app.utils.AsyncTaskExecutor;
import views.AccessibilityUtils;
import telmedor.pro.R;
import telmedor.pro.activity.CatchUpActivity;
import telmedor.pro.activity.CatchUpEpgActivity;
import telmedor.pro.activity.CatchUpLiveActivity;
import telmedor.pro.activity.CategoriesActivity;
import telmedor.pro.activity.DownloadActivity;
import telmedor.pro.activity.FilterCategoriesActivity;
import telmedor.pro.activity.LocalStorageActivity;
import telmedor.pro.activity.SettingClearDataActivity;
import telmedor.pro.activity.SingleStreamActivity;
import telmedor.pro.activity.UsersListActivity;

/**
 * The type and the activity must be paired so that each cast succeeds. In doInBackground the casts
 * for types 0 to 7 sit outside the try, so a mismatch there throws ClassCastException instead of
 * returning "0". Types 8 and above cast inside the try and return "0".
 */
public final class ActivityLoadTask extends AsyncTaskExecutor {
    /**
     * Screen selector read by all three callbacks; values outside 0 to 8 fall through to the
     * users-list branch.
     */
    public final int type;
    public final BaseActivity activity;

    public ActivityLoadTask(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * Returns "1" when a branch completes and "0" when it throws. Entries are added as they are
     * produced, so in the EPG and download branches anything added before an exception stays in
     * the list.
     */
    @Override
    public final String doInBackground() {

        switch (type) {

            case 0:

                CatchUpActivity catchUpActivity = (CatchUpActivity) activity;

                try {

                    // Clearing first keeps a rerun from duplicating entries. isReversed then
                    // decides whether the freshly loaded order is flipped, so A, B, C becomes C,
                    // B, A.
                    if (!catchUpActivity.items.isEmpty())
                        catchUpActivity.items.clear();

                    catchUpActivity.items.addAll(catchUpActivity.helper.loadArchive());

                    if (!catchUpActivity.items.isEmpty()) {
                        if (catchUpActivity.helper.isReversed())
                            Collections.reverse(catchUpActivity.items);
                    }

                    return "1";

                } catch (Exception e) {
                    return "0";
                }

            case 1:

                CatchUpEpgActivity catchUpEpgActivity = (CatchUpEpgActivity) activity;

                try {

                    // The "MMM dd" text is the grouping key and the "yyyy-MM-dd" text travels with
                    // it in each DateFilterKey. Because the key carries no year, the same month
                    // and day in two different years collapse into one entry.
                    DateFormat displayDateFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());
                    DateFormat apiDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    // c records the day labels already emitted, so dayItems gets one DateFilterKey
                    // per distinct day, in order of first appearance. For example, two entries on
                    // one day and one entry on the next give two keys.
                    Set<String> c = new HashSet<>();

                    for (int i = 0; i < catchUpEpgActivity.epgEntries.size(); i++) {

                        ArchiveEpgEntry entry = catchUpEpgActivity.epgEntries.get(i);
                        // If the parser throws, the branch ends with "0" and keeps the keys added
                        // so far; a null date is simply skipped.
                        Date date = catchUpEpgActivity.dateParser.parse(entry.start);

                        if (date != null) {
                            String displayDate = displayDateFormat.format(date);
                            String apiDate = apiDateFormat.format(date);

                            if (!c.contains(displayDate)) {
                                c.add(displayDate);
                                // dayItems is only appended to and is never cleared anywhere in
                                // this class.
                                catchUpEpgActivity.dayItems.add(new DateFilterKey(displayDate, apiDate));
                            }
                        }
                    }

                    return "1";
                } catch (Exception e) {
                    return "0";
                }

            case 2:

                CatchUpLiveActivity catchUpLiveActivity = (CatchUpLiveActivity) activity;

                try {

                    // Same clear, load and optional reverse sequence as type 0, but the archive is
                    // loaded for the activity's categoryId.
                    if (!catchUpLiveActivity.items.isEmpty())
                        catchUpLiveActivity.items.clear();

                    catchUpLiveActivity.items.addAll(catchUpLiveActivity.adapter.loadLiveArchive(catchUpLiveActivity.categoryId));

                    if (!catchUpLiveActivity.items.isEmpty()) {
                        if (catchUpLiveActivity.adapter.isReversed())
                            Collections.reverse(catchUpLiveActivity.items);
                    }

                    return "1";

                } catch (Exception e) {
                    return "0";
                }

            case 3:

                CategoriesActivity categoriesActivity = (CategoriesActivity) activity;

                try {

                    // Unlike types 0 and 2, items is not cleared first, so running this branch
                    // twice on one activity appends the categories again.
                    categoriesActivity.items.addAll(categoriesActivity.clickListener.loadCategories("json_live_cat", ""));

                    if (!categoriesActivity.items.isEmpty()) {
                        if (categoriesActivity.clickListener.isReversed())
                            Collections.reverse(categoriesActivity.items);
                    }

                    return "1";

                } catch (Exception e) {
                    return "0";
                }

            case 4:

                DownloadActivity downloadActivity = (DownloadActivity) activity;

                try {

                    //call get my downloads
                    ArrayList<DownloadEntry> downloads = downloadActivity.downloadManager.getDownloads();
                    // Files are looked for in a temp folder under the app's external files
                    // directory. requireNonNull turns unavailable external storage into a
                    // NullPointerException, which the catch reports as "0".
                    File externalFilesDir = downloadActivity.getExternalFilesDir("");
                    Objects.requireNonNull(externalFilesDir);
                    String destination = externalFilesDir.getAbsolutePath() + File.separator + "temp";
                    // listFiles returns null when the folder is missing or unreadable; matching is
                    // then skipped and the branch still returns "1" with an empty list.
                    File[] downloadFiles = new File(destination).listFiles();

                    //match downloading file with the files on disk
                    if (downloadFiles != null) {

                        for (File f : downloadFiles) {

                            // Each file is matched to the first download whose tempName occurs
                            // anywhere in the file name, and break stops there, so a file adds at
                            // most one entry. Files that match nothing are left out, and downloads
                            // with no file never appear. A download whose tempName appears in two
                            // file names is added twice as the same object, with path left at the
                            // second file's path.
                            for (int i = 0; i < downloads.size(); i++) {

                                String path = f.getAbsolutePath();
                                String fileNameToMatch = new File(path).getName();

                                if (fileNameToMatch.contains(downloads.get(i).tempName)) {
                                    DownloadEntry downloadEntry = downloads.get(i);
                                    downloadEntry.path = f.getAbsolutePath();
                                    downloadActivity.downloads.add(downloadEntry);
                                    break;
                                }
                            }
                        }
                    }

                    return "1";

                } catch (Exception e) {
                    return "0";
                }

            case 5:

                FilterCategoriesActivity filterCategoriesActivity = (FilterCategoriesActivity) activity;

                try {

                    // The category string picks the matching category and filter keys. "movie" and
                    // "series" get their own keys, while "live" and any other value use the live
                    // keys. A null category makes the string switch throw, giving "0".
                    switch (filterCategoriesActivity.category) {

                        case "live":
                            filterCategoriesActivity.categories.addAll(filterCategoriesActivity.helper.parseCategories("json_live_cat", ""));
                            filterCategoriesActivity.filterValue = filterCategoriesActivity.filterHelper.getFilterIds("filter_live");
                            break;

                        case "movie":
                            filterCategoriesActivity.categories.addAll(filterCategoriesActivity.helper.parseCategories("json_movie_cat", ""));
                            filterCategoriesActivity.filterValue = filterCategoriesActivity.filterHelper.getFilterIds("filter_movie");
                            break;

                        case "series":
                            filterCategoriesActivity.categories.addAll(filterCategoriesActivity.helper.parseCategories("json_series_cat", ""));
                            filterCategoriesActivity.filterValue = filterCategoriesActivity.filterHelper.getFilterIds("filter_series");
                            break;

                        default:
                            filterCategoriesActivity.categories.addAll(filterCategoriesActivity.helper.parseCategories("json_live_cat", ""));
                            filterCategoriesActivity.filterValue = filterCategoriesActivity.filterHelper.getFilterIds("filter_live");
                            break;
                    }

                    return "1";

                } catch (Exception e) {
                    return "0";
                }

            case 6:

                LocalStorageActivity localStorageActivity = (LocalStorageActivity) activity;

                try {

                    // Queries the shared video store for rows whose MIME type is MP4 or AVI,
                    // reading the title and file path of each. The null sort order leaves the row
                    // order to the provider.
                    Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATA};
                    String selection = MediaStore.Video.Media.MIME_TYPE + "=? OR " + MediaStore.Video.Media.MIME_TYPE + "=?";
                    String[] selectionArgs = new String[]{"video/mp4", "video/x-msvideo"};
                    Cursor query = localStorageActivity.getContentResolver().query(videoUri, projection, selection, selectionArgs, null);

                    // A null cursor is treated as no videos, and the branch still returns "1".
                    if (query != null) {
                        while (query.moveToNext()) {
                            String videoName = query.getString(query.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                            String data = query.getString(query.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                            LocalVideo mediaEntry = new LocalVideo();
                            mediaEntry.name = videoName;
                            mediaEntry.path = data;
                            localStorageActivity.items.add(mediaEntry);
                        }
                        query.close();
                    }

                    return "1";

                } catch (Exception e) {
                    return "0";
                }

            case 7:

                SettingClearDataActivity settingClearDataActivity = (SettingClearDataActivity) activity;

                try {

                    // Clear the app cache and external cache dir
                    File cacheDirectory = settingClearDataActivity.getCacheDir();

                    // Each delete sits in its own try with an empty catch, so a failure on the
                    // internal cache does not stop the external cache from being cleared. The
                    // branch returns "1" even when some files remain.
                    if (cacheDirectory != null) {

                        try {
                            if (cacheDirectory.isDirectory())
                                FileUtils.deleteRecursive(cacheDirectory);
                        } catch (Exception e) {
                        }

                        try {
                            // After the contents are removed, the directory itself is deleted too;
                            // File.delete returns false rather than throwing if anything is still
                            // inside.
                            cacheDirectory.delete();
                        } catch (Exception e) {
                        }
                    }

                    File f = settingClearDataActivity.getExternalCacheDir();

                    if (f != null) {

                        try {
                            if (f.isDirectory())
                                FileUtils.deleteRecursive(f);
                        } catch (Exception e) {
                        }

                        try {
                            f.delete();
                        } catch (Exception e) {
                        }
                    }

                    return "1";

                } catch (Exception e) {
                    return "0";
                }

            case 8:

                try {

                    // Here the cast sits inside the try, so a wrong activity type returns "0"
                    // rather than throwing.
                    SingleStreamActivity singleStreamActivity = (SingleStreamActivity) activity;
                    singleStreamActivity.streamItems.addAll(singleStreamActivity.dataStore.getSingles());
                    return "1";

                } catch (Exception e) {
                    return "0";
                }

            default:

                try {

                    UsersListActivity usersListActivity = (UsersListActivity) activity;
                    // If users is null, addAll throws and the branch returns "0", which is why
                    // onPostExecute checks for null separately.
                    usersListActivity.users.addAll(usersListActivity.dialogHelper.getUsers());
                    return "1";

                } catch (Exception e) {
                    return "0";
                }
        }
    }

    /**
     * Each branch dismisses the dialog that onPreRun showed. It then installs an adapter only when
     * its list is non-empty, and calls the activity's visibility update on both paths. All
     * branches but type 7 first check isFinishing, so nothing is bound to a closing activity.
     */
    @Override
    public final void onPostExecute(Object stringFuture) {

        String result = (String) stringFuture;

        switch (type) {

            case 0:

                CatchUpActivity catchUpActivity = (CatchUpActivity) activity;

                if (!catchUpActivity.isFinishing()) {

                    catchUpActivity.progressDialog.dismiss();

                    if (!catchUpActivity.items.isEmpty()) {

                        // The search listeners get tag 0 here and 1, 2 and 6 on the other screens.
                        // These numbers must stay in step with how those listener classes branch.
                        catchUpActivity.emptyHelper = new ItemListAdapter(false, catchUpActivity.items, new CatchUpCategoryListener(catchUpActivity));
                        catchUpActivity.recyclerView.setAdapter(catchUpActivity.emptyHelper);

                        // The search field is revealed only when there is something to filter.
                        // addTextChangedListener adds a watcher rather than replacing one, so a
                        // second run on the same activity attaches a second watcher.
                        EditText searchEditText = catchUpActivity.findViewById(R.id.search_edit_text);
                        searchEditText.setVisibility(View.VISIBLE);

                        searchEditText.setOnEditorActionListener(new EditorActionListener(catchUpActivity, 0));
                        searchEditText.addTextChangedListener(new SearchFilterWatcher(catchUpActivity, 0));

                        catchUpActivity.updateEmptyView();

                    } else {
                        catchUpActivity.updateEmptyView();
                    }
                }

                break;

            case 1:

                CatchUpEpgActivity catchUpEpgActivity = (CatchUpEpgActivity) activity;

                if (!catchUpEpgActivity.isFinishing()) {

                    catchUpEpgActivity.loadingDialog.dismiss();

                    if (!catchUpEpgActivity.dayItems.isEmpty()) {

                        RecyclerView contentRecyclerView = catchUpEpgActivity.findViewById(R.id.content_recyclerview);
                        // Days are laid out as a horizontal row with nested scrolling turned off,
                        // one RowAdapter cell per DateFilterKey.
                        contentRecyclerView.setLayoutManager(new LinearLayoutManager(catchUpEpgActivity, LinearLayoutManager.HORIZONTAL, false));
                        contentRecyclerView.setNestedScrollingEnabled(false);
                        contentRecyclerView.setAdapter(new RowAdapter(catchUpEpgActivity, catchUpEpgActivity.dayItems, new EpgActivityRef(catchUpEpgActivity)));

                        // The DateFilterKey returned by this helper call from dayItems is loaded
                        // right away with LoadDataTask, so the screen opens with one day's data
                        // already requested.
                        DateFilterKey dayInfo = (DateFilterKey) com.google.protobuf.Q_2.c(catchUpEpgActivity.dayItems, 1);
                        new LoadDataTask(catchUpEpgActivity, dayInfo).execute();

                        if (NetworkUtils.isOnline(catchUpEpgActivity))
                            contentRecyclerView.requestFocus();

                    } else {
                        // Reached when there were no entries or none had a start date that parsed.
                        catchUpEpgActivity.setEmptyState(false);
                    }
                }

                break;

            case 2:

                CatchUpLiveActivity catchUpLiveActivity = (CatchUpLiveActivity) activity;

                if (!catchUpLiveActivity.isFinishing()) {

                    catchUpLiveActivity.loadingDialog.dismiss();

                    if (catchUpLiveActivity.items.isEmpty()) {
                        catchUpLiveActivity.updateContentVisibility();
                    } else {

                        catchUpLiveActivity.model = new MultiTypeAdapter(catchUpLiveActivity.items, new CatchUpLiveItemListener(catchUpLiveActivity));
                        catchUpLiveActivity.recyclerView.setAdapter(catchUpLiveActivity.model);

                        EditText editText = catchUpLiveActivity.findViewById(R.id.search_edit_text);
                        editText.setVisibility(View.VISIBLE);
                        editText.setOnEditorActionListener(new EditorActionListener(catchUpLiveActivity, 1));
                        editText.addTextChangedListener(new SearchFilterWatcher(catchUpLiveActivity, 1));
                        catchUpLiveActivity.updateContentVisibility();
                    }
                }

                break;

            case 3:

                CategoriesActivity categoriesActivity = (CategoriesActivity) activity;

                if (!categoriesActivity.isFinishing()) {

                    categoriesActivity.progressDialog.dismiss();

                    if (!categoriesActivity.items.isEmpty()) {

                        categoriesActivity.model = new ItemListAdapter(true, categoriesActivity.items, new CategoriesItemListener(categoriesActivity));
                        // recyclerView and the search field are null-checked only in this branch,
                        // so this screen tolerates a layout without them.
                        if (categoriesActivity.recyclerView != null) {
                            categoriesActivity.recyclerView.setAdapter(categoriesActivity.model);
                        }

                        EditText editText = (EditText) AccessibilityUtils.findView(categoriesActivity, R.id.search_edit_text);
                        if (editText != null) {
                            editText.setVisibility(View.VISIBLE);
                            editText.setOnEditorActionListener(new EditorActionListener(categoriesActivity, 2));
                            editText.addTextChangedListener(new SearchFilterWatcher(categoriesActivity, 2));
                        }

                        categoriesActivity.updateContentVisibility();

                    } else {

                        categoriesActivity.updateContentVisibility();
                    }
                }

                break;

            case 4:

                DownloadActivity downloadActivity = (DownloadActivity) activity;

                if (!downloadActivity.isFinishing()) {

                    downloadActivity.progressDialog.dismiss();

                    if (!downloadActivity.downloads.isEmpty()) {

                        // ActivityHandler with code 29 receives the item events from the download
                        // list.
                        PosterListAdapter listAdapter = new PosterListAdapter(downloadActivity, downloadActivity.downloads, new ActivityHandler(downloadActivity, 29));
                        downloadActivity.recyclerView.setAdapter(listAdapter);
                        if (NetworkUtils.isOnline(downloadActivity))
                            downloadActivity.recyclerView.requestFocus();

                        downloadActivity.updateContentVisibility();

                    } else {
                        downloadActivity.updateContentVisibility();
                    }
                }

                break;

            case 5:

                FilterCategoriesActivity filterCategoriesActivity = (FilterCategoriesActivity) activity;

                if (!filterCategoriesActivity.isFinishing()) {

                    filterCategoriesActivity.progressDialog.dismiss();

                    if (!filterCategoriesActivity.categories.isEmpty()) {

                        if (filterCategoriesActivity.recyclerView != null) {
                            // The adapter receives both the categories and the filterValue ids
                            // that doInBackground read for the same category type.
                            SearchAdapter adapter = new SearchAdapter(filterCategoriesActivity.categories, filterCategoriesActivity.filterValue, new CallbackAdapter(filterCategoriesActivity, 3));
                            filterCategoriesActivity.recyclerView.setAdapter(adapter);
                        }

                        filterCategoriesActivity.updateContentVisibility();

                    } else {

                        filterCategoriesActivity.updateContentVisibility();
                    }
                }

                break;

            case 6:

                LocalStorageActivity localStorageActivity = (LocalStorageActivity) activity;

                if (!localStorageActivity.isFinishing()) {

                    localStorageActivity.progressDialog.dismiss();

                    if (!localStorageActivity.items.isEmpty()) {

                        // PermissionResultHandler is the item listener here, and the search
                        // listeners get tag 6.
                        localStorageActivity.adapter = new MultiTypeAdapter(localStorageActivity.items, new PermissionResultHandler(localStorageActivity));
                        localStorageActivity.recyclerView.setAdapter(localStorageActivity.adapter);

                        EditText editText = localStorageActivity.findViewById(R.id.search_edit_text);
                        editText.setVisibility(View.VISIBLE);

                        editText.setOnEditorActionListener(new EditorActionListener(localStorageActivity, 6));
                        editText.addTextChangedListener(new SearchFilterWatcher(localStorageActivity, 6));

                        localStorageActivity.updateEmptyState();

                    } else {
                        localStorageActivity.updateEmptyState();
                    }
                }

                break;

            case 7:

                SettingClearDataActivity settingClearDataActivity = (SettingClearDataActivity) activity;

                // cacheSize is set before buildOptions so the rebuilt options show "0 MB". Unlike
                // the other branches, this one has no isFinishing guard.
                settingClearDataActivity.progressDialog.dismiss();
                settingClearDataActivity.cacheSize = "0 MB";
                settingClearDataActivity.buildOptions();

                NetworkUtils.showToast(settingClearDataActivity, 1, settingClearDataActivity.getResources().getString(R.string.clear_data) + settingClearDataActivity.getString(R.string.success));
                break;

            case 8:

                SingleStreamActivity singleStreamActivity = (SingleStreamActivity) activity;

                if (!singleStreamActivity.isFinishing()) {

                    // Types 8 and above open no dialog in onPreRun, so there is none to dismiss
                    // here.
                    if (!singleStreamActivity.streamItems.isEmpty()) {

                        MultiTypeAdapter listAdapter = new MultiTypeAdapter(singleStreamActivity, singleStreamActivity.streamItems, new CallbackAdapter(singleStreamActivity, 14));
                        singleStreamActivity.streamList.setAdapter(listAdapter);

                        if (NetworkUtils.isOnline(singleStreamActivity))
                            singleStreamActivity.streamList.requestFocus();

                        singleStreamActivity.updateListVisibility();

                    } else {
                        singleStreamActivity.updateListVisibility();
                    }
                }

                break;

            default:

                UsersListActivity usersListActivity = (UsersListActivity) activity;

                if (!usersListActivity.isFinishing()) {

                    // users can be null here, because doInBackground returns "0" without filling a
                    // null list.
                    if (usersListActivity.users != null && !usersListActivity.users.isEmpty()) {

                        RowAdapter adapter = new RowAdapter(usersListActivity, usersListActivity.users, new CallbackAdapter(usersListActivity, 15));
                        usersListActivity.recyclerView.setAdapter(adapter);

                        usersListActivity.updateListVisibility();

                    } else {
                        usersListActivity.updateListVisibility();
                    }
                }

                break;
        }
    }

    /**
     * Shows each screen's progress dialog before loading. Types 8 and above have no branch and run
     * without a dialog.
     */
    @Override
    public void onPreRun() {

        switch (type) {

            case 0:

                ((CatchUpActivity) activity).progressDialog.show();
                break;

            case 1:

                CatchUpEpgActivity catchUpEpgActivity = (CatchUpEpgActivity) activity;
                // Only the EPG screen checks isFinishing before showing its dialog.
                if (!catchUpEpgActivity.isFinishing())
                    catchUpEpgActivity.loadingDialog.show();

                break;

            case 2:

                ((CatchUpLiveActivity) activity).loadingDialog.show();
                break;

            case 3:

                ((CategoriesActivity) activity).progressDialog.show();
                break;

            case 4:

                // downloads has to be emptied here because doInBackground only appends the entries
                // it matches.
                DownloadActivity downloadActivity = (DownloadActivity) activity;

                //clear the previous entries
                downloadActivity.downloads.clear();

                //then hide empty content view and recyclerView
                downloadActivity.emptyView.setVisibility(View.GONE);
                downloadActivity.recyclerView.setVisibility(View.GONE);
                downloadActivity.progressDialog.show();

                break;

            case 5:

                ((FilterCategoriesActivity) activity).progressDialog.show();
                break;

            case 6:

                LocalStorageActivity localStorageActivity = (LocalStorageActivity) activity;
                // The list is hidden while loading but items is not cleared, so a repeat run
                // appends to the earlier videos.
                localStorageActivity.recyclerView.setVisibility(View.GONE);
                localStorageActivity.progressDialog.show();

                break;

            case 7:

                ((SettingClearDataActivity) activity).progressDialog.show();
                break;
        }
    }
}
