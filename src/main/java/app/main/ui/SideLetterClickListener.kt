package app.main.ui

import base.ContactsAdapterBase

/**
 * Only hands the scroll action to ContactsAdapterBase and declares nothing of its own.
 */
class SideLetterClickListener(action: ScrollToLetterAction) : ContactsAdapterBase(action)
