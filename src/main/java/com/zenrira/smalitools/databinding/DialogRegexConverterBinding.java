/*
 * Binds the views of the dialog_regex_converter layout: a LinearLayout root, two MaterialButtons,
 * two TextInputEditText fields with two TextInputLayouts, and a TextView. inflate builds the tree
 * and passes it to bind. bind finds each of the seven views by id among the root's descendants and
 * builds the binding through the private constructor only when all are present; otherwise it
 * throws. The fields are final, so a binding keeps pointing at the same views for its whole life.
 */
package com.zenrira.smalitools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenrira.smalitools.R;

public final class DialogRegexConverterBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so the layout file's top element must stay a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnToRegex;

  @NonNull
  public final MaterialButton btnToSmali;

  @NonNull
  public final TextInputEditText edtRegexPattern;

  @NonNull
  public final TextInputEditText edtSmaliPattern;

  @NonNull
  public final TextInputLayout tilRegexPattern;

  @NonNull
  public final TextInputLayout tilSmaliPattern;

  @NonNull
  public final TextView tvValidation;

  private DialogRegexConverterBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnToRegex, @NonNull MaterialButton btnToSmali,
      @NonNull TextInputEditText edtRegexPattern, @NonNull TextInputEditText edtSmaliPattern,
      @NonNull TextInputLayout tilRegexPattern, @NonNull TextInputLayout tilSmaliPattern,
      @NonNull TextView tvValidation) {
    this.rootView = rootView;
    this.btnToRegex = btnToRegex;
    this.btnToSmali = btnToSmali;
    this.edtRegexPattern = edtRegexPattern;
    this.edtSmaliPattern = edtSmaliPattern;
    this.tilRegexPattern = tilRegexPattern;
    this.tilSmaliPattern = tilSmaliPattern;
    this.tvValidation = tvValidation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegexConverterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is returned detached, and layout attributes that depend on
    // a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegexConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps root pointing at the
    // layout itself rather than at parent. A null parent combined with attachToParent true fails
    // in addView.
    View root = inflater.inflate(R.layout.dialog_regex_converter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegexConverterBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Every null check breaks out of this block before the constructor runs. At that point id
    // still holds the id whose lookup failed, so the order of lookups decides which view is named
    // when more than one is absent.
    missingId: {
      id = R.id.btnToRegex;
      MaterialButton btnToRegex = ViewBindings.findChildViewById(rootView, id);
      if (btnToRegex == null) {
        break missingId;
      }

      id = R.id.btnToSmali;
      MaterialButton btnToSmali = ViewBindings.findChildViewById(rootView, id);
      if (btnToSmali == null) {
        break missingId;
      }

      id = R.id.edtRegexPattern;
      TextInputEditText edtRegexPattern = ViewBindings.findChildViewById(rootView, id);
      if (edtRegexPattern == null) {
        break missingId;
      }

      id = R.id.edtSmaliPattern;
      TextInputEditText edtSmaliPattern = ViewBindings.findChildViewById(rootView, id);
      if (edtSmaliPattern == null) {
        break missingId;
      }

      id = R.id.tilRegexPattern;
      TextInputLayout tilRegexPattern = ViewBindings.findChildViewById(rootView, id);
      if (tilRegexPattern == null) {
        break missingId;
      }

      id = R.id.tilSmaliPattern;
      TextInputLayout tilSmaliPattern = ViewBindings.findChildViewById(rootView, id);
      if (tilSmaliPattern == null) {
        break missingId;
      }

      id = R.id.tvValidation;
      TextView tvValidation = ViewBindings.findChildViewById(rootView, id);
      if (tvValidation == null) {
        break missingId;
      }

      return new DialogRegexConverterBinding((LinearLayout) rootView, btnToRegex, btnToSmali,
          edtRegexPattern, edtSmaliPattern, tilRegexPattern, tilSmaliPattern, tvValidation);
    }
    // Reached only through a break. The resource name, such as
    // "com.zenrira.smalitools:id/tvValidation", identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
