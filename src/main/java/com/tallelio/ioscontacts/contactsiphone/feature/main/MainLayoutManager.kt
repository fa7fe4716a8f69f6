/*
 * A vertical list layout that allows scrolling only while MainActivity.isReady is true.
 */
package com.tallelio.ioscontacts.contactsiphone.feature.main

import androidx.recyclerview.widget.LinearLayoutManager

class MainLayoutManager(private val activity: MainActivity) : LinearLayoutManager(activity) {
    override fun canScrollVertically() = activity.isReady
}
