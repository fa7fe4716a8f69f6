// Stand-in for the caller-ID SDK's caller-ID settings value (not served by any registry): ten
// switches in the order redial, redial in contacts, missed call, missed call in contacts,
// completed call, completed call in contacts, unknown caller, location, tutorials, notifications.
package com.calldorado.ui.settings.data_models;

public class Setting {
  public boolean a;
  public boolean b;
  public boolean c;
  public boolean d;
  public boolean e;
  private boolean f;
  public boolean g;
  public boolean h;
  public boolean i;
  public boolean j;

  public Setting(boolean a, boolean b, boolean c, boolean d, boolean e, boolean f, boolean g,
      boolean h, boolean i, boolean j) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
  }

  /** Completed call in contacts. */
  public boolean c() { return f; }

  @Override
  public String toString() {
    return "Setting{redial=" + a + ", redialInContacts=" + b + ", missedCall=" + c
        + ", missedCallInContacts=" + d + ", completedCall=" + e + ", completedCallInContacts=" + f
        + ", unknownCaller=" + g + ", location=" + h + ", tutorials=" + i + ", notifications=" + j
        + "}";
  }
}
