// Stand-in for the caller-ID SDK's country of its blocking screens (not served by any registry).
package com.calldorado.data;

public class Country {}
