package app.ids;

/**
 * The data-binding variable ids (what a generated BR class holds): one id a variable name,
 * _all (also all) for every variable at once.
 */
public final class BindingIds {
  public static final int _all = 0;
  public static final int all = 0;
  public static final int articleItem = 1;
  public static final int dataObject = 2;
  public static final int focusItem = 3;
  public static final int followState = 4;
  public static final int homework = 5;
  public static final int item = 6;
  public static final int postDetail = 7;
  public static final int presenter = 8;
  public static final int selectedSortTab = 9;
  public static final int sign = 10;
  public static final int sortTab = 11;
  public static final int viewModel = 12;
  public static final int viewObject = 13;
  public static final int category = 14;
  public static final int detail = 15;
  public static final int painting = 16;
  public static final int paintingSearch = 17;
  public static final int titleText = 18;
  public static final int vipData = 19;
  public static final int tab = 20;
  public static final int selectedTab = 21;
  public static final int note = 22;

  private BindingIds() {
  }
}
