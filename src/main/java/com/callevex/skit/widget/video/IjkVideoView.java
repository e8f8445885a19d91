package com.callevex.skit.widget.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.AttributeSet;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The app's video view: a player VideoView on the system media player, with the two player
 * options the play screens set (hardware decoding, accurate seeking).
 */
public class IjkVideoView extends VideoView {

    private boolean enableAccurateSeek;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPlayerFactory(new PlayerFactory<AbstractPlayer>() {
            @Override
            public AbstractPlayer createPlayer(Context context) {
                return new Player(context);
            }
        });
    }

    /**
     * Hardware decoding. The system media player always decodes through MediaCodec where the
     * device has a decoder and offers no switch for it, so there is nothing to set.
     */
    public void setEnableMediaCodec(boolean enable) {
    }

    /** With accurate seek a seek lands on the exact frame asked for, not the nearest key frame. */
    public void setEnableAccurateSeek(boolean enable) {
        this.enableAccurateSeek = enable;
    }

    /** System media player whose seek honours the accurate-seek option. */
    private final class Player extends AndroidMediaPlayer {

        Player(Context context) {
            super(context);
        }

        @Override
        public void seekTo(long time) {
            if (enableAccurateSeek && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    mMediaPlayer.seekTo(time, MediaPlayer.SEEK_CLOSEST);
                } catch (IllegalStateException e) {
                    mPlayerEventListener.onError();
                }
            } else {
                super.seekTo(time);
            }
        }
    }
}
