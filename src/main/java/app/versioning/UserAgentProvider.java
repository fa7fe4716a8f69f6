/*
 * Produces a user agent of name/version pairs. The constructor joins the pairs it is given once
 * and stores the result. getValue appends the pairs currently held in the Set inside
 * versionHolder's target, separated by a space. versionHolder must therefore come from an int
 * constructor that yields a HashSet, and that Set also serves as its own lock.
 */
package app.versioning;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class UserAgentProvider implements UserAgentSource {
    public final String userAgent;
    public final AppCacheManager versionHolder;

    public UserAgentProvider(Set<LibraryVersion> userAgentLibraryVersions, AppCacheManager versionHolder2) {
        this.userAgent = joinLibraryVersions(userAgentLibraryVersions);
        this.versionHolder = versionHolder2;
    }

    /**
     * Output follows the set's iteration order; e.g. {a/1, b/2} joins to "a/1 b/2" with no
     * trailing space, and an empty set gives "".
     */
    public static String joinLibraryVersions(Set<LibraryVersion> userAgentLibraryVersions) {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<LibraryVersion> it = userAgentLibraryVersions.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = it.next();
            stringBuilder.append(libraryVersion.getLibraryName());
            stringBuilder.append('/');
            stringBuilder.append(libraryVersion.getVersion());
            if (it.hasNext()) {
                stringBuilder.append(' ');
            }
        }
        return stringBuilder.toString();
    }

    @Override // app.versioning.UserAgentSource
    @SuppressWarnings("unchecked")
    public String getValue() {
        Set<LibraryVersion> libraryVersions;
        // The wrapper is a view of the live set, not a copy, so this lock covers only taking the
        // view; the emptiness check below reads the set after the lock is released.
        synchronized ((Set<?>) this.versionHolder.target) {
            libraryVersions = Collections.unmodifiableSet((Set<LibraryVersion>) this.versionHolder.target);
        }
        // With no extra versions, the stored string is returned unchanged, with no trailing space.
        if (libraryVersions.isEmpty()) {
            return this.userAgent;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.userAgent);
        stringBuilder.append(' ');
        Set<LibraryVersion> libraryVersions2;
        synchronized ((Set<?>) this.versionHolder.target) {
            // The set is copied while holding its lock, so the join below iterates a snapshot and
            // cannot collide with concurrent changes to the shared set.
            libraryVersions2 = Collections.unmodifiableSet(new LinkedHashSet<>((Set<LibraryVersion>) this.versionHolder.target));
        }
        stringBuilder.append(joinLibraryVersions(libraryVersions2));
        return stringBuilder.toString();
    }
}
