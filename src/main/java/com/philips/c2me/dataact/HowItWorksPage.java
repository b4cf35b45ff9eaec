package com.philips.c2me.dataact;

/**
 * Members injector of DataActActivity; the activity component implements it, and
 * Hilt_DataActActivity casts its component here to inject the activity.
 */
public interface HowItWorksPage {
  void injectActivity(DataActActivity activity);
}
