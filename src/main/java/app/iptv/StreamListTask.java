/*
 * Loads a movie list (kind 0) or a series list (kind 1) for a screen, where mode selects the
 * source. Modes 1 and 2 read favorite or recent entries from the DatabaseHelper. Mode 3 takes the
 * top 50 from the repository after sorting. Any other mode returns one 15-item page of a category.
 * onPreRun calls the listener's onStart, doInBackground fills results and returns "1" or "0", and
 * onPostExecute passes both to onResult. For movies the listener calls are null-checked and their
 * exceptions caught; for series they are called directly.
 */
package app.iptv;

import app.listeners.ActionCallback;
import app.listeners.CallbackDispatcher;
import app.listeners.CallbackHandler;

import app.data.DatabaseHelper;

import app.sort.SortComparator;

import app.utils.AsyncTaskExecutor;
import app.utils.MediaHelpers;

import java.util.ArrayList;
import java.util.Collections;

import app.model.MovieItem;

import telmedor.pro.activity.MovieActivity;
import telmedor.pro.activity.SeriesActivity;

public final class StreamListTask extends AsyncTaskExecutor {
        public final String categoryId;
        public final int kind;
        /**
         * Filled once by doInBackground and handed by reference to the listener.
         */
        public final ArrayList results = new ArrayList<>();
        public final ActionCallback repo;
        public final DatabaseHelper settings;
        /**
         * 1-based and used only when mode is not 1, 2 or 3.
         */
        public final int page;
        /**
         * 1 means favorites, 2 recent, 3 top list, and any other value the category page.
         */
        public final int mode;
        public final Object listener;

        public StreamListTask(MovieActivity movieActivity, int page, String categoryId, int mode, CallbackDispatcher listener) {
            super();
            this.kind = 0;
            this.listener = listener;
            this.mode = mode;
            this.categoryId = categoryId;
            this.page = page;
            this.repo = new ActionCallback(movieActivity, 23);
            this.settings = new DatabaseHelper(movieActivity);
        }

        public StreamListTask(SeriesActivity seriesActivity, int page, String categoryId, int mode, CallbackHandler listener) {
            super();
            this.kind = 1;
            this.listener = listener;
            this.mode = mode;
            this.categoryId = categoryId;
            this.page = page;
            this.repo = new ActionCallback(seriesActivity, 23);
            this.settings = new DatabaseHelper(seriesActivity);
        }

