/*
 * Loads one list off the main thread and hands it to a callback; the constructor used fixes kind.
 * Kind 0 builds live, movie or series category lists from cached JSON filtered by ids stored in
 * the database, or de-duplicated filter items. Kind 1 returns one page of live channels in a
 * category, and kind 2 one page of movies. The run is onPreRun, which calls the callback's
 * onStart, then doInBackground, which fills items and returns "1" or "0", then onPostExecute,
 * which passes that status and items to the callback's onResult.
 */
package app.iptv;

import android.content.Context;

import base.BaseActivity;

import app.listeners.ActionCallback;
import app.listeners.MultiCallback;

import app.data.DatabaseHelper;

import app.utils.AsyncTaskExecutor;
import app.utils.MediaHelpers;

import java.util.ArrayList;
import java.util.Collections;

import app.callbacks.CategoryCallback;
import app.callbacks.ListCallback;

import app.model.Channel;
import model.FilterItem;
import app.model.MovieItem;

import telmedor.pro.activity.MovieActivity;

public final class ListLoadTask extends AsyncTaskExecutor {
    /**
     * For kind 0 this is the DatabaseHelper; for kinds 1 and 2 it is the callback.
     */
    public final Object source;
    /**
     * Filled only by doInBackground and passed as-is to the callback, so the callback receives the
     * same list instance.
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * For kind 0 this selects the content type (1 to 5); for kinds 1 and 2 it is a 1-based page
     * number.
     */
    public final int page;
    public final ActionCallback repo;
    /**
     * For kind 0 this is the CategoryCallback; for kinds 1 and 2 it is the category id that items
     * must match.
     */
    public final Object target;
    public final int kind;

    public ListLoadTask(BaseActivity activity, int page, String type, ListCallback callback) {
        super();
        this.kind = 1;
        this.source = callback;
        this.target = type;
        this.page = page;
        this.repo = new ActionCallback(activity, 23);
    }

    public ListLoadTask(Context context, int type, CategoryCallback callback) {
        super();
        this.kind = 0;
        this.target = callback;
        this.page = type;
        this.repo = new ActionCallback(context, 23);
        this.source = new DatabaseHelper(context);
    }

    public ListLoadTask(MovieActivity movieActivity, int page, String categoryId, MultiCallback multiCallback) {
        super();
        this.kind = 2;
        this.source = multiCallback;
        this.target = categoryId;
        this.page = page;
        this.repo = new ActionCallback(movieActivity, 23);
    }

