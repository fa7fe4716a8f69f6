// Stand-in for Firebase platforminfo's UserAgentPublisher as the build renamed it: the user agent text.
package app.versioning;

public interface UserAgentSource {
  String getValue();
}
