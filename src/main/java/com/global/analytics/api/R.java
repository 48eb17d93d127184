package com.global.analytics.api;

public final class R {
  private R() {}
}
