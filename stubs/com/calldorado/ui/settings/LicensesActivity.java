// Stand-in for the caller-ID SDK's licences screen (not served by any registry).
package com.calldorado.ui.settings;

import android.app.Activity;

public class LicensesActivity extends Activity {}
