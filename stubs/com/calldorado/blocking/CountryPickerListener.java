// Stand-in for the caller-ID SDK's country picker listener (not served by any registry).
package com.calldorado.blocking;

import com.calldorado.data.Country;

public interface CountryPickerListener {
  void onCountryPicked(Country country);
}
