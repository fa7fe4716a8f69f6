// Stand-in for an obfuscated bundled-library type as the build renamed it (no registry serves
// this name): ExoPlayer's ExtractorsFactory.
package s5;

import android.net.Uri;
import java.util.Map;

public interface m_2 {
  h_2[] d(Uri uri, Map map);
}
