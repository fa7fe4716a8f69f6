/*
 * Bundles many single-method callbacks into one class: each instance wraps a target object and an
 * integer tag. Whichever interface method the framework calls casts target to the type it expects
 * and forwards the call. Most methods ignore the tag and assume one fixed target type, while test,
 * execute, accept and then(Task) switch on it to choose among several. A target of the wrong type
 * makes the cast throw ClassCastException, so whoever creates an instance must pair each tag with
 * the matching target. The handlers cover ad loading, consent, contact screens, an HTTP log
 * transport, background store jobs and task chaining.
 */
package ads;

import androidx.core.app.ActivityCompat;

import adapter.AlphabetAdapter;

import analytics.EventForwarder;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import callback.ResultHandler;
import callback.ValueConsumer;

import cct.TransportBackend;

import app.edit.IndexSelectCallbackAlt;
import app.edit.EmailTypeDismissListener;

import kotlin.collections.CollectionsKt;

import com.calldorado.Calldorado;
import com.calldorado.blocking.CountryPickerDialog;
import com.calldorado.blocking.CountryPickerListener;
import com.calldorado.configs.Configs;
import com.calldorado.data.Country;
import com.calldorado.ui.debug_dialog_items.debug_fragments.AdFragment;
import com.calldorado.ui.debug_dialog_items.waterfall.SpinnerAdapter;
import com.calldorado.ui.settings.SettingsActivity;
import com.calldorado.util.PermissionsUtil;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.tallelio.ioscontacts.contactsiphone.R;
import com.tallelio.ioscontacts.contactsiphone.common.widget.LsEditText;
import com.tallelio.ioscontacts.contactsiphone.common.widget.LsTextView;
import com.tallelio.ioscontacts.contactsiphone.feature.edit.EditActivity;
import com.tallelio.ioscontacts.contactsiphone.feature.group.GroupActivity;
import com.tallelio.ioscontacts.contactsiphone.feature.setting.SettingActivity;

import app.main.ui.NameAscendingComparator;
import app.main.ui.NameDescendingComparator;

import androidx.core.content.ContextCompat;

import crashlytics.NativeComponent;
import crashlytics.NativeComponentProxy;

import com.afollestad.materialdialogs.MaterialDialog;

import encoding.EncodingFailure;

import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;

import inject.ComponentProvider;
import inject.LazyComponent;

import input.CommitContentAction;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import log.CrashLogger;

import logging.TransportLog;

import model.Contact;
import model.Email;

import persistence.EventStore;
import persistence.MetricsStore;

import predicate.ValueFilter;

import kotlin.jvm.internal.Ref;

import reports.ReportResult;

import response.LogResponse;
import response.ResponseParser;

import scheduling.DelayedTask;
import scheduling.SyncWorker;

import sync.ReportRequest;

import app.ui.theme.ThemeUtilsKt;

import ticker.ClockTicker;
import ticker.RefreshTicker;

import transport.LogEntry;

/**
 * Shared callback object; {@link #tag} selects which target type {@link #target} holds.
 */
public final class TaggedDispatcher implements NativeAd.OnNativeAdLoadedListener, CountryPickerListener, SpinnerAdapter.OnDeleteClickListener, ConsentDialog.Listener, AdvertisingIdListener, ReportRequest.Section, com.google.android.exoplayer2.j_2.e_2, com.google.android.exoplayer2.source.rtsp.b_2.a_2, ValueFilter, LazyComponent.Handler, Continuation, SuccessContinuation, InputConnectionCompat.OnCommitContentListener, ValueConsumer, ResultHandler {
    /**
     * Chooses the branch in the tag-switching methods; any value not listed there falls to the
     * default branch.
     */
    public final int tag;
    /**
     * Receiver of every forwarded call; its runtime type must match what the called method casts
     * it to.
     */
    public final Object target;

