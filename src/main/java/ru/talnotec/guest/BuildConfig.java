package ru.talnotec.guest;

/**
 * Build constants, in the form Android's build generates for the app's package.
 */
public final class BuildConfig {
  // Client key of the app's family on the guest server; StorageModule writes it to the connection prefs.
  public static final long CLIENT_ID = 1L;
}
