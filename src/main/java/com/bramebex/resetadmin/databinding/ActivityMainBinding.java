/*
 * Gives typed access to the views of the activity_main layout. inflate turns the layout into a
 * view tree and calls bind on its root. bind finds six child IDs in order and throws
 * NullPointerException naming the first one that is absent, so any binding it returns has all six
 * fields set. getRoot returns the top ConstraintLayout.
 */
package com.bramebex.resetadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bramebex.resetadmin.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card2;

  @NonNull
  public final TextInputLayout email;

  @NonNull
  public final TextInputEditText emailtil;

  @NonNull
  public final MaterialButton login;

  @NonNull
  public final TextInputLayout password;

  @NonNull
  public final TextInputEditText pw;

  /**
   * Private, so every instance comes from bind after each view has passed its null check.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card2,
      @NonNull TextInputLayout email, @NonNull TextInputEditText emailtil,
      @NonNull MaterialButton login, @NonNull TextInputLayout password,
      @NonNull TextInputEditText pw) {
    this.rootView = rootView;
    this.card2 = card2;
    this.email = email;
    this.emailtil = emailtil;
    this.login = login;
    this.password = password;
    this.pw = pw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no container to build params from, and
    // the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself, which is what bind expects.
    // Attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported.
    int id;
    // The lookups run in field order, from card2 to pw. The first one that returns null breaks out
    // with id still pointing at it.
    missingId: {
      id = R.id.card2;
      MaterialCardView card2 = rootView.findViewById(id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputLayout email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailtil;
      TextInputEditText emailtil = rootView.findViewById(id);
      if (emailtil == null) {
        break missingId;
      }

      id = R.id.login;
      MaterialButton login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputLayout password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.pw;
      TextInputEditText pw = rootView.findViewById(id);
      if (pw == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast fails.
      return new ActivityMainBinding((ConstraintLayout) rootView, card2, email, emailtil, login,
          password, pw);
    }
    // Reached only through a break. For example, if only pw is missing, the five earlier lookups
    // succeed and the message names pw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
