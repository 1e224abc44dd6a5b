// Stand-in for Firebase's lazy component value: made on the first get(), then kept.
package com.google.firebase.components;

import java.util.concurrent.Callable;

public class Lazy<T> {
    private Callable<T> provider;
    private T instance;

    public Lazy(Callable<T> provider) {
        this.provider = provider;
    }

    public synchronized T get() {
        if (provider != null) {
            try {
                instance = provider.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            provider = null;
        }
        return instance;
    }
}
