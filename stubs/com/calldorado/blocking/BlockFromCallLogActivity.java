// Stand-in for the caller-ID SDK's block-from-call-log screen of its call blocking (not served by any registry).
package com.calldorado.blocking;

import android.app.Activity;

public class BlockFromCallLogActivity extends Activity {}
