// Stand-in for Crashlytics' file store (Crashlytics is served by no registry): a file in its common
// folder.
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;

public interface FileStore {
  File getCommonFile(String filename);
}
