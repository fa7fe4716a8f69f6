// Stand-in for Glide's Encoder as the build renamed it: writes the data to a file.
package n3;

import java.io.File;

public interface d_2<T> {
  boolean a(T data, File file, h_2 options);
}
