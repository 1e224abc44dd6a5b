/*
 * Provides one base class that serves four separate roles, each picked by the constructor used: a
 * background task runner, a Glide model loader factory, a menu item wrapper cache, and a broadcast
 * receiver registrar. The two public fields, executor and state, hold different types in each
 * role, and every method casts them to the type its role expects, so a method only works on an
 * instance built by the matching constructor. For tasks, execute() posts a TaskRunnable to the
 * main thread, which calls onPreRun and hands doInBackground to the thread pool. The result is
 * then posted back to the main thread.
 */
package app.utils;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.QMediaStoreUriLoader;

import N2.n_2;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;

import h.z_2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public abstract class AsyncTaskExecutor implements ModelLoaderFactory {
    /**
     * Holds the thread pool, a Context or the registered receiver, depending on the role; state
     * likewise holds the main Handler, a list, a Class, a z_2 or a menu item map.
     */
    public Object executor;
    public Object state;

    public AsyncTaskExecutor() {
        // With 4 cores the pool keeps 4 threads and queues up to 50 tasks before growing to 8;
        // extra threads die after 60 s idle. When all 8 are busy and the queue is full,
        // CallerRunsPolicy runs the task on the submitting thread, which is the main thread when
        // TaskRunnable submits it.
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        this.executor = new ThreadPoolExecutor(availableProcessors, availableProcessors * 2, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue(50), Executors.defaultThreadFactory(),
                new ThreadPoolExecutor.CallerRunsPolicy());
    }

    /**
     * Only executor is set; state stays null so getMainHandler or wrapMenuItem can fill it lazily.
     */
    public AsyncTaskExecutor(Context context) {
        this.executor = context;
    }

    /**
     * Fills state with i new n_2 objects; a zero or negative i leaves the list empty.
     */
    public AsyncTaskExecutor(int i) {

        this.state = new ArrayList();
        for (int i2 = 0; i2 < i; i2++) {
            ((ArrayList) this.state).add(new n_2());
        }
    }
    /**
     * The subtraction is done in int before the float division, e.g. (30, 10, 40) gives 0.5; an i3
     * of 0 yields Infinity or NaN rather than an exception.
     */
    public static float computeRatio(int i, int i2, int i3) {
        return (i - i2) / (float) i3;
    }



    /**
     * cls decides in build() whether a stream or a file descriptor loader is produced.
     */
    public AsyncTaskExecutor(Context context, Class cls) {
        this.executor = context;
        this.state = cls;
    }

    public AsyncTaskExecutor(z_2 delegate) {
        this.state = delegate;
    }

    public AsyncTaskExecutor(int i, int i2) {
    }

    /**
     * Because unregisterReceivers clears executor whenever it held a receiver, a fresh f_2 is
     * created on every call, and at most one receiver from this instance stays registered.
     */
    public void registerReceivers() {
        unregisterReceivers();
        IntentFilter filter = e();
        // With the e() shown here, which returns an empty filter, this returns before registering
        // anything.
        if (filter.countActions() == 0) {
            return;
        }
        if (((androidx.mediarouter.app.f_2) this.executor) == null) {
            this.executor = new androidx.mediarouter.app.f_2(this, 2);
        }
        ((z_2) this.state).r.registerReceiver((androidx.mediarouter.app.f_2) this.executor, filter);
    }

    public void unregisterReceivers() {
        androidx.mediarouter.app.f_2 receiver = (androidx.mediarouter.app.f_2) this.executor;
        if (receiver != null) {
            // IllegalArgumentException from unregisterReceiver is swallowed so repeated calls are
            // harmless; executor is cleared either way.
            try {
                ((z_2) this.state).r.unregisterReceiver(receiver);
            } catch (IllegalArgumentException unused) {
            }
            this.executor = null;
        }
    }

    /**
     * shutdown() lets queued tasks finish but refuses new ones; CallerRunsPolicy discards work
     * submitted after shutdown, so a later execute() still runs onPreRun but never doInBackground.
     */
    public void shutdownExecutor() {
        ThreadPoolExecutor executor = (ThreadPoolExecutor) this.executor;
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
    }

    public void postTask() {
        getMainHandler().post(new TaskRunnable(this, 0));
    }

    /** Starts the task: onPreRun on the main thread, doInBackground on the executor, then onPostExecute. */
    public void execute() {
        postTask();
    }

    /**
     * start and load behave exactly like execute.
     */
    public void start() {
        postTask();
    }

    public void load() {
        postTask();
    }
    /**
     * Runs on the main thread before the background work is submitted; does nothing by default.
     */
    public void onPreRun() {}


    @Override
    public ModelLoader build(MultiModelLoaderFactory factory) {
        // Requires state to be a Class and executor a Context; InputStream.class selects the
        // stream factory, any other class the file descriptor factory.
        Class cls = (Class) this.state;
        // The media-store Uri loader of the data class, built over the File and Uri loaders.
        ModelLoaderFactory mediaStoreFactory = cls == InputStream.class
                ? new QMediaStoreUriLoader.InputStreamFactory((Context) this.executor)
                : new QMediaStoreUriLoader.FileDescriptorFactory((Context) this.executor);
        return mediaStoreFactory.build(factory);
    }

    @Override
    public void teardown() {
    }

    /**
     * Creates a Handler on the main looper on first use and keeps it in state; requires state to
     * be null or a Handler.
     */
    public Handler getMainHandler() {
        if (((Handler) this.state) == null) {
            synchronized (AsyncTaskExecutor.class) {
                this.state = new Handler(Looper.getMainLooper());
            }
        }
        return (Handler) this.state;
    }

    /**
     * Items that are not SupportMenuItem are returned unchanged; others get one cached
     * MenuItemWrapperICS each, so the same item always maps to the same wrapper. Requires executor
     * to be a Context.
     */
    public MenuItem wrapMenuItem(MenuItem menuItem) {
        if (!(menuItem instanceof SupportMenuItem)) {
            return menuItem;
        }
        SupportMenuItem supportItem = (SupportMenuItem) menuItem;
        if (((SimpleArrayMap) this.state) == null) {
            this.state = new SimpleArrayMap(0);
        }
        MenuItem wrapped = (MenuItem) ((SimpleArrayMap) this.state).get(supportItem);
        if (wrapped == null) {
            wrapped = new MenuItemWrapperICS((Context) this.executor, supportItem);
            ((SimpleArrayMap) this.state).put(supportItem, wrapped);
        }
        return wrapped;
    }




    public void c() {
    }

    public IntentFilter e() {
        return new IntentFilter();
    }

    /**
     * Runs on a pool thread; if it throws, TaskRunnable logs the error and nothing is posted back.
     */
    public abstract String doInBackground() throws JSONException;

    public int i() {
        return 0;
    }

    public void m() {
    }

    public void n() {
    }

    /** Runs on the main thread with the background result (posted by TaskRunnable). */
    public void o(Object obj) {
        onPostExecute(obj);
    }

    /**
     * Does nothing by default; o() forwards here.
     */
    public void onPostExecute(Object result) {
    }

    public void q(N2.c_2 value) {
    }

    public void r() {
    }

    public void u() {
    }

    public void v() {
    }
}
