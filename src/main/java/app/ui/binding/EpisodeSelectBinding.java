/*
 * Binds the episode_select layout. The layout has a title, a status and a part text, a favorite
 * button with its icon, a play button, and two RecyclerViews for seasons and episodes. inflate
 * creates the tree and hands the root to bind. bind finds each child by id and builds the binding
 * only when all are present, or throws NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevex.skit.R;

/**
 * Holds typed, non-null references to the views of one inflated layout. Each field is set once in
 * the constructor.
 */
public final class EpisodeSelectBinding implements ViewBinding {
  /**
   * The inflated root; bind casts to LinearLayout, so the layout's root element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView partText;

  /**
   * The favorite button is a LinearLayout container, and its icon is a separate child bound as
   * favoriteIcon below.
   */
  @NonNull
  public final LinearLayout favoriteButton;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final TextView playButton;

  /**
   * Two RecyclerViews are held, so the adapter and layout manager for each are set separately by
   * the caller.
   */
  @NonNull
  public final RecyclerView seasonRecycler;

  @NonNull
  public final RecyclerView episodeRecycler;

  public EpisodeSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView statusText, @NonNull TextView partText,
      @NonNull LinearLayout favoriteButton, @NonNull ImageView favoriteIcon,
      @NonNull TextView playButton, @NonNull RecyclerView seasonRecycler,
      @NonNull RecyclerView episodeRecycler) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.statusText = statusText;
    this.partText = partText;
    this.favoriteButton = favoriteButton;
    this.favoriteIcon = favoriteIcon;
    this.playButton = playButton;
    this.seasonRecycler = seasonRecycler;
    this.episodeRecycler = episodeRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not applied, so the caller provides layout
    // parameters when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns this layout's own root for bind.
    // Attaching with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.episode_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to the error below.
    int id;
    // Lookups run in field order, and id keeps the id of the lookup that failed.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.part_text;
      TextView partText = ViewBindings.findChildViewById(rootView, id);
      if (partText == null) {
        break missingId;
      }

      id = R.id.favorite_button;
      LinearLayout favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.favorite_icon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.play_button;
      TextView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.season_recycler;
      RecyclerView seasonRecycler = ViewBindings.findChildViewById(rootView, id);
      if (seasonRecycler == null) {
        break missingId;
      }

      id = R.id.episode_recycler;
      RecyclerView episodeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (episodeRecycler == null) {
        break missingId;
      }

      // Reached only after all eight children were found.
      return new EpisodeSelectBinding((LinearLayout) rootView, titleText, statusText, partText,
      favoriteButton, favoriteIcon, playButton, seasonRecycler, episodeRecycler);
    }
    // Turns the missing numeric id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
