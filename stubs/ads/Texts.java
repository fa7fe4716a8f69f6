// Stand-in for the caller-ID SDK's localized texts (not served by any registry): the ad button text.
package ads;

import android.content.Context;

public class Texts {
  private static final Texts INSTANCE = new Texts();

  public String ctaText = "Learn more";

  public static Texts getInstance(Context context) {
    return INSTANCE;
  }
}
