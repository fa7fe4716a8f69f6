// Stand-in for Firebase encoders' EncodingException (unchecked) as the build renamed it.
package encoding;

public class EncodingFailure extends RuntimeException {
  public EncodingFailure(String message) {
    super(message);
  }
}
