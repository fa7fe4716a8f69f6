// Stand-in for the caller-ID SDK (com.calldorado, not served by any registry): the campaign lock (a) and the referral listener.
package com.calldorado.util;

import java.util.concurrent.locks.ReentrantLock;

public final class CampaignUtil {
  public static final ReentrantLock a = new ReentrantLock();

  public interface ReferralListener {
    void a();
  }
}