    public TaggedDispatcher(Object target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final void a(int i) {
        AdFragment.k((AdFragment) this.target, i);
    }

    /**
     * Passes the country straight to the dialog's own listener field.
     */
    @Override
    public final void onCountryPicked(Country country) {
        ((CountryPickerDialog) this.target).listener.onCountryPicked(country);
    }

    @Override
    public final void e(Bundle bundle) {
        ((EventForwarder) this.target).delegate.e(bundle);
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        NativeAdLoader.handleLoadedAd((NativeAdLoader) this.target, ad);
    }

    /**
     * Tags 21 and 22 ignore obj and report whether the wrapped ticker's state or session is
     * active. Any other tag tests obj for equality with target, which throws NullPointerException
     * when obj is null.
     */
    @Override
    public final boolean test(Object obj) {
        switch (this.tag) {
            case 21:
                RefreshTicker refreshTicker = (RefreshTicker) this.target;
                return refreshTicker.state.isActive();
            case 22:
                ClockTicker clockTicker = (ClockTicker) this.target;
                return clockTicker.session.isRunning();
            default:
                return obj.equals(this.target);
        }
    }

    /**
     * A null info leaves the stored flag untouched. Otherwise the stored value is the inverse of
     * the limit-ad-tracking flag, so a user who limits tracking stores false.
     */
    @Override
    public final void onAdvertisingIdInfo(AdvertisingIdClient.Info info) {
        Configs configs = (Configs) this.target;
        if (info != null) {
            configs.f().g(!info.isLimitAdTrackingEnabled());
        }
    }

    /**
     * The lowest bit of flags (value 1) is the read-URI permission grant. Without it, or below API
     * 25, the content is reported as accepted without running the action. Otherwise the action
     * runs through runOrNull, and a null result counts as rejected.
     */
    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle bundle) {
        LsEditText lsEditText = (LsEditText) this.target;
        boolean accepted = true;
        boolean readPermissionGranted = (flags & 1) != 0;
        if (Build.VERSION.SDK_INT >= 25 && readPermissionGranted) {
            Boolean bool = (Boolean) ThemeUtilsKt.runOrNull(new CommitContentAction(inputContentInfo, lsEditText));
            accepted = bool != null ? bool.booleanValue() : false;
        }
        return accepted;
    }

    /**
     * Runs when consent is given. It turns the opt-in switch on and records EULA and privacy
     * acceptance in the activity's consent object, in PermissionsUtil and in the SDK. It asks for
     * the three permissions only if at least one is missing, then calls J() and I(), and finally
     * persists both acceptance flags.
     */
    @Override
    public final void onAccepted() {
        SettingsActivity settingsActivity = (SettingsActivity) this.target;
        settingsActivity.optInSwitch.setChecked(true);
        settingsActivity.consent.acceptEula();
        settingsActivity.consent.acceptPrivacyPolicy();
        PermissionsUtil.setAccepted(settingsActivity, true);
        PermissionsUtil.setAcceptedDocuments(settingsActivity, "eula,privacy");
        HashMap<Calldorado.Condition, Boolean> conditions = new HashMap<>();
        conditions.put(Calldorado.Condition.EULA, Boolean.TRUE);
        conditions.put(Calldorado.Condition.PRIVACY_POLICY, Boolean.TRUE);
        Calldorado.acceptConditions(settingsActivity, conditions);
        String[] permissions = {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_CONTACTS",
                "android.permission.ACCESS_COARSE_LOCATION"};
        boolean allGranted = true;
        for (String permission : permissions) {
            // 0 is PERMISSION_GRANTED. The loop stops at the first missing permission, and all
            // three are then requested together, even those already granted.
            if (ContextCompat.checkSelfPermission(settingsActivity, permission) != 0) {
                allGranted = false;
                break;
            }
        }
        if (!allGranted) {
            ActivityCompat.requestPermissions(settingsActivity, permissions, 58);
        }
        settingsActivity.J();
        settingsActivity.I();
        SharedPreferences sharedPreferences = settingsActivity.getSharedPreferences("optin_prefs", 0);
        // Each flag uses its own editor and a synchronous commit, so both are written before the
        // method returns.
        sharedPreferences.edit().putBoolean("optin_eula_accepted", true).commit();
        sharedPreferences.edit().putBoolean("optin_pp_accepted", true).commit();
    }

