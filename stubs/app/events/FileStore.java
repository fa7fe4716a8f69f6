// Stand-in for Crashlytics' FileStore as the build renamed it: the folders of open sessions, queued
// reports and native reports under one root.
package app.events;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FileStore {
  public final File sessionsDir;
  private final File reportsDir;
  private final File nativeReportsDir;

  public FileStore(File root) {
    sessionsDir = mkdirs(new File(root, "sessions"));
    reportsDir = mkdirs(new File(root, "reports"));
    nativeReportsDir = mkdirs(new File(root, "native-reports"));
  }

  private static File mkdirs(File dir) {
    dir.mkdirs();
    return dir;
  }

  public static <T> List<T> toList(T[] items) {
    return items == null ? Collections.emptyList() : Arrays.asList(items);
  }

  public List<File> listQueuedFiles() { return new ArrayList<>(toList(reportsDir.listFiles())); }

  public List<File> listNativeFiles() { return new ArrayList<>(toList(nativeReportsDir.listFiles())); }

  /** The files of every open session. */
  public List<File> listSessionFiles() {
    List<File> files = new ArrayList<>();
    for (File dir : toList(sessionsDir.listFiles())) files.addAll(toList(dir.listFiles()));
    return files;
  }

  public File getSessionDir(String sessionId) { return mkdirs(new File(sessionsDir, sessionId)); }

  public File getSessionFile(String sessionId, String name) { return new File(getSessionDir(sessionId), name); }

  public static boolean deleteFile(File file) {
    if (file.isDirectory()) {
      for (File child : toList(file.listFiles())) deleteFile(child);
    }
    return file.delete();
  }
}
