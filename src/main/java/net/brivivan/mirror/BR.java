/*
 * Integer ids for data-binding variables, numbered 0 to 28 in alphabetical order of name, with
 * _all as 0. DataBinderMapperImpl.InnerBrLookup maps each of these same numbers back to its name
 * string, so the two lists must be changed together.
 */
package net.brivivan.mirror;

public class BR {
  /**
   * Zero belongs to _all rather than to any named variable.
   */
  public static final int _all = 0;

  public static final int bluetoothbutton = 1;

  public static final int checkin = 2;

  public static final int contentsdl = 3;

  public static final int customTabView = 4;

  public static final int devicesetting = 5;

  public static final int fragment = 6;

  public static final int image = 7;

  public static final int locationbutton = 8;

  public static final int main = 9;

  public static final int msg = 10;

  public static final int msglist = 11;

  public static final int nfcScan = 12;

  public static final int nfcbutton = 13;

  public static final int notificationbutton = 14;

  public static final int popupAds = 15;

  public static final int postFB = 16;

  public static final int presenter = 17;

  public static final int qr = 18;

  public static final int scaleViewModel = 19;

  public static final int setting = 20;

  public static final int tag = 21;

  public static final int text = 22;

  public static final int textColor = 23;

  public static final int viewModel = 24;

  public static final int visibility = 25;

  public static final int web = 26;

  public static final int wifibutton = 27;

  public static final int youtube = 28;
}
