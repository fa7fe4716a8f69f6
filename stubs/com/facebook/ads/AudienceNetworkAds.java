// Stand-in for Facebook Audience Network's AudienceNetworkAds (no Audience Network in this build):
// it never initialises, and each attempt reports that.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
  public static boolean isInitialized(Context context) {
    return false;
  }

  public static InitSettingsBuilder buildInitSettings(Context context) {
    return new InitSettingsBuilder();
  }

  public interface InitListener {
    void onInitialized(InitResult result);
  }

  public static class InitResult {
    private final boolean success;
    private final String message;

    InitResult(boolean success, String message) {
      this.success = success;
      this.message = message;
    }

    public boolean isSuccess() { return success; }

    public String getMessage() { return message; }

    @Override
    public String toString() { return "InitResult{success=" + success + ", message=" + message + "}"; }
  }

  public static class InitSettingsBuilder {
    private InitListener listener;

    public InitSettingsBuilder withInitListener(InitListener listener) {
      this.listener = listener;
      return this;
    }

    /**
     * Always reports failure in this stub, whereas Audience Network initialises its SDK and
     * reports success through the listener.
     */
    public void initialize() {
      if (listener != null) listener.onInitialized(new InitResult(false, "Audience Network is not in this build"));
    }
  }
}
