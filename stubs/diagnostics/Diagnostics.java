// Stand-in for a bundled library's diagnostics holder (renamed in the build; not served).
package diagnostics;

public class Diagnostics {
}
