// Stand-in for an obfuscated library callback that the build's merged lambda class implements
// (the renamed name is served by no registry): maps an input to a result and may fail with I/O.
package com.google.android.exoplayer2.source.rtsp.b_2;

import java.io.IOException;

public interface a_2 {
  Object c(Object input) throws IOException;
}
