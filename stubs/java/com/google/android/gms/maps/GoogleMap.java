/*
 * Stand-in for Play services' com.google.android.gms.maps.GoogleMap, not the library itself. Only
 * the members the app calls, under the library's public names; it keeps the markers and the camera
 * so a run can read them. getMarkers and clickInfoWindow are the stand-in's own, for a run.
 */
package com.google.android.gms.maps;

import android.view.View;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {
  public interface OnInfoWindowClickListener {
    void onInfoWindowClick(Marker marker);
  }

  public interface InfoWindowAdapter {
    View getInfoWindow(Marker marker);

    View getInfoContents(Marker marker);
  }

  private final List<Marker> markers = new ArrayList<>();
  private final UiSettings uiSettings = new UiSettings();
  private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0);
  private boolean myLocationEnabled;
  private InfoWindowAdapter infoWindowAdapter;
  private OnInfoWindowClickListener onInfoWindowClickListener;

  public Marker addMarker(MarkerOptions options) {
    Marker marker = new Marker(markers, options);
    markers.add(marker);
    return marker;
  }

  /**
   * Any thread may call this here; Play services' GoogleMap throws IllegalStateException off the
   * main thread.
   */
  public void moveCamera(CameraUpdate update) {
    cameraPosition = update.getPosition();
  }

  /** Moves at once: the placeholder has nothing to animate. */
  public void animateCamera(CameraUpdate update) {
    moveCamera(update);
  }

  public CameraPosition getCameraPosition() {
    return cameraPosition;
  }

  /** The placeholder draws no map content, so the padding changes nothing. */
  public void setPadding(int left, int top, int right, int bottom) {
  }

  public UiSettings getUiSettings() {
    return uiSettings;
  }

  public boolean isMyLocationEnabled() {
    return myLocationEnabled;
  }

  /**
   * Needs no location permission here; Play services throws a SecurityException without one.
   */
  public void setMyLocationEnabled(boolean enabled) {
    myLocationEnabled = enabled;
  }

  public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    infoWindowAdapter = adapter;
  }

  public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
    onInfoWindowClickListener = listener;
  }

  /** Stand-in only: the markers on the map, in the order added. */
  public List<Marker> getMarkers() {
    return Collections.unmodifiableList(markers);
  }

  /**
   * Stand-in only: a tap on the marker, which opens its info window (built by the adapter), then a
   * tap on that window. Returns the window's view, or null when the adapter gives none.
   */
  public View clickInfoWindow(Marker marker) {
    View window = null;
    if (infoWindowAdapter != null) {
      window = infoWindowAdapter.getInfoWindow(marker);
      if (window == null) {
        window = infoWindowAdapter.getInfoContents(marker);
      }
    }
    if (onInfoWindowClickListener != null) {
      onInfoWindowClickListener.onInfoWindowClick(marker);
    }
    return window;
  }
}
