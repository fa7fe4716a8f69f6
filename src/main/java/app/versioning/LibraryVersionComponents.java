package app.versioning;

import android.content.Context;

import w8.b_2;
import w8.k_2;

public final class LibraryVersionComponents {

    public interface VersionProvider<T> {
        String getVersion(T t);
    }

    /**
     * Registers a LibraryVersion whose version is fixed when this is called.
     */
    public static b_2<?> createComponent(String libraryName, String version) {
        LibraryVersionValue version2 = new LibraryVersionValue(libraryName, version);
        b_2.b_3 builder = b_2.a(LibraryVersion.class);
        builder.d = 1;
        builder.e = new w8.a_2(version2);
        return builder.b();
    }

    /**
     * The version is computed later from a Context. The declared Context dependency is what
     * LibraryVersionComponent.e fetches from the container.
     */
    public static b_2<?> createComponentWithContext(String libraryName, VersionProvider<Context> versionProvider) {
        b_2.b_3 builder = b_2.a(LibraryVersion.class);
        builder.d = 1;
        builder.a(new k_2(Context.class, 1, 0));
        builder.e = new LibraryVersionComponent(libraryName, versionProvider);
        return builder.b();
    }
}
