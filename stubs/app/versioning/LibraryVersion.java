// Stand-in for Firebase platforminfo's LibraryVersion as the build renamed it: a library's name and version.
package app.versioning;

public abstract class LibraryVersion {
  public abstract String getLibraryName();

  public abstract String getVersion();
}
