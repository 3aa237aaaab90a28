/*
 * Gives typed, final access to the views of the activity_add_data layout. inflate builds the view
 * tree and hands its root to bind, and bind can also be called directly on a root that is already
 * inflated. bind looks up fourteen child IDs in a fixed order and throws on the first one it
 * cannot find, so a returned binding has every field set. getRoot returns the top ConstraintLayout
 * that holds them all.
 */
package com.bramebex.resetadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bramebex.resetadmin.R;

public final class ActivityAddDataBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows ViewBinding's return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton add;

  @NonNull
  public final LottieAnimationView anim;

  @NonNull
  public final TextInputLayout chapName;

  @NonNull
  public final TextView chapOR;

  @NonNull
  public final Spinner chapter;

  @NonNull
  public final TextInputLayout link;

  @NonNull
  public final TextInputEditText lk;

  @NonNull
  public final MaterialCardView progressBar;

  @NonNull
  public final TextInputEditText pw;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Spinner topic;

  @NonNull
  public final TextInputLayout topicName;

  @NonNull
  public final TextView topicOR;

  /**
   * The constructor is private, so bind is the only way to build an instance, and bind passes in
   * only views it has already checked are non-null.
   */
  private ActivityAddDataBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton add,
      @NonNull LottieAnimationView anim, @NonNull TextInputLayout chapName,
      @NonNull TextView chapOR, @NonNull Spinner chapter, @NonNull TextInputLayout link,
      @NonNull TextInputEditText lk, @NonNull MaterialCardView progressBar,
      @NonNull TextInputEditText pw, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull Spinner topic, @NonNull TextInputLayout topicName, @NonNull TextView topicOR) {
    this.rootView = rootView;
    this.add = add;
    this.anim = anim;
    this.chapName = chapName;
    this.chapOR = chapOR;
    this.chapter = chapter;
    this.link = link;
    this.lk = lk;
    this.progressBar = progressBar;
    this.pw = pw;
    this.title = title;
    this.toolbar = toolbar;
    this.topic = topic;
    this.topicName = topicName;
    this.topicOR = topicOR;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from, so the
    // layout_ attributes on the root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater would otherwise return the parent instead of
    // the layout's own root, and bind needs the root. The parent is still passed so that its
    // layout params apply.
    View root = inflater.inflate(R.layout.activity_add_data, parent, false);
    // Attaching is done by hand here, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDataBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this labeled block and skips the constructor, leaving id set
    // to the view that was missing.
    missingId: {
      id = R.id.add;
      MaterialButton add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.anim;
      LottieAnimationView anim = rootView.findViewById(id);
      if (anim == null) {
        break missingId;
      }

      id = R.id.chapName;
      TextInputLayout chapName = rootView.findViewById(id);
      if (chapName == null) {
        break missingId;
      }

      id = R.id.chapOR;
      TextView chapOR = rootView.findViewById(id);
      if (chapOR == null) {
        break missingId;
      }

      id = R.id.chapter;
      Spinner chapter = rootView.findViewById(id);
      if (chapter == null) {
        break missingId;
      }

      id = R.id.link;
      TextInputLayout link = rootView.findViewById(id);
      if (link == null) {
        break missingId;
      }

      id = R.id.lk;
      TextInputEditText lk = rootView.findViewById(id);
      if (lk == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      MaterialCardView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pw;
      TextInputEditText pw = rootView.findViewById(id);
      if (pw == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topic;
      Spinner topic = rootView.findViewById(id);
      if (topic == null) {
        break missingId;
      }

      id = R.id.topicName;
      TextInputLayout topicName = rootView.findViewById(id);
      if (topicName == null) {
        break missingId;
      }

      id = R.id.topicOR;
      TextView topicOR = rootView.findViewById(id);
      if (topicOR == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException even
      // when every child was found.
      return new ActivityAddDataBinding((ConstraintLayout) rootView, add, anim, chapName, chapOR,
          chapter, link, lk, progressBar, pw, title, toolbar, topic, topicName, topicOR);
    }
    // This line is reached only by a break, so id names the first missing view in lookup order.
    // For example, if chapter and topic are both absent, the message names only chapter, in the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