    /**
     * Returns "1" on success and "0" otherwise, and every exception becomes "0". Items is filled
     * here and handed to the callback by onPostExecute.
     */
    @Override
    public final String doInBackground() {
        DatabaseHelper databaseHelper;
        String status;
        switch (this.kind) {
            case 0: {
                ListLoadTask task = this;
                databaseHelper = (DatabaseHelper) task.source;
                int page = task.page;
                // Page 1 reads live categories, 2 movie categories and 3 series categories; 4 and
                // 5 read filter items, and any other value fails with "0".
                if (page != 1) {
                    if (page != 2) {
                        if (page != 3) {
                            if (page != 4 && page != 5) {
                                return "0";
                            }
                            try {
                                ArrayList localArray = new ArrayList<>(task.repo.loadFilterItems(task.page));
                                for (int j = 0; j < localArray.size(); j++) {
                                    FilterItem localItem = (FilterItem) localArray.get(j);
                                    // The position is the index in the source list, so skipped
                                    // duplicates leave gaps: names A, B, A give (0, A) and (1, B).
                                    String position = String.valueOf(j);
                                    String localName = localItem.name;
                                    boolean localFound = false;
                                    // Check if name already exists in items list
                                    int size = task.items.size();
                                    // A linear scan over the names kept so far keeps the first
                                    // occurrence of each name; the comparison is case-sensitive.
                                    for (int k = 0; k < size; k++) {
                                        FilterItem existingItem = (FilterItem) task.items.get(k);
                                        if (existingItem.name.equals(localName)) {
                                            localFound = true;
                                            break;
                                        }
                                    }
                                    if (!localFound) {
                                        task.items.add(new FilterItem(position, localName));
                                    }
                                }
                            } catch (Exception e) {
                                return "0";
                            }
                        } else {
                            try {
                                task.items.addAll(task.repo.parseCategories("json_series_cat", databaseHelper.getFilterIds("filter_series")));
                            } catch (Exception e) {
                                return "0";
                            }
                        }
                    } else {
                        try {
                            task.items.addAll(task.repo.parseCategories("json_movie_cat", databaseHelper.getFilterIds("filter_movie")));
                        } catch (Exception e) {
                            return "0";
                        }
                    }
                } else {
                    try {
                        task.items.addAll(task.repo.parseCategories("json_live_cat", databaseHelper.getFilterIds("filter_live")));
                    } catch (Exception e) {
                        return "0";
                    }
                }
                try {
                    // Runs only after one of the branches above filled items without throwing, and
                    // reverses the whole list when shouldReverse is set.
                    if (!task.items.isEmpty() && task.repo.shouldReverse()) {
                        Collections.reverse(task.items);
                    }
                    status = "1";
                    break;
                } catch (Exception e) {
                    return "0";
                }
            }
            case 1: {
                ListLoadTask task2 = this;
                try {
                    ArrayList localChannels = new ArrayList<>(task2.repo.getLiveChannels());
                    if (!localChannels.isEmpty()) {
                        ArrayList filteredChannels = new ArrayList<>();
                        int size2 = localChannels.size();
                        for (int i = 0; i < size2; i++) {
                            Channel channel = (Channel) localChannels.get(i);
                            // The match ignores case; a channel whose categoryId is null throws,
                            // and the catch turns that into "0".
                            if (channel.categoryId.equalsIgnoreCase((String) task2.target)) {
                                filteredChannels.add(channel);
                            }
                        }
                        // Reversal happens before paging, so with live_order set, page 1 holds the
                        // last channels of the category.
                        if (Boolean.TRUE.equals(task2.repo.getBooleanPref("live_order"))) {
                            Collections.reverse(filteredChannels);
                        }
                        int pageSize = 10;
                        // Pages hold 10 channels: page 2 of 13 matches gives start 10 and end 13,
                        // so three channels; a page past the end adds nothing and still returns
                        // "1", while page 0 gives start -10 and throws on get, which becomes "0".
                        int start = (task2.page - 1) * pageSize;
                        int end = Math.min(start + pageSize, filteredChannels.size());
                        for (int j = start; j < end; j++) {
                            task2.items.add((Channel) filteredChannels.get(j));
                        }
                        status = "1";
                    } else {
                        // An empty channel source fails, but a category with no matching channels
                        // succeeds with an empty list.
                        return "0";
                    }
                }  catch (Exception e) {
                    return "0";
                }
                break;
            }
            default: {
                ListLoadTask task3 = this;
                try {
                    ArrayList allMovies = new ArrayList<>(task3.repo.getAllMovies());
                    if (!allMovies.isEmpty()) {
                        ArrayList filteredMovies = new ArrayList<>();
                        int size3 = allMovies.size();
                        for (int i2 = 0; i2 < size3; i2++) {
                            MovieItem movie = (MovieItem) allMovies.get(i2);
                            // Same filter, reversal and 10-per-page slicing as the channel branch,
                            // but ordered by the movie_order preference.
                            if (movie.categoryId.equalsIgnoreCase((String) task3.target)) {
                                filteredMovies.add(movie);
                            }
                        }
                        if (Boolean.TRUE.equals(task3.repo.getBooleanPref("movie_order"))) {
                            Collections.reverse(filteredMovies);
                        }
                        int pageSize2 = 10;
                        int startIndex = (task3.page - 1) * pageSize2;
                        int endIndex = Math.min(startIndex + pageSize2, filteredMovies.size());
                        for (int j2 = startIndex; j2 < endIndex; j2++) {
                            task3.items.add((MovieItem) filteredMovies.get(j2));
                        }
                        status = "1";
                    } else {
                        return "0";
                    }
                }  catch (Exception e) {
                    return "0";
                }
                break;
            }
        }
        return status;
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (this.kind) {
            case 0: {
                ((CategoryCallback) this.target).onResult((String) result, this.items);
                break;
            }
            case 1: {
                ((ListCallback) this.source).onResult((String) result, this.items);
                break;
            }
            default: {
                ((MultiCallback) this.source).onResult((String) result, this.items);
                break;
            }
        }
    }

    @Override
    public final void onPreRun() {
        switch (this.kind) {
            case 0: {
                ((CategoryCallback) this.target).onStart();
                break;
            }
            case 1: {
                ((ListCallback) this.source).onStart();
                break;
            }
            default: {
                ((MultiCallback) this.source).onStart();
                break;
            }
        }
    }
}
