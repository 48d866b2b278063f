package app.crashlytics.storage;

import android.util.Log;

import androidx.annotation.NonNull;

import installation.CrashLogger;

import report.CrashEvent;

import app.billing.EventSerializer;

import settings.ConfigHolder;
import settings.SettingsProvider;

import text.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A wrapper around a {@link FileStore} to organize the files for specific
 * crash events.
 *
 */
public final class CrashEventStore {

    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    /**
     * This is the length of "event" plus ten zero-padded counter digits, 5 + 10 = 15, as in
     * "event0000000042".
     */
    public static final int SESSION_PREFIX_LENGTH = 15;

    public static final EventSerializer serializer = new EventSerializer();

    /**
     * The comparators hold no state, so one shared instance serves every store.
     */
    public static final ReverseNameComparator reverseNameComparator = new ReverseNameComparator();
    public static final PrefixComparator prefixComparator = new PrefixComparator();

    public final FileStore fileStore;
    public final ConfigHolder configProvider;
    public final CrashLogger logger;
    /**
     * Starts at 0 for each new store. getAndIncrement gives concurrent persistEvent calls distinct
     * numbers.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);

    public CrashEventStore(FileStore fileStore, SettingsProvider configProvider, CrashLogger logger) {
        this.fileStore = fileStore;
        // Stored as ConfigHolder. The parameter type guarantees it is a SettingsProvider, so
        // persistEvent casts it back.
        this.configProvider = configProvider;
        this.logger = logger;
    }

    /**
     * The result of delete is ignored, so a file that cannot be deleted stays and no error is
     * raised.
     */
    public static void deleteFiles(List<File> files) {
        for (File f : files) {
            f.delete();
        }
    }

    @NonNull
    public static String readFile(@NonNull File file) throws IOException {
        // Reads the whole file into memory and decodes it as UTF-8.
        final byte[] buffer = new byte[8192];
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // try-with-resources closes the stream even when read throws.
        try (final FileInputStream fis = new FileInputStream(file)) {
            int read;
            // read returns -1 at end of file, which ends the loop.
            while ((read = fis.read(buffer)) > 0) {
                bos.write(buffer, 0, read);
            }
            return new String(bos.toByteArray(), UTF8_CHARSET);
        }
    }

    public static void writeFile(File file, String content) throws IOException {
        // FileOutputStream truncates an existing file. Closing the writer flushes the encoded
        // text.
        try (OutputStreamWriter fileWriter =
                     new OutputStreamWriter(new FileOutputStream(file), UTF8_CHARSET)) {
            fileWriter.write(content);
        }
    }

    /**
     * Get the report files of two directories sorted by name in reverse order, followed by the
     * files of the main reports directory, also sorted by name in reverse order.
     */
    public ArrayList<File> getPendingFiles() {
        ArrayList<File> pendingFiles = new ArrayList<>();

        // Priority and native files are merged before sorting, so their names interleave in one
        // reverse order.
        pendingFiles.addAll(FileStore.toFileList(fileStore.priorityReportsDir.listFiles()));
        pendingFiles.addAll(FileStore.toFileList(fileStore.nativeReportsDir.listFiles()));

        Collections.sort(pendingFiles, reverseNameComparator);

        // This list is sorted on its own and appended, so these files always come after the
        // priority and native ones.
        final List<File> incomplete = FileStore.toFileList(fileStore.reportsDir.listFiles());
        Collections.sort(incomplete, reverseNameComparator);
        pendingFiles.addAll(incomplete);

        return pendingFiles;
    }

    /**
     * Get the names of the session directories, sorted in descending order.
     */
    public NavigableSet<String> getSessionIds() {
        // TreeSet drops duplicate names. descendingSet is a view that puts the greatest name
        // first.
        return new TreeSet<>(FileStore.toNameList(fileStore.sessionsDir.list())).descendingSet();
    }


    /**
     * Persists an event for a session, then deletes the oldest event files of that session
     * beyond the configured limit. A failed write is logged, not thrown.
     *
     * @param event     the event to serialize
     * @param sessionId session ID the event occurred in
     * @param excludeFromCap whether the file name gets the "_" suffix, which keeps the file out of the cap
     */
    public void persistEvent(
            @NonNull CrashEvent.Session.Event event,
            @NonNull String sessionId,
            boolean excludeFromCap)
            {
                // A limit of 0 or less lets the loop below delete every counted event file,
                // including the one just written.
                final int maxEventsToKeep =
                        ((SettingsProvider) configProvider).getSettings().sessionData.maxEvents;

        final String serialized = EventSerializer.ENCODER.encode(event);
        // The "_" suffix makes EventFileFilter skip this file, so the cap neither counts nor
        // deletes it.
        final String priority = excludeFromCap ? "_" : "";

        // Counter 42 gives "event0000000042". Padding to ten digits keeps String order equal to
        // counter order for non-negative values.
        final String fileName =
                StringUtil.concat(
                        "event",
                        String.format(Locale.US, "%010d", eventCounter.getAndIncrement()),
                        priority);

        // A failed write is only logged, and the cap below still runs on the files already there.
        try {
            writeFile(fileStore.getSessionFile(sessionId, fileName), serialized);
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }
        final EventFileFilter filter = new EventFileFilter();
        final File sessionDir = new File(fileStore.sessionsDir, sessionId);
        // Creates the directory if needed, so listFiles does not return null for a session that
        // has no files yet.
        sessionDir.mkdirs();
        final List<File> files = FileStore.toFileList(sessionDir.listFiles(filter));
        // Names carry the event counter, so the oldest files come first and are deleted first
        Collections.sort(files, new SessionPrefixComparator());
        int remaining = files.size();
        for (File file : files) {
            // For example, 7 files with a limit of 5 deletes the first two, which are the oldest.
            if (remaining <= maxEventsToKeep) {
                break;
            }
            FileStore.recursiveDelete(file);
            remaining--;
        }
    }
}
