package androidx.test.espresso.core;

public final class R {
  private R() {}

  public static final class id {
    private id() {}

    public static final int view_tree_lifecycle_owner = 2131363194;
  }

  public static final class style {
    private style() {}

    public static final int WhiteBackgroundDialogTheme = 2132018376;

    public static final int WhiteBackgroundTheme = 2132018377;
  }
}
