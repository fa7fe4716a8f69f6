// Stand-in for the caller-ID SDK's in-call window layout (not served by any registry): a type only.
package com.calldorado.ui.wic;

public class WicLayoutBase {}
