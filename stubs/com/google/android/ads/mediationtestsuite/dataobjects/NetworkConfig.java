// Stand-in for the mediation test suite's NetworkConfig (not served by any registry): the ad unit (e),
// the adapter (l) with its class (e) and format (g), and the adapter's name (z).
package com.google.android.ads.mediationtestsuite.dataobjects;

public class NetworkConfig {
  private final String adUnit;
  private final Adapter adapter;
  private final String adapterName;

  public NetworkConfig(String adUnit, Adapter adapter, String adapterName) {
    this.adUnit = adUnit;
    this.adapter = adapter;
    this.adapterName = adapterName;
  }

  public String e() { return adUnit; }

  public Adapter l() { return adapter; }

  public String z() { return adapterName; }

  public static class Adapter {
    private final String className;
    private final AdFormat format;

    public Adapter(String className, AdFormat format) {
      this.className = className;
      this.format = format;
    }

    public String e() { return className; }

    public AdFormat g() { return format; }
  }

  public static class AdFormat {
    private final String formatString;

    public AdFormat(String formatString) {
      this.formatString = formatString;
    }

    public String getFormatString() { return formatString; }
  }
}
