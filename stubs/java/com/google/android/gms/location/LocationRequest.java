/*
 * Stand-in for Play services' com.google.android.gms.location.LocationRequest, not the library
 * itself. Only the members the app calls are present, under the library's public names. The
 * interval is the one FusedLocationProviderClient asks LocationManager for; every enabled
 * provider is asked, whatever the priority and the fastest interval.
 */
package com.google.android.gms.location;

public final class LocationRequest {
  public static final int PRIORITY_HIGH_ACCURACY = 100;

  private long interval = 3600000L;

  public LocationRequest setPriority(int priority) {
    return this;
  }

  /**
   * Takes a negative interval here, where Play services throws IllegalArgumentException.
   */
  public LocationRequest setInterval(long millis) {
    this.interval = millis;
    return this;
  }

  public LocationRequest setFastestInterval(long millis) {
    return this;
  }

  public long getInterval() {
    return interval;
  }
}
