/*
 * One class fills many single-method callback interfaces, and the kind chosen at construction
 * picks which behaviour a shared method runs. JSON reading, cursor and payload conversion,
 * lifecycle event mapping, device type naming, codec scoring, extractor creation and player
 * callbacks each live in their own method. Callers use the static instances, and kind is never
 * changed after construction, so each instance behaves the same on every call.
 */
package ads;

import a5.r;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;

import androidx.lifecycle.Lifecycle;

import c6.c0_2;
import c6.c_2;
import c6.g;

import com.facebook.ads.AudienceNetworkAds;

import d9.a0_2;

import i5.p_2;

import j7.b0;
import j7.e0_2;
import j7.n_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import m5.w_2;

import s5.m_2;

import z9.t_2;

public final class MediaDispatcher
        implements j6.a_2.a_3, e9.a_2.a_3, x4.e_2, zb.d_2, m_2, ba.f_2.a_2,
        AudienceNetworkAds.InitListener, p_2.a_2, n_2.a_2, e6.n_2.f_2, j7.e_2
 {
    /**
     * Shared, stateless instances, one per kind; no constants are declared for kinds 4, 6, 7 or
     * 17.
     */
    public static final MediaDispatcher KIND_0 = new MediaDispatcher(0);
    public static final MediaDispatcher KIND_1 = new MediaDispatcher(1);
    public static final MediaDispatcher KIND_2 = new MediaDispatcher(2);
    public static final MediaDispatcher KIND_3 = new MediaDispatcher(3);
    public static final MediaDispatcher KIND_5 = new MediaDispatcher(5);
    public static final MediaDispatcher KIND_8 = new MediaDispatcher(8);
    public static final MediaDispatcher KIND_9 = new MediaDispatcher(9);
    public static final MediaDispatcher KIND_10 = new MediaDispatcher(10);
    public static final MediaDispatcher KIND_11 = new MediaDispatcher(11);
    public static final MediaDispatcher KIND_12 = new MediaDispatcher(12);
    public static final MediaDispatcher KIND_13 = new MediaDispatcher(13);
    public static final MediaDispatcher KIND_14 = new MediaDispatcher(14);
    public static final MediaDispatcher KIND_15 = new MediaDispatcher(15);
    public static final MediaDispatcher KIND_16 = new MediaDispatcher(16);
    public static final MediaDispatcher KIND_18 = new MediaDispatcher(18);
    public static final MediaDispatcher KIND_19 = new MediaDispatcher(19);
    public static final MediaDispatcher KIND_20 = new MediaDispatcher(20);
    public static final MediaDispatcher KIND_21 = new MediaDispatcher(21);
    public static final MediaDispatcher KIND_22 = new MediaDispatcher(22);
    public static final MediaDispatcher KIND_23 = new MediaDispatcher(23);
    /**
     * Only kinds 1, 9, 10, 19, 21 and 22 are tested directly; every other kind takes the default
     * branch of each method.
     */
    public final int kind;

    public MediaDispatcher(int i) {
        this.kind = i;
    }

    /**
     * Hands the Audience Network initialisation result on to AdsInitKt whatever the kind.
     */
    @Override
    public final void onInitialized(AudienceNetworkAds.InitResult result) {
        AdsInitKt.onFacebookInitResult(result);
    }

    /**
     * Kind 19 hands the reader to e9.a_2.b. Every other kind reads one object field by field into
     * the builder and builds it at endObject.
     */
    @Override
    public final Object a(JsonReader jsonReader) throws IOException {
        if (kind != 19) {
            d9.n_2.a_2 builder = new d9.n_2.a_2();

            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                switch (nextName) {
                    // A null name throws at once. The continue here and the breaks below all go
                    // back to the while loop.
                    case "name": {
                        String nextString = jsonReader.nextString();
                        if (nextString != null) {
                            builder.c = nextString;
                            continue;
                        } else {
                            throw new NullPointerException("Null name");
                        }
                    }
                    case "size":
                        builder.b = jsonReader.nextLong();
                        break;
                    case "uuid":
                        // Flag 2 is Base64.NO_WRAP. The decoded bytes become a String in the
                        // charset held by a0_2.a.
                        builder.d = new String(Base64.decode(jsonReader.nextString(), 2), a0_2.a);
                        break;
                    case "baseAddress":
                        builder.a = jsonReader.nextLong();
                        break;
                    default: {
                        // Unknown keys are skipped, so extra fields in the JSON do no harm.
                        jsonReader.skipValue();
                        break;
                    }
                }
            }
            jsonReader.endObject();
            return builder.a();
        } else {
            return e9.a_2.b(jsonReader);
        }
    }

    /**
     * Kind 1 turns cursor rows into a list, kind 21 and kind 22 turn an object into bytes, and
     * every other kind maps a Lifecycle.Event.
     */
    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 1:
                Cursor cursor = (Cursor) obj;
                ArrayList arrayList = new ArrayList();
                // Reads columns 1 to 3 only. Column 2 is an int turned into a priority by
                // l5.a_2.b, and column 3 is optional Base64.
                while (cursor.moveToNext()) {
                    r.a_2 builder = r.a();
                    builder.a(cursor.getString(1));
                    x4.d_2 priority = l5.a_2.b(cursor.getInt(2));
                    a5.j_2.a_2 contextBuilder = (a5.j_2.a_2) builder;
                    contextBuilder.c = priority;
                    String string = cursor.getString(3);
                    // A null column 3 leaves the bytes null instead of failing the decode.
                    contextBuilder.b = string == null ? null : Base64.decode(string, 0);
                    arrayList.add(contextBuilder.b());
                }
                return arrayList;
            case 21:
                a0_2 report = (a0_2) obj;
                // Text from h9.a_2.b.h is encoded as UTF-8.
                return h9.a_2.b.h(report).getBytes(Charset.forName("UTF-8"));
            case 22:
                aa.b_2 payload = (aa.b_2) obj;
                Objects.requireNonNull(payload);
                p9.h_2 payloadEncoder = t_2.a;
                Objects.requireNonNull(payloadEncoder);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // On IOException the bytes written before the failure are returned, which may be
                // an empty array.
                try {
                    payloadEncoder.a(payload, byteArrayOutputStream);
                } catch (IOException unused) {
                }
                return byteArrayOutputStream.toByteArray();
            default:
                Lifecycle.Event event = (Lifecycle.Event) obj;
                // Gives the event that undoes the given one, for example ON_RESUME gives ON_PAUSE.
                // Both ON_START and ON_PAUSE give ON_STOP. ON_STOP, ON_DESTROY and ON_ANY throw,
                // because no later event remains.
                switch (event) {
                    case ON_CREATE:
                        return Lifecycle.Event.ON_DESTROY;
                    case ON_START:
                        return Lifecycle.Event.ON_STOP;
                    case ON_RESUME:
                        return Lifecycle.Event.ON_PAUSE;
                    case ON_PAUSE:
                        return Lifecycle.Event.ON_STOP;
                    default:
                        throw new lb.a_2("Lifecycle has ended! Last event was " + event);
                }
        }
    }

    /**
     * Checks run in order, so a device that reports both tv and watch gives "tv". The automotive
     * check needs API 23 or higher and the embedded check needs API 26 or higher; with no match
     * the result is the empty string.
     */
    @Override
    public final String b(Object obj) {
        Context context = (Context) obj;
        int i = Build.VERSION.SDK_INT;
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv"
                : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch"
                : i >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto"
                : i >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded"
                : "";
    }

    /**
     * Scores a codec by its name: names starting with "OMX.google" or "c2.android" give 1,
     * "OMX.MTK.AUDIO.DECODER.RAW" gives -1 when e0_2.a is below 26, and all others give 0.
     */
    @Override
    public final int c(Object obj) {
        e6.j_2 codecInfo = (e6.j_2) obj;

        String str = codecInfo.a;
        return !str.startsWith("OMX.google") && !str.startsWith("c2.android")
                ? (e0_2.a < 26 && str.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0
                : 1;
    }

    /**
     * The uri and headers are ignored, so each source gets the same extractor set.
     */
    @Override
    public final s5.h_2[] d(Uri uri, Map map) {
        return createDefaultExtractors();
    }

    /**
     * Kind 10 gives a single c_2. Every other kind gives one c0_2 built with mode 1, a b0 started
     * at 0 and a new g.
     */
    public final s5.h_2[] createDefaultExtractors() {
        if (kind != 10) {
            return new s5.h_2[]{new c0_2(1, new b0(0L), new g())};
        } else {
            return new s5.h_2[]{new c_2()};
        }
    }


    /**
     * Kind 9 tells a DRM listener that keys loaded. Every other kind releases the b field of the
     * given object.
     */
    @Override
    public final void accept(Object obj) {
        if (kind != 9) {
            ((m6.e0_2.b_2) obj).b.release();
        } else {
            ((com.google.android.exoplayer2.drm.DrmEventDispatcher.Listener) obj).onDrmKeysLoaded();
        }
    }

    /**
     * Reports a player error built from a w_2 with error code 1003, whatever the kind.
     */
    @Override
    public final void invoke(Object obj) {
        ((com.google.android.exoplayer2.p_2.b_2) obj).onPlayerError(m5.g.b(new w_2(1), 1003));
    }

    /**
     * Always false, whatever the five arguments are.
     */
    @Override
    public final boolean e(int i1, int i2, int i3, int i4, int i5) {
        return false;
    }
}
