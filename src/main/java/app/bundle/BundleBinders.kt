/*
 * Adds a Bundle putBinder extension; Kotlin resolves its inner call to Bundle's own member.
 */
package app.bundle

import android.os.Bundle
import android.os.IBinder

fun Bundle.putBinder(key: String, value: IBinder?) = putBinder(key, value)
