// Stand-in for the caller-ID SDK's blocked-numbers screen of its call blocking (not served by any registry).
package com.calldorado.blocking;

import android.app.Activity;

public class BlockedNumberActivity extends Activity {}