    /**
     * Publishes the native component into the proxy once the lazy provider resolves; the debug
     * line is written only when the tag is loggable at DEBUG level (3).
     */
    @Override
    public final void handle(ComponentProvider provider) {
        NativeComponentProxy proxy = (NativeComponentProxy) this.target;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        proxy.component.set((NativeComponent) provider.get());
    }

    /**
     * Sends one log batch as a gzip-compressed JSON POST and maps the outcome to an HttpResponse.
     * Failures while connecting give 500, and encoding or write failures give 400. 301, 302 and
     * 307 return the Location URL for the caller to follow, 200 returns the server's next-request
     * wait, and any other code returns just the code with a wait of 0. An IOException from
     * getResponseCode or from reading the body propagates to the caller.
     */
    @Override
    public final Object c(Object input) throws IOException {
        TransportBackend backend = (TransportBackend) this.target;
        TransportBackend.HttpRequest request = (TransportBackend.HttpRequest) input;
        TransportLog.trace("Making request to: %s", request.url);
        HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are turned off so the code below sees 3xx responses and can return their
        // target instead of having them followed silently.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.5"));
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.apiKey;
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // getOutputStream opens the connection, so connect and DNS failures surface inside this
        // block. Resources close in reverse order, so the GZIPOutputStream writes its trailer
        // before the raw stream is closed.
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             OutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
            backend.dataEncoder.encode(request.payload, new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
        } catch (ConnectException | UnknownHostException e) {
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new TransportBackend.HttpResponse(500, null, 0L);
        } catch (EncodingFailure | IOException e) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new TransportBackend.HttpResponse(400, null, 0L);
        }
        int responseCode = httpURLConnection.getResponseCode();
        TransportLog.trace("Status Code: %d", responseCode);
        TransportLog.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String headerField = httpURLConnection.getHeaderField("Location");
            return new TransportBackend.HttpResponse(responseCode, new URL(headerField), 0L);
        } else if (responseCode == 200) {
            // The body is unzipped only when the response declares gzip Content-Encoding; for
            // example, a 200 body without that header is parsed as is.
            try (InputStream inputStream = httpURLConnection.getInputStream();
                 InputStream inputStream2 = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                         ? new GZIPInputStream(inputStream) : inputStream) {
                long nextRequestWaitMillis = ((LogResponse) ResponseParser.parse(new BufferedReader(new InputStreamReader(inputStream2)))).nextRequestWaitMillis;
                return new TransportBackend.HttpResponse(responseCode, null, nextRequestWaitMillis);
            }
        } else {
            return new TransportBackend.HttpResponse(responseCode, null, 0L);
        }
    }

    /**
     * Tag 6 returns an EventStore's clean-up result. Tag 7 resets a DelayedTask's store and
     * returns null. Tag 8 returns loaded metrics. Any other tag makes a SyncWorker schedule every
     * active context it loads, passing 1 each time, and then returns null.
     */
    @Override
    public final Object execute() {
        switch (this.tag) {
            case 6:
                return ((EventStore) this.target).runCleanUp();
            case 7:
                ((DelayedTask) this.target).store.reset();
                return null;
            case 8:
                return ((MetricsStore) this.target).loadMetrics();
            default:
                SyncWorker syncWorker = (SyncWorker) this.target;
                for (LogEntry logEntry : syncWorker.eventStore.loadActiveContexts()) {
                    syncWorker.scheduler.schedule(logEntry, 1);
                }
                return null;
        }
    }

    /**
     * Tag 23 opens the mail-type dialog for an Email, tag 24 refreshes a group screen, and any
     * other tag updates the sort label on the settings screen.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.tag) {
            case 23:
                EditActivity editActivity = (EditActivity) this.target;
                Email mail = (Email) obj;
                // holder is handed to both the selection callback and the dismiss listener, which
                // is how the two share the chosen index.
                Ref.IntRef holder = new Ref.IntRef();
                MaterialDialog dialogView = new MaterialDialog(editActivity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                dialogView.title(null, "Type mail");
                // The current type's position in getEmailTypes() is passed as the preselected
                // index.
                DialogSingleChoiceExtKt.listItemsSingleChoice(dialogView, null, editActivity.getConfigApp().getEmailTypeLabels(), null, editActivity.getConfigApp().getEmailTypes().indexOf(mail.type), true, -1, -1, new IndexSelectCallbackAlt(holder));
                dialogView.positiveButton(null, "Select", null);
                dialogView.show();
                dialogView.setOnDismissListener(new EmailTypeDismissListener(mail, editActivity, holder));
                return;
            case 24:
                GroupActivity groupActivity = (GroupActivity) this.target;
                Integer it = (Integer) obj;
                AlphabetAdapter adapter = groupActivity.getContactAdapter();
                List<Contact> list;
                ArrayList<Contact> groupContacts = new ArrayList<>();
                // Only starred contacts from the DAO are kept for the group list.
                for (Contact contact : groupActivity.getContactDao().getAll()) {
                    if (contact.starred) {
                        groupContacts.add(contact);
                    }
                }
                // Sort mode 0 sorts by name ascending, while null or any other value sorts
                // descending, so 1 gives Z-A. The same rule drives the label in the default
                // branch.
                if (it == null || it.intValue() != 0) {
                    list = CollectionsKt.sortedWith(groupContacts, new NameDescendingComparator<>());
                } else {
                    list = CollectionsKt.sortedWith(groupContacts, new NameAscendingComparator<>());
                }
                adapter.setItems(list);
                return;
            default:
                SettingActivity settingActivity = (SettingActivity) this.target;
                Integer sortMode = (Integer) obj;
                LsTextView textSorted = (LsTextView) settingActivity.findCachedView(R.id.textSorted);
                textSorted.setText(sortMode == null || sortMode.intValue() != 0 ? "Name Z-A" : "Name A-Z");
                return;
        }
    }

    /**
     * Tag 14 finishes a crash report upload, and tag 15 copies a task's outcome into a
     * TaskCompletionSource. Any other tag turns a messaging registration Bundle into a token
     * string or an IOException.
     */
    @Override
    public final Object then(Task task) throws Exception {
        switch (this.tag) {
            case 14:
                if (task.isSuccessful()) {
                    ReportResult result = (ReportResult) task.getResult();
                    CrashLogger logger = CrashLogger.DEFAULT;
                    logger.info("Crashlytics report successfully enqueued to DataTransport: " + result.getSessionId());
                    File file = result.getReportFile();
                    // The report counts as enqueued and true is returned even when its file could
                    // not be deleted.
                    if (file.delete()) {
                        logger.info("Deleted report file: " + file.getPath());
                    } else {
                        logger.error("Crashlytics could not delete report file: " + file.getPath(), null);
                    }
                    return true;
                }
                Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                return false;
            case 15:
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
                if (task.isSuccessful()) {
                    // The trySet variants leave a source that was already completed elsewhere as
                    // it is, instead of throwing.
                    taskCompletionSource.trySetResult(task.getResult());
                } else {
                    Exception exception = task.getException();
                    Objects.requireNonNull(exception);
                    taskCompletionSource.trySetException(exception);
                }
                return null;
            default:
                // getResult(IOException.class) rethrows an IOException failure of the task
                // directly instead of wrapping it.
                Bundle bundle = (Bundle) ((Task<?>) task).getResult(IOException.class);
                if (bundle != null) {
                    // Lookup order is registration_id, then unregistered, then error. An error of
                    // RST maps to INSTANCE_ID_RESET and any other error text becomes the exception
                    // message. A bundle with none of the three keys, or no bundle at all, gives
                    // SERVICE_NOT_AVAILABLE.
                    String string = bundle.getString("registration_id");
                    if (string == null) {
                        string = bundle.getString("unregistered");
                        if (string == null) {
                            String string2 = bundle.getString("error");
                            if ("RST".equals(string2)) {
                                throw new IOException("INSTANCE_ID_RESET");
                            }
                            if (string2 != null) {
                                throw new IOException(string2);
                            }
                            Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                            throw new IOException("SERVICE_NOT_AVAILABLE");
                        }
                    }
                    return string;
                }
                throw new IOException("SERVICE_NOT_AVAILABLE");
        }
    }

    /**
     * Ignores its argument and returns an already completed task holding target.
     */
    @Override
    public final Task then(Object obj) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3) this.target;
        return Tasks.forResult(response);
    }
}
