/*
 * Base type for the act_qr_capture binding, holding nothing beyond what ViewDataBinding keeps for
 * the root and its component.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for act_qr_capture. It holds no views and no variables.
 */
public abstract class ActQrCaptureBinding extends ViewDataBinding {
  protected ActQrCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
