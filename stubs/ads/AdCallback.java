// Stand-in for the caller-ID SDK's ad controller callback (not served by any registry).
package ads;

public interface AdCallback {
  void onAdFailed(String error);

  void onAdLoaded(com.calldorado.ad.AdLoader loader);
}
