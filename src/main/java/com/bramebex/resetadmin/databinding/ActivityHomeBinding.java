/*
 * Gives typed access to the views of the activity_home layout. inflate builds the view tree and
 * passes its root to bind, which looks up seven child IDs in order and throws on the first absent
 * one. A returned binding therefore has every field non-null, and getRoot returns the layout's top
 * ScrollView.
 */
package com.bramebex.resetadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.bramebex.resetadmin.R;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * The root is a ScrollView, so getRoot here returns that type rather than a ConstraintLayout.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialCardView addExercises;

  @NonNull
  public final MaterialCardView addNotes;

  @NonNull
  public final MaterialCardView addVideos;

  @NonNull
  public final ImageView jobImg;

  @NonNull
  public final MaterialButton logout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private ActivityHomeBinding(@NonNull ScrollView rootView, @NonNull MaterialCardView addExercises,
      @NonNull MaterialCardView addNotes, @NonNull MaterialCardView addVideos,
      @NonNull ImageView jobImg, @NonNull MaterialButton logout, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addExercises = addExercises;
    this.addNotes = addNotes;
    this.addVideos = addVideos;
    this.jobImg = jobImg;
    this.logout = logout;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This passes false and attaches afterwards, so the inflater returns the layout's own root for
    // bind rather than the parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported.
    int id;
    // The checks run top to bottom. If add_notes and logout are both missing, the break at
    // add_notes fires first, and logout is never looked up.
    missingId: {
      id = R.id.add_exercises;
      MaterialCardView addExercises = rootView.findViewById(id);
      if (addExercises == null) {
        break missingId;
      }

      id = R.id.add_notes;
      MaterialCardView addNotes = rootView.findViewById(id);
      if (addNotes == null) {
        break missingId;
      }

      id = R.id.add_videos;
      MaterialCardView addVideos = rootView.findViewById(id);
      if (addVideos == null) {
        break missingId;
      }

      id = R.id.job_img;
      ImageView jobImg = rootView.findViewById(id);
      if (jobImg == null) {
        break missingId;
      }

      id = R.id.logout;
      MaterialButton logout = rootView.findViewById(id);
      if (logout == null) {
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

      // The cast throws ClassCastException if the root view passed in is not a ScrollView, even
      // when all seven children exist.
      return new ActivityHomeBinding((ScrollView) rootView, addExercises, addNotes, addVideos,
          jobImg, logout, title, toolbar);
    }
    // id still holds the ID whose lookup failed, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
