/*
 * Persists session events as UTF-8 text files and keeps the number of events per session bounded.
 * recordEvent encodes an event with ReportSerializer.ENCODER, writes it to a file named from a
 * per-instance counter, then deletes unmarked event files beyond the limit in the current
 * settings. The listing helpers gather event files across the queued, session and native folders
 * of FileStore, and readFile and writeFile use the same charset so files round-trip.
 */
package app.events;

import android.util.Log;

import encoding.WriterEncoder;
import ordering.FileOrdering;
import reports.CrashReport;
import serialization.ReportSerializer;
import settings.SettingsController;
import settings.SettingsProvider;
import sync.SyncContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

// Сохраняет события доменной модели Crashlytics в файлы на устройстве. 
public final class EventStore 
{
    
    /**
     * Shared by readFile and writeFile, so text written here decodes the same way when read back.
     */
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    
    public static final int MAX_EVENTS = 15;
    
    public static final ReportSerializer serializer = new ReportSerializer();
    
    public static final FileOrdering fileComparator = FileOrdering.DEFAULT;
    
    public static final EventFileFilter eventFilter = EventFileFilter.ALL_EVENTS;
    
    
    public final FileStore fileStore;
    
    public final SettingsProvider settingsProvider;
    
   
    /**
     * Starts at 0 for each EventStore instance; concurrent recordEvent calls each take a distinct
     * number from it.
     */
    public final AtomicInteger eventCounter;
    
    public static String readFile(File file) throws IOException 
    {
        // Reads in 8 KiB chunks and collects the whole file before decoding, so a multi-byte
        // character split across two chunks still decodes correctly.
        final byte[] buffer = new byte[8192];
        
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        
        try (final FileInputStream input = new FileInputStream(file)) 
        {
            int n;
            
            // read returns -1 at end of file, which ends the loop.
            while ((n = input.read(buffer)) > 0) 
            {
                bytes.write(buffer, 0, n);
            }
        }
        
        return new String(bytes.toByteArray(), UTF_8);
    }
    
    public static void writeFile(File file, String str) throws IOException 
    {
        // FileOutputStream truncates an existing file, so writing under a name already used
        // replaces its contents; try-with-resources closes the writer even when writing fails.
        try (final OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), UTF_8)) 
        {
            writer.write(str);
        }
    }
    
    public final void deleteFiles(final List<File> sessionEventFiles) 
    {
        for (final File file : sessionEventFiles) 
        {
            // The result of delete is ignored, so a file that cannot be removed is skipped without
            // notice.
            file.delete();
        }
    }
    
    
    // Возвращает список всех файлов событий которые хранятся для сессий.
    public final List<File> listAllEventFiles() {
        
        final List<File> allEventFiles = new ArrayList<>();
        
        allEventFiles.addAll(this.fileStore.listQueuedFiles());
        
        allEventFiles.addAll(this.fileStore.listSessionFiles());
        
        // Queued and session files are sorted together by fileComparator.
        Collections.sort(allEventFiles, EventStore.fileComparator);
        
        final List<File> nativeSessionEventFiles = this.fileStore.listNativeFiles();
        
        // Native files are sorted on their own and appended afterwards, so they always follow
        // every queued and session file, whatever their names.
        Collections.sort(nativeSessionEventFiles, EventStore.fileComparator);
        
        allEventFiles.addAll(nativeSessionEventFiles);
        
        return allEventFiles;
    }
    
    // Возвращает ID сессий в обратном порядке.
    public final SortedSet<String> listSessionIds() 
    {
        // Names in sessionsDir go into a TreeSet in natural String order, which collapses
        // duplicates, and descendingSet reverses it; for names a, b and c the result iterates c,
        // b, a.
        return new TreeSet<String>(FileStore.toList(this.fileStore.sessionsDir.list())).descendingSet();
    }
    
    public EventStore(FileStore fileStore, SettingsProvider settingsProvider) 
    {
        
        this.eventCounter = new AtomicInteger(0);
        
        this.fileStore = fileStore;
        
        this.settingsProvider = settingsProvider;
    }
    
    // Способ сохранения событий в файловое хранилище.
    public final void recordEvent(CrashReport.Session.Event event, final String sessionId, final boolean isCallback) 
    {
        // The limit is read from the current settings on each call; the cast requires the provider
        // to be a SettingsController.
        final int maxEventsToKeep = ((SettingsController) this.settingsProvider).getSettings().limits.maxEvents;
        
        final WriterEncoder encoder = ReportSerializer.ENCODER;
        
        final StringWriter writer = new StringWriter();
        
        try 
        {
            encoder.encode(event, writer);
        } 
        catch (IOException e) 
        {
            // StringWriter не бросает IOException.
        }
        
        final String eventString = writer.toString();
        
        // getAndIncrement returns the value before the increment, so the first event of an
        // instance is number 0.
        final int eventNumber = this.eventCounter.getAndIncrement();
        
        // Padding with zeros to ten digits keeps name order equal to number order for non-negative
        // ints: 42 gives event0000000042, which sorts before event0000000100.
        String paddedEventNumber = String.format(Locale.US, "%010d", eventNumber);
        
        String eventFileName = "event" + paddedEventNumber;
        
        if (isCallback) 
        {
            // A callback event numbered 42 becomes event0000000042_, which
            // EventFileFilter.UNMARKED_EVENTS rejects.
            eventFileName += "_";
        }
        
        try 
        {
            writeFile(this.fileStore.getSessionFile(sessionId, eventFileName), eventString);
        } 
        catch (IOException e) 
        {
            // A failed write is only logged; the trimming below still runs over the files that
            // exist.
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }
        
        
        // Помеченные события ("_") не удаляются при обрезке.
        final List<File> eventFiles = FileStore.toList(this.fileStore.getSessionDir(sessionId).listFiles(EventFileFilter.UNMARKED_EVENTS));
        
        // Files are removed from the front of this order, so SyncContext.fileOrder decides which
        // go first.
        Collections.sort(eventFiles, SyncContext.fileOrder);
        
        int numEvents = eventFiles.size();
        
        // Example: with a limit of 3 and 5 unmarked files, the first two in sorted order are
        // deleted and the loop stops at 3; a limit of 0 removes every unmarked file, including the
        // one just written if it is unmarked.
        for (final File eventFile : eventFiles) 
        {
            
            if (numEvents <= maxEventsToKeep) 
            {
                break;
            }
            
            FileStore.deleteFile(eventFile);
            
            // The count drops after each attempt, whether or not the deletion succeeded.
            --numEvents;
        }
        
    } 
    
}
