/*
 * Holds typed references to the views of the activity_main layout: a CoordinatorLayout root, five
 * MaterialButtons, an ImageButton, an EditText and a MaterialToolbar. Either inflate overload
 * builds the view tree and passes it to bind. bind looks up every view by id under the root and
 * calls the private constructor only after all lookups succeed, so a binding is never created with
 * a missing view. Callers use getRoot as the content view and the public fields to reach the
 * controls; the fields are final and never change after construction.
 */
package com.zenrira.smalitools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.zenrira.smalitools.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Top of the inflated layout. bind casts the view it receives to CoordinatorLayout, so a root of
   * any other type fails with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnAnalyze;

  @NonNull
  public final MaterialButton btnCopyText;

  @NonNull
  public final MaterialButton btnExtractStrings;

  @NonNull
  public final MaterialButton btnFindPatterns;

  @NonNull
  public final MaterialButton btnLoadFile;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final EditText edtSmaliInput;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnAnalyze, @NonNull MaterialButton btnCopyText,
      @NonNull MaterialButton btnExtractStrings, @NonNull MaterialButton btnFindPatterns,
      @NonNull MaterialButton btnLoadFile, @NonNull ImageButton btnShare,
      @NonNull EditText edtSmaliInput, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnAnalyze = btnAnalyze;
    this.btnCopyText = btnCopyText;
    this.btnExtractStrings = btnExtractStrings;
    this.btnFindPatterns = btnFindPatterns;
    this.btnLoadFile = btnLoadFile;
    this.btnShare = btnShare;
    this.edtSmaliInput = edtSmaliInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root comes back detached, and layout attributes that need a parent
    // are ignored; the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because inflate would otherwise
    // return parent instead of the layout's own root, and bind would then search the wrong tree.
    // If attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and reaching the
    // error path below. Views are checked in this order, so when several are missing only the
    // first one is reported: btnAnalyze before btnCopyText, and so on down to toolbar.
    missingId: {
      id = R.id.btnAnalyze;
      MaterialButton btnAnalyze = ViewBindings.findChildViewById(rootView, id);
      if (btnAnalyze == null) {
        break missingId;
      }

      id = R.id.btnCopyText;
      MaterialButton btnCopyText = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyText == null) {
        break missingId;
      }

      id = R.id.btnExtractStrings;
      MaterialButton btnExtractStrings = ViewBindings.findChildViewById(rootView, id);
      if (btnExtractStrings == null) {
        break missingId;
      }

      id = R.id.btnFindPatterns;
      MaterialButton btnFindPatterns = ViewBindings.findChildViewById(rootView, id);
      if (btnFindPatterns == null) {
        break missingId;
      }

      id = R.id.btnLoadFile;
      MaterialButton btnLoadFile = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadFile == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.edtSmaliInput;
      EditText edtSmaliInput = ViewBindings.findChildViewById(rootView, id);
      if (edtSmaliInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityMainBinding((CoordinatorLayout) rootView, btnAnalyze, btnCopyText,
          btnExtractStrings, btnFindPatterns, btnLoadFile, btnShare, edtSmaliInput, toolbar);
    }
    // Reached only through a break. The message carries the full resource name, e.g.
    // "com.zenrira.smalitools:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
