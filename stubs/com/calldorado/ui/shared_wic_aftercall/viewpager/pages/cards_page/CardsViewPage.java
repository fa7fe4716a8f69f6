// Stand-in for the caller-ID SDK's after-call cards page (not served by any registry; it has no
// cards here): it keeps the card tapped.
package com.calldorado.ui.shared_wic_aftercall.viewpager.pages.cards_page;

import android.view.View;

public class CardsViewPage {
  public View tapped;

  public static void onCardTapped(CardsViewPage page, View card) {
    page.tapped = card;
  }
}
