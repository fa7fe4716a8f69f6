package app.versioning;

import android.content.Context;

import app.versioning.LibraryVersionComponents.VersionProvider;

import w8.s_2;

/**
 * Computes the version from the container's Context each time e is called, not at registration.
 */
public final class LibraryVersionComponent implements w8.e_2 {
    public final String libraryName;
    public final VersionProvider<Context> versionProvider;

    public LibraryVersionComponent(String libraryName2, VersionProvider<Context> versionProvider2) {
        this.libraryName = libraryName2;
        this.versionProvider = versionProvider2;
    }

    @Override // w8.e_2
    public Object e(w8.c_2 container) {
        String str = this.libraryName;
        // Both libraryName and the provider's result must be non-null, or LibraryVersionValue
        // throws NullPointerException.
        String version = this.versionProvider.getVersion((Context) ((s_2) container).a(Context.class));
        return new LibraryVersionValue(str, version);
    }
}
