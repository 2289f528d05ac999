/*
 * Stand-in for Play services' com.google.android.gms.maps.OnMapReadyCallback, not the library
 * itself (there is no Play services app here).
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
  void onMapReady(GoogleMap map);
}
