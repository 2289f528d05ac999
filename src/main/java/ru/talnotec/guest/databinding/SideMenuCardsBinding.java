/*
 * Declares the binding type for side_menu_cards, which has no views or variables; its constructor
 * passes everything on to ViewDataBinding.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for side_menu_cards. It holds no views and no variables.
 */
public abstract class SideMenuCardsBinding extends ViewDataBinding {
  protected SideMenuCardsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
