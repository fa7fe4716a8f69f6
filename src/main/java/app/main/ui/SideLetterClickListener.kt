package app.main.ui

import base.RowTouchListener

/**
 * Only hands the scroll action to RowTouchListener and declares nothing of its own.
 */
class SideLetterClickListener(action: ScrollToLetterAction) : RowTouchListener(action)
