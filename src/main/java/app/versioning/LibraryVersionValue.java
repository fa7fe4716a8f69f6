/*
 * Immutable pair of library name and version with value semantics. The constructor rejects null
 * for either field. equals, hashCode and toString are all derived from both fields.
 */
package app.versioning;

import java.util.Objects;

public final class LibraryVersionValue extends LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersionValue(String libraryName, String version) {
        // A null name or version throws NullPointerException with this message, so equals and
        // hashCode can use both fields without null checks.
        Objects.requireNonNull(libraryName, "Null libraryName");
        this.libraryName = libraryName;
        Objects.requireNonNull(version, "Null version");
        this.version = version;
    }

    @Override // app.versioning.LibraryVersion
    public String getLibraryName() {
        return this.libraryName;
    }

    @Override // app.versioning.LibraryVersion
    public String getVersion() {
        return this.version;
    }

    @Override // java.lang.Object
    public String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any LibraryVersion counts as a candidate, not only this class; it is compared through
        // its getters.
        if (!(o instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion that = (LibraryVersion) o;
        if (!this.libraryName.equals(that.getLibraryName()) || !this.version.equals(that.getVersion())) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Gives ((nameHash ^ 1000003) * 1000003) ^ versionHash, with int overflow wrapping; it
        // uses exactly the two fields equals compares, so equal values hash alike.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }
}
