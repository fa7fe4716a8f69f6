// Stand-in for Firebase encoders' EncodingException as the build renamed it.
package encoding;

public class EncodingFailure extends Exception {
  public EncodingFailure(String message) {
    super(message);
  }
}
