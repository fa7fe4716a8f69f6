// Stand-in for a bundled library's update value (renamed in the build; not served).
package updates;

public class UpdateInfo {
}
