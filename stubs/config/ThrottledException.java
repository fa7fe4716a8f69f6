// Stand-in for Firebase Remote Config's FirebaseRemoteConfigFetchThrottledException (renamed in the
// build; not served).
package config;

public class ThrottledException extends Exception {
}
