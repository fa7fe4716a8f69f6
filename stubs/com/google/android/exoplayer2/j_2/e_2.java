// Stand-in for an obfuscated library callback that the build's merged lambda class implements
// (the renamed name is served by no registry): takes a Bundle.
package com.google.android.exoplayer2.j_2;

import android.os.Bundle;

public interface e_2 {
  void e(Bundle bundle);
}