        @Override
        public final String doInBackground() {
            StreamListTask task = this;
            switch (task.kind) {
                case 0: {
                    try {
                        if (task.repo == null || task.settings == null) {
                            return "0";
                        } else if (task.mode == 1) {
                            try {
                                // booleanValue throws if the preference is missing, and the catch
                                // turns that into "0"; the Boolean.TRUE.equals checks in the other
                                // modes treat a missing preference as false.
                                ArrayList localArray = new ArrayList<>(task.settings.getMovieStreams("fav_movie", task.repo.getBooleanPref("live_order").booleanValue()));
                                task.results.addAll(localArray);
                                return "1";
                            } catch (Exception e) {
                                return "0";
                            }
                        } else if (task.mode == 2) {
                            try {
                                ArrayList localArray2 = new ArrayList<>(task.settings.getMovieStreams("recent_movie", task.repo.getBooleanPref("live_order").booleanValue()));
                                task.results.addAll(localArray2);
                                return "1";
                            } catch (Exception e) {
                                return "0";
                            }
                        } else if (task.mode == 3) {
                            try {
                                ArrayList localMovies = new ArrayList<>(task.repo.getTopMovies());
                                if (localMovies.isEmpty()) {
                                    return "0";
                                } else {
                                    // The sort is followed by a reverse, so the list runs in the
                                    // opposite of the comparator's order before the first 50 are
                                    // taken.
                                    Collections.sort(localMovies, new SortComparator(8));
                                    Collections.reverse(localMovies);
                                    // Null entries are skipped but still use up a slot, so 50
                                    // entries with 3 nulls yield 47 movies.
                                    for (int j = 0; j < Math.min(50, localMovies.size()); j++) {
                                        MovieItem movie = (MovieItem) localMovies.get(j);
                                        if (movie != null) {
                                            task.results.add(movie);
                                        }
                                    }
                                    // With movie_order set, the 50 chosen movies are reversed
                                    // again, back into the comparator's order.
                                    if (Boolean.TRUE.equals(task.repo.getBooleanPref("movie_order"))) {
                                        Collections.reverse(task.results);
                                    }
                                    return "1";
                                }
                            } catch (Exception e) {
                                return "0";
                            }
                        } else {
                            try {
                                ArrayList localMovies2 = new ArrayList<>(task.repo.getMoviesByCategory(task.categoryId));
                                if (localMovies2.isEmpty()) {
                                    return "0";
                                } else {
                                    if (Boolean.TRUE.equals(task.repo.getBooleanPref("movie_order"))) {
                                        Collections.reverse(localMovies2);
                                    }
                                    int pageSize = 15;
                                    // Page 3 of 40 movies gives start 30 and end 40, so 10 movies;
                                    // a page past the end adds nothing and still returns "1".
                                    int start = (task.page - 1) * pageSize;
                                    int end = Math.min(start + pageSize, localMovies2.size());
                                    for (int j = start; j < end; j++) {
                                        MovieItem movie = (MovieItem) localMovies2.get(j);
                                        if (movie != null) {
                                            task.results.add(movie);
                                        }
                                    }
                                    return "1";
                                }
                            } catch (Exception e) {
                                return "0";
                            }
                        }
                    } catch (Exception e) {
                        return "0";
                    }
                }
                default: {
                    StreamListTask task2 = this;
                    try {
                        if (task2.mode == 1) {
                            task2.results.addAll(task2.settings.getSeriesStreams("fav_series", task2.repo.getBooleanPref("series_order").booleanValue()));
                            return "1";
                        } else if (task2.mode == 2) {
                            task2.results.addAll(task2.settings.getSeriesStreams("recent_series", task2.repo.getBooleanPref("series_order").booleanValue()));
                            return "1";
                        } else if (task2.mode == 3) {
                            ArrayList localSeries = new ArrayList<>(task2.repo.getTopSeries());
                            if (!localSeries.isEmpty()) {
                                Collections.sort(localSeries, new SortComparator(9));
                                Collections.reverse(localSeries);
                                // addAll copies the subList's elements, so results does not depend
                                // on localSeries afterward.
                                task2.results.addAll(localSeries.subList(0, Math.min(50, localSeries.size())));
                                if (Boolean.TRUE.equals(task2.repo.getBooleanPref("series_order")) && !task2.results.isEmpty()) {
                                    Collections.reverse(task2.results);
                                }
                                return "1";
                            }
                            return "0";
                        } else {
                            ArrayList localSeries2 = new ArrayList<>(task2.repo.getSeriesByCategory(task2.categoryId));
                            if (localSeries2.isEmpty()) {
                                return "0";
                            } else {
                                if (Boolean.TRUE.equals(task2.repo.getBooleanPref("series_order"))) {
                                    Collections.reverse(localSeries2);
                                }
                                int pageSize2 = 15;
                                // Unlike the movie branch, a page past the end fails: page 4 of 40
                                // series gives start 45 and end 40, subList throws, and the catch
                                // returns "0".
                                int start2 = pageSize2 * (task2.page - 1);
                                int end2 = Math.min(pageSize2 + start2, localSeries2.size());
                                task2.results.addAll(localSeries2.subList(start2, end2));
                                return "1";
                            }
                        }
                    } catch (Exception e) {
                        return "0";
                    }
                }
            }
        }

        @Override
        public final void onPostExecute(Object result) {
            switch (this.kind) {
                case 0: {
                    StreamListTask task = this;
                    String str = (String) result;
                    try {
                        CallbackDispatcher dispatcher = (CallbackDispatcher) task.listener;
                        if (dispatcher != null) {
                            dispatcher.onResult(str, task.results);
                        }
                    } catch (Exception e) {
                    }
                    break;
                }
                default: {
                    StreamListTask task2 = this;
                    ((CallbackHandler) task2.listener).onResult((String) result, task2.results);
                    break;
                }
            }
        }

        /**
         * Runs before loading, with the same guard difference between movies and series as
         * onPostExecute.
         */
        @Override
        public final void onPreRun() {
            StreamListTask task = this;
            switch (task.kind) {
                case 0: {
                    try {
                        CallbackDispatcher dispatcher = (CallbackDispatcher) task.listener;
                        if (dispatcher != null) {
                            dispatcher.onStart();
                        }
                    } catch (Exception e) {
                    }
                    break;
                }
                default: {
                    StreamListTask task2 = this;
                    ((CallbackHandler) task2.listener).onStart();
                    break;
                }
            }
        }
    }
