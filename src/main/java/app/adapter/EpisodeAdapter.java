/*
 * Binds a feed of episode cards. Each row shows a cover, author avatar, follow button, like,
 * favorite and share counts, a title and a total-episode label, all found inside one video view
 * per row. onBindViewHolder hands off to bindEpisode, which first clears every listener and text
 * on the recycled holder, then fills it from the EpisodeDetailModel at that position and asks
 * ProxyCacheManager to preload the episode URL. Taps update the row's own views at once and then
 * report through one OnEpisodeActionListener, except the avatar, which starts an author screen
 * itself. When a row detaches, releaseHolder tells ProxyCacheManager to release that URL, pairing
 * with the preload.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.callevex.common.util.CommonUtils;
import com.callevex.skit.R;
import com.callevex.skit.bean.EpisodeDetailModel;
import com.callevex.skit.index.AuthorActivity;
import com.callevex.skit.short_play.LocalAuthorActivity;
import com.callevex.skit.widget.video.TikTokView;

import video.ProxyCacheManager;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder> {

    /**
     * Used for Glide loads, ProxyCacheManager lookups and as the context passed to startActivity
     * for the author screen.
     */
    public Context context;
    /**
     * May stay null; every tap handler checks it before calling, so rows still update their own
     * icons and counts without it.
     */
    public OnEpisodeActionListener listener;
    /**
     * Held as passed, not copied; a null list gives zero rows, and a null element binds as a row
     * with cleared texts and taps.
     */
    public List<EpisodeDetailModel> episodes;

    /**
     * Fixed at construction: 0 shows and wires the total-episode label; 2 uses the bare name as
     * title; any other value hides the label and prefixes the part number when it is above zero.
     */
    public int mode;

    public EpisodeAdapter(Context context, List<EpisodeDetailModel> episodes, int mode) {
        this.context = context;
        this.episodes = episodes;
        this.mode = mode;
    }

    /**
     * Swaps in the new list reference and redraws all rows; there is no diffing, so every visible
     * holder is rebound.
     */
    public void setEpisodes(List<EpisodeDetailModel> episodes) {
        this.episodes = episodes;
        notifyDataSetChanged();
    }

    public void setListener(OnEpisodeActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return episodes != null ? episodes.size() : 0;
    }

    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; the adapter defines no view types.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_cover_item, parent, false);
        return new EpisodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EpisodeViewHolder holder, int position) {
        bindEpisode(holder, position);
    }

    public void bindEpisode(EpisodeViewHolder holder, int position) {
        // Visibility is set before the clear-out and before the null check, so it follows mode
        // even for rows that bind no episode.
        EpisodeViewHolder.getEpisodeCountView(holder).setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        // Cleared here too, so a recycled holder keeps no taps, counts or title of its previous
        // episode when the new one is not wired up below.
        for (View view : new View[] {holder.videoView, holder.avatar, holder.followButton, holder.likeLayout, holder.favoriteLayout, holder.shareCount, holder.episodeCountView}) {
            view.setOnClickListener(null);
        }
        for (TextView text : new TextView[] {holder.likeCount, holder.favoriteCount, holder.shareCount, holder.accountNameView, holder.titleView, holder.episodeCountView}) {
            text.setText(null);
        }
        // The position must lie inside the list; a null element is allowed and skips both branches
        // below.
        EpisodeDetailModel episode = episodes.get(position);

        // Full binding needs a playable URL; without one, only a cover image from getFrontCover is
        // loaded below, and the row keeps no text or taps.
        if (episode != null && !TextUtils.isEmpty(episode.getUrl())) {
            // The position is passed along with the URL; releaseHolder later frees the same URL
            // when the row detaches.
            ProxyCacheManager.getInstance(context).preload(episode.getUrl(), position);
            Glide.with(context)
                    .load(episode.getFrontSnap())
                    .placeholder(android.R.color.white)
                    .error(R.mipmap.img_placeholder)
                    .into(EpisodeViewHolder.getCoverImage(holder));

            Glide.with(context)
                    .load(episode.getAvatar())
                    .placeholder(R.mipmap.default_avatar)
                    .error(R.mipmap.default_avatar)
                    .into(EpisodeViewHolder.getAvatar(holder));
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when the author is already followed (isFocusOn 1).
            holder.followButton.setVisibility(episode.getIsFocusOn() == 1 ? View.INVISIBLE : View.VISIBLE);
            holder.likeIcon.setImageResource(episode.getIsLike() == 1 ? R.mipmap.ic_liked : R.mipmap.ic_like);
            // counts above ten thousand are shown in units of 万 with one decimal place
            if (episode.getLikes() > 10000) {
                // Division keeps one decimal and rounds down, then trailing zeros are stripped:
                // 12345 becomes 1.2345, then 1.2, shown as 1.2万; 20000 becomes 2.0, then 2, shown
                // as 2万. Exactly 10000 is not above the bound and shows as 10000.
                BigDecimal decimal = new BigDecimal(episode.getLikes()).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
                holder.likeCount.setText(decimal.stripTrailingZeros().toPlainString() + "万");
            } else if (episode.getLikes() > 0) {
                holder.likeCount.setText(String.valueOf(episode.getLikes()));
            } else {
                // Zero or negative counts show a label instead of a number; the same three-way
                // rule is repeated for favorites, shares and the tap handlers below.
                holder.likeCount.setText("喜欢");
            }

            holder.favoriteIcon.setImageResource(episode.getIsFavorite() == 1 ? R.mipmap.ic_favorited : R.mipmap.ic_favorite);
            if (episode.getFavorite() > 10000) {
                BigDecimal decimal = new BigDecimal(episode.getFavorite()).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
                holder.favoriteCount.setText(decimal.stripTrailingZeros().toPlainString() + "万");
            } else if (episode.getFavorite() > 0) {
                holder.favoriteCount.setText(String.valueOf(episode.getFavorite()));
            } else {
                holder.favoriteCount.setText("收藏");
            }
            if (episode.getShares() > 10000) {
                BigDecimal decimal = new BigDecimal(episode.getShares()).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
                EpisodeViewHolder.getShareCount(holder).setText(decimal.stripTrailingZeros().toPlainString() + "万");
            } else if (episode.getShares() > 0) {
                EpisodeViewHolder.getShareCount(holder).setText(String.valueOf(episode.getShares()));
            } else {
                EpisodeViewHolder.getShareCount(holder).setText("分享");
            }

            // The account name is prefixed with @; a null name renders as @null through string
            // concatenation.
            EpisodeViewHolder.getAccountNameView(holder).setText("@" + episode.getAccountName());
            // Mode 2 uses the bare name; otherwise the part number is prepended, so part 3 with
            // name X gives 第3集 X.
            if (mode == 2) {
                EpisodeViewHolder.getTitleView(holder).setText(episode.getName());
            } else {
                // A part of zero or less falls back to the bare name.
                if (episode.getPart() > 0) {
                    EpisodeViewHolder.getTitleView(holder).setText(String.format(Locale.getDefault(), "第%s集", String.valueOf(episode.getPart())) + " " + episode.getName());
                } else {
                    EpisodeViewHolder.getTitleView(holder).setText(episode.getName());
                }
            }
            // Set in every mode, though the view is only visible in mode 0; 40 total episodes give
            // 全40集.
            EpisodeViewHolder.getEpisodeCountView(holder).setText(String.format(Locale.getDefault(), "全%s集", String.valueOf(episode.getTotalEpisodes())));

            // Each handler captures this episode and the bind-time position; share taps go
            // straight to the listener, only while the captured episode has a URL.
            EpisodeViewHolder.getShareCount(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && !TextUtils.isEmpty(episode.getUrl())) {
                        listener.onEpisodeAction(v, holder, position, episode);
                    }
                }
            });
            EpisodeViewHolder.getLikeLayout(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon and count are updated on the spot from the model's current state;
                    // the model itself is not changed here, so the listener receives the episode
                    // with its pre-tap isLike and likes values.
                    if (!TextUtils.isEmpty(episode.getUrl())) {
                        long curValue;
                        int newLikeState;
                        // Example: liked with 1 like gives state 0 and a count of 0, shown as the
                        // label; not liked with 10000 likes gives 10001, which becomes 1.0001,
                        // then 1.0, shown as 1万.
                        if (episode.getIsLike() == 1) {
                            newLikeState = 0;
                            curValue = episode.getLikes() - 1;
                        } else {
                            newLikeState = 1;
                            curValue = episode.getLikes() + 1;
                        }
                        holder.likeIcon.setImageResource(newLikeState == 1 ? R.mipmap.ic_liked : R.mipmap.ic_like);
                        if (curValue > 10000) {
                            BigDecimal decimal = new BigDecimal(curValue).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
                            holder.likeCount.setText(decimal.stripTrailingZeros().toPlainString() + "万");
                        } else if (curValue > 0) {
                            holder.likeCount.setText(String.valueOf(curValue));
                        } else {
                            holder.likeCount.setText("喜欢");
                        }
                        if (listener != null) {
                            listener.onEpisodeAction(v, holder, position, episode);
                        }
                    }
                }
            });
            EpisodeViewHolder.getFavoriteLayout(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(episode.getUrl())) {
                        long curValue;
                        int newFavoriteState;
                        // Mirrors the like toggle: the icon and count flip locally, the model
                        // keeps its old isFavorite and favorite values, and the listener is told
                        // afterward.
                        if (episode.getIsFavorite() == 1) {
                            newFavoriteState = 0;
                            curValue = episode.getFavorite() - 1;
                        } else {
                            newFavoriteState = 1;
                            curValue = episode.getFavorite() + 1;
                        }
                        holder.favoriteIcon.setImageResource(newFavoriteState == 1 ? R.mipmap.ic_favorited : R.mipmap.ic_favorite);
                        if (curValue > 10000) {
                            BigDecimal decimal = new BigDecimal(curValue).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
                            holder.favoriteCount.setText(decimal.stripTrailingZeros().toPlainString() + "万");
                        } else if (curValue > 0) {
                            holder.favoriteCount.setText(String.valueOf(curValue));
                        } else {
                            holder.favoriteCount.setText("收藏");
                        }
                        if (listener != null) {
                            listener.onEpisodeAction(v, holder, position, episode);
                        }
                    }
                }
            });
            holder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(episode.getUrl())) {
                        // Any isFocusOn other than 0 counts as followed and toggles to not
                        // followed, which shows the button again; 0 toggles to followed and hides
                        // it.
                        int newFocusState = episode.getIsFocusOn() == 0 ? 1 : 0;
                        holder.followButton.setVisibility(newFocusState == 1 ? View.INVISIBLE : View.VISIBLE);
                        if (listener != null) {
                            listener.onEpisodeAction(v, holder, position, episode);
                        }
                    }
                }
            });
            // The avatar opens the author screen directly instead of going through the listener,
            // passing the author's id, avatar, name and follow state as extras.
            EpisodeViewHolder.getAvatar(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(episode.getUrl())) {
                        Intent intent;
                        String versionName = CommonUtils.getVersionName(context);
                        // One particular version name routes to LocalAuthorActivity and every
                        // other to AuthorActivity; both receive the same extras.
                        if (versionName.equals("1.0.2")) {
                            intent = new Intent(context, LocalAuthorActivity.class);
                        } else {
                            intent = new Intent(context, AuthorActivity.class);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putLong("accountId", episode.getAccountId());
                        bundle.putString("avatar", episode.getAvatar());
                        bundle.putString("accountName", episode.getAccountName());
                        bundle.putInt("isFocusOn", episode.getIsFocusOn());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });
            // Only mode 0 wires the episode-count label; in other modes its listener stays null
            // from the clear-out above.
            if (mode == 0) {
                EpisodeViewHolder.getEpisodeCountView(holder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onEpisodeAction(v, holder, position, episode);
                        }
                    }
                });
            }
            // Video taps are forwarded without the URL check used by the other handlers, though
            // this branch is only reached with a URL.
            holder.videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onEpisodeAction(v, holder, position, episode);
                    }
                }
            });
        } else if (episode != null && !TextUtils.isEmpty(episode.getFrontCover())) {
            // Fallback for episodes without a URL: only the cover is loaded, with the default
            // avatar as its error image, and no preload is started.
            Glide.with(context)
                    .load(episode.getFrontCover())
                    .placeholder(android.R.color.white)
                    .error(R.mipmap.default_avatar)
                    .into(EpisodeViewHolder.getCoverImage(holder));
        }
    }

    /**
     * Detaching is where the preload from bindEpisode is undone.
     */
    @Override
    public void onViewDetachedFromWindow(EpisodeViewHolder holder) {
        releaseHolder(holder);
    }

    /**
     * Uses the layout position at detach time and checks it against the current list size, so a
     * shrunk list skips the release instead of reading out of range; a null element is skipped
     * too.
     */
    public void releaseHolder(EpisodeViewHolder holder) {
        // Called first so the base adapter's detach handling runs whatever the release outcome.
        super.onViewDetachedFromWindow(holder);
        if (!CommonUtils.isEmpty(episodes) && episodes.size() > holder.getLayoutPosition()) {
            EpisodeDetailModel episode = episodes.get(holder.getLayoutPosition());
            if (episode != null) ProxyCacheManager.getInstance(holder.itemView.getContext()).releaseUrl(episode.getUrl());
        }
    }

    /**
     * One callback for share, like, favorite, follow, episode-count and video taps; the receiver
     * tells them apart by the view argument.
     */
    public interface OnEpisodeActionListener {
        void onEpisodeAction(View view, EpisodeViewHolder holder, int position, EpisodeDetailModel episode);
    }

    /**
     * All child views except container are looked up inside the video view rather than the whole
     * item, so the layout must nest them there.
     */
    public static class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public TikTokView videoView;
        public FrameLayout container;
        public ImageView coverImage;
        public RoundedImageView avatar;
        public ImageView followButton;

        public LinearLayout likeLayout;
        public ImageView likeIcon;
        public TextView likeCount;

        public LinearLayout favoriteLayout;
        public ImageView favoriteIcon;
        public TextView favoriteCount;

        public TextView shareCount;
        public TextView accountNameView;
        public TextView titleView;
        public TextView episodeCountView;

        public EpisodeViewHolder(View itemView) {
            super(itemView);
            // videoView must be found first, since every later lookup but container goes through
            // it.
            videoView = itemView.findViewById(R.id.X2);
            container = itemView.findViewById(R.id.container);
            coverImage = videoView.findViewById(R.id.thumb_image);
            avatar = videoView.findViewById(R.id.avatar_image);
            followButton = videoView.findViewById(R.id.L);
            likeLayout = videoView.findViewById(R.id.H1);
            likeIcon = videoView.findViewById(R.id.like_icon);
            likeCount = videoView.findViewById(R.id.like_count_text);
            favoriteLayout = videoView.findViewById(R.id.q1);
            favoriteIcon = videoView.findViewById(R.id.favorite_icon);
            favoriteCount = videoView.findViewById(R.id.favorite_count_text);
            shareCount = videoView.findViewById(R.id.y5);
            accountNameView = videoView.findViewById(R.id.account_name_text);
            titleView = videoView.findViewById(R.id.title_text);
            episodeCountView = videoView.findViewById(R.id.M3);
            // Tagging the item view with the holder lets code that only has the view get back to
            // its holder.
            itemView.setTag(this);
        }

        /**
         * These static accessors return the same fields that bindEpisode also reads directly.
         */
        public static TextView getEpisodeCountView(EpisodeViewHolder holder) {
            return holder.episodeCountView;
        }

        public static ImageView getCoverImage(EpisodeViewHolder holder) {
            return holder.coverImage;
        }

        public static RoundedImageView getAvatar(EpisodeViewHolder holder) {
            return holder.avatar;
        }

        public static TextView getShareCount(EpisodeViewHolder holder) {
            return holder.shareCount;
        }

        public static TextView getAccountNameView(EpisodeViewHolder holder) {
            return holder.accountNameView;
        }

        public static TextView getTitleView(EpisodeViewHolder holder) {
            return holder.titleView;
        }

        public static LinearLayout getLikeLayout(EpisodeViewHolder holder) {
            return holder.likeLayout;
        }

        public static LinearLayout getFavoriteLayout(EpisodeViewHolder holder) {
            return holder.favoriteLayout;
        }

        /**
         * Forwards complete and isPlaying to the video view together with a fixed first argument.
         */
        public void setPlayState(int pos, boolean complete, boolean isPlaying) {
            videoView.updatePlayState(1000, complete, isPlaying);
        }
    }

}
