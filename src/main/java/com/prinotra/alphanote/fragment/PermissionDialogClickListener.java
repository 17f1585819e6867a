/*
 * Keeps a reference to a PermissionDialogFragment and acts as a plain click listener whose onClick
 * body is empty.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

class PermissionDialogClickListener implements View.OnClickListener {
  final PermissionDialogFragment host;

  PermissionDialogClickListener(PermissionDialogFragment target) {
    host = target;
  }

  @Override
  public void onClick(View view) {
  }
}
