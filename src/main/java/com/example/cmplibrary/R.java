package com.example.cmplibrary;

public final class R {
  private R() {}

  public static final class id {
    private id() {}

    public static final int description_scrollview = 2131362296;

    public static final int native_message_v6 = 2131362768;

    public static final int accept_all_btn = 2131361875;
    public static final int cancel_btn = 2131362048;
    public static final int msg_body_tv = 2131362736;
    public static final int reject_all_btn = 2131362907;
    public static final int show_options_btn = 2131362979;
    public static final int title_tv = 2131363118;
  }

  public static final class layout {
    private layout() {}

    public static final int sample_native_message_v6 = 2131558722;
  }

  public static final class string {
    private string() {}

    public static final int agree_label = 2131951671;
    public static final int cancel_label = 2131951731;
    public static final int default_message_body = 2131951903;
    public static final int default_title = 2131951905;
    public static final int reject_all_label = 2131952445;
    public static final int show_options_label = 2131952481;
  }
}
