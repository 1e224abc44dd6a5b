package app.utils;

import L1.A_2;
import L1.u_2;
import L1.v_2;

import N2.n_2;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;

import h.z_2;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import n.r;

import org.json.JSONException;

public abstract class AsyncTaskExecutor implements v_2 {
    public Object executor;
    public Object state;

    public AsyncTaskExecutor() {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        this.executor = new ThreadPoolExecutor(availableProcessors, availableProcessors * 2, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue(50), Executors.defaultThreadFactory(),
                new ThreadPoolExecutor.CallerRunsPolicy());
    }

    public AsyncTaskExecutor(Context context) {
        this.executor = context;
    }

    public AsyncTaskExecutor(int i) {

        this.state = new ArrayList();
        for (int i2 = 0; i2 < i; i2++) {
            ((ArrayList) this.state).add(new n_2());
        }
    }
    public static float computeRatio(int i, int i2, int i3) {
        return (i - i2) / (float) i3;
    }



    public AsyncTaskExecutor(Context context, Class cls) {
        this.executor = context;
        this.state = cls;
    }

    public AsyncTaskExecutor(z_2 delegate) {
        this.state = delegate;
    }

    public AsyncTaskExecutor(int i, int i2) {
    }

    public void registerReceivers() {
        unregisterReceivers();
        IntentFilter filter = e();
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
            try {
                ((z_2) this.state).r.unregisterReceiver(receiver);
            } catch (IllegalArgumentException unused) {
            }
            this.executor = null;
        }
    }

    public void shutdownExecutor() {
        ThreadPoolExecutor executor = (ThreadPoolExecutor) this.executor;
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
    }

    public void postTask() {
        getMainHandler().post(new TaskRunnable(this, 0));
    }
    public void onPreRun() {}


    @Override
    public u_2 h(A_2 factory) {
        Class cls = (Class) this.state;
        return new M1.d_2((Context) this.executor, factory.b(File.class, cls), factory.b(Uri.class, cls), cls);
    }

    public Handler getMainHandler() {
        if (((Handler) this.state) == null) {
            synchronized (AsyncTaskExecutor.class) {
                this.state = new Handler(Looper.getMainLooper());
            }
        }
        return (Handler) this.state;
    }

    public MenuItem wrapMenuItem(MenuItem menuItem) {
        if (!(menuItem instanceof L.a_2)) {
            return menuItem;
        }
        L.a_2 supportItem = (L.a_2) menuItem;
        if (((v.k_2) this.state) == null) {
            this.state = new v.k_2(0);
        }
        MenuItem wrapped = (MenuItem) ((v.k_2) this.state).get(supportItem);
        if (wrapped == null) {
            wrapped = new r((Context) this.executor, supportItem);
            ((v.k_2) this.state).put(supportItem, wrapped);
        }
        return wrapped;
    }




    public abstract void c();

    public abstract IntentFilter e();

    public abstract String doInBackground() throws JSONException;

    public abstract int i();

    public abstract void m();

    public abstract void n();

    public abstract void o(Object obj);

    public abstract void q(N2.c_2 value);

    public abstract void r();

    public abstract void u();

    public abstract void v();
}
