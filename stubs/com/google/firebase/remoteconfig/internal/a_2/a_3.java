// Stand-in for Firebase Remote Config's fetch response as the build renamed it (Remote Config is
// not served): a type only.
package com.google.firebase.remoteconfig.internal.a_2;

public class a_3 {}
