/*
 * Wraps one target object whose real type depends on the constructor used. Each method casts
 * target to the type it needs. The int constructor gives a HashSet, a SparseArray, or an async
 * main-looper Handler. The FileStore constructor gives the settings File. The Object constructor
 * accepts anything, such as an AnalyticsConnector, a NetworkConfig or an ArrayPool. A method
 * called on an instance built for a different role throws ClassCastException, so each instance
 * must be used only for its constructor's role.
 */
package app.versioning;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.common.CommonUtils;
import com.google.firebase.crashlytics.internal.persistence.FileStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import org.json.JSONObject;

public final class AppCacheManager implements Encoder, v4.a_2, z8.a_2 {
    public static volatile AppCacheManager instance;
    /**
     * Final and set by exactly one constructor, so an instance's role never changes after
     * construction.
     */
    public final Object target;

    public AppCacheManager(Object obj) {
        this.target = obj;
    }

    /**
     * Type 2 builds an async Handler on the main looper and type 5 an empty SparseArray; every
     * other value, including 0 and negatives, gives an empty HashSet.
     */
    public AppCacheManager(int type) {
        if (type != 2) {
            if (type != 5) {
                this.target = new HashSet<>();
                return;
            }
            this.target = new SparseArray<>();
            return;
        }
        Looper mainLooper = Looper.getMainLooper();
        Handler handler;
        // From API 28 onward an async Handler is created through HandlerCompat without reflection.
        if (Build.VERSION.SDK_INT >= 28) {
            handler = androidx.core.os.HandlerCompat.createAsync(mainLooper);
        } else {
            // Before API 28 the async Handler constructor is hidden, so it is reached by reflection.
            try {
                handler = (Handler) Handler.class
                        .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                        .newInstance(mainLooper, null, Boolean.TRUE);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                // If the hidden constructor cannot be found or called, a plain Handler on the main
                // looper is used instead, so construction still succeeds.
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                handler = new Handler(mainLooper);
            } catch (InvocationTargetException e) {
                // An exception thrown inside the constructor is unwrapped: unchecked exceptions
                // and Errors are rethrown as they are, and anything else is wrapped in a
                // RuntimeException.
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            }
        }
        this.target = handler;
    }

    public AppCacheManager(FileStore fileStore) {
        // target becomes the File FileStore.getCommonFile gives for com.crashlytics.settings.json;
        // only readCachedSettings reads it.
        this.target = fileStore.getCommonFile("com.crashlytics.settings.json");
    }

    @Override
    public String f() {
        return "show_ad";
    }

    /**
     * Logs the bundle as event _ae with origin clx through the AnalyticsConnector held in target.
     */
    @Override
    public void e(Bundle bundle) {
        ((AnalyticsConnector) this.target).logEvent("clx", "_ae", bundle);
    }

    @Override
    public Map<String, String> c() {
        // Builds parameters from the NetworkConfig in target: ad_unit and adapter_name are put
        // only when non-null, while format and adapter_class are always put.
        HashMap<String, String> hashMap = new HashMap<>();
        if (((NetworkConfig) this.target).e() != null) {
            hashMap.put("ad_unit", ((NetworkConfig) this.target).e());
        }
        hashMap.put("format", ((NetworkConfig) this.target).l().g().getFormatString());
        hashMap.put("adapter_class", ((NetworkConfig) this.target).l().e());
        if (((NetworkConfig) this.target).z() != null) {
            hashMap.put("adapter_name", ((NetworkConfig) this.target).z());
        }
        return hashMap;
    }

    @Override
    public boolean encode(Object obj, File file, Options options) {
        InputStream is = (InputStream) obj;
        ArrayPool byteArrayPool = (ArrayPool) this.target;
        boolean isSuccess = false;
        // Takes a 65536-byte buffer from target. The finally block hands the same buffer back
        // through put on every path, including failure.
        byte[] data = byteArrayPool.get(ArrayPool.STANDARD_BUFFER_SIZE_BYTES, byte[].class);
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            while (true) {
                // Copies in chunks of up to the buffer's length until read returns -1 at end of
                // stream.
                int read = is.read(data);
                if (read == -1) {
                    break;
                }
                os.write(data, 0, read);
            }
            // Closing inside the try lets a failed flush or close reach the catch, so the method
            // returns false instead of true.
            os.close();
            isSuccess = true;
        } catch (IOException e) {
            // The failure is logged only when debug logging is enabled for StreamEncoder;
            // otherwise the false return is the only sign of it.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e2) {
                }
            }
            ((ArrayPool) this.target).put(data);
        }
        return isSuccess;
    }

    /**
     * Returns the parsed JSON from the settings file, or null when the file does not exist or when
     * reading or parsing fails; any Exception is logged, not thrown.
     */
    public final JSONObject readCachedSettings() {
        boolean isLoggable = Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
        FileInputStream fileInputStream = null;
        JSONObject jSONObject = null;
        if (isLoggable) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        try {
            File settingsFile = (File) this.target;
            if (!settingsFile.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
            } else {
                fileInputStream = new FileInputStream(settingsFile);
                jSONObject = new JSONObject(CommonUtils.streamToString(fileInputStream));
            }
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            // Runs on every path, including when the file was missing and the stream was never
            // opened and is still null.
            CommonUtils.closeOrLog(fileInputStream, "Error while closing settings cache file.");
        }
        return jSONObject;
    }
}
