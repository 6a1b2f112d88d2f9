/*
 * doAsync runs a block on a new thread with the given value wrapped in an AsyncContext; any
 * Throwable the block throws is logged and dropped, and the caller gets no result or completion
 * signal.
 */
package com.sk.weichat.util;

import android.util.Log;

public class AsyncUtils {
    public interface Function<T> {
        void apply(T t) throws Exception;
    }

    public static class AsyncContext<T> {
        public final T ref;

        AsyncContext(T ref) {
            this.ref = ref;
        }
    }

    public static <T> void doAsync(T t, Function<AsyncContext<T>> block) {
        AsyncContext<T> context = new AsyncContext<>(t);
        new Thread(() -> {
            try {
                block.apply(context);
            } catch (Throwable e) {
                Log.e("AsyncUtils", "doAsync", e);
            }
        }).start();
    }
}
