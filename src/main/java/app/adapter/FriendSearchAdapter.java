/*
 * Lists FriendModel search hits in CardItemBinding2 rows, coloring each occurrence of the keyword
 * inside the nick and loading the friend's avatar. The list and keyword are given at construction.
 * When the base adapter binds a row, onBindViewHolder casts the item and hands it to bindHolder.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callevex.common.base.BaseViewHolder;
import com.callevex.skit.R;
import com.callevex.skit.dao.FriendModel;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import app.ui.binding.CardItemBinding2;

public class FriendSearchAdapter extends com.chad.library.adapter4.BaseQuickAdapter {
    /**
     * Matched case-sensitively against the nick; it is read on each bind.
     */
    public String keyword;

    public FriendSearchAdapter(List<FriendModel> models, String keyword) {
        super(models);
        this.keyword = keyword;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        CardItemBinding2 binding = CardItemBinding2.inflate(LayoutInflater.from(context), viewGroup, false);
        return new BaseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindHolder((BaseViewHolder) holder, position, (FriendModel) item);
    }

    public void bindHolder(BaseViewHolder baseViewHolder, int position, FriendModel model) {
        CardItemBinding2 binding = (CardItemBinding2) baseViewHolder.binding;
        // The divider shows on every row but the first.
        binding.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // The raw nick is split at the keyword and each piece escaped, so a tag never cuts an
        // escape. For example, nick "A&B" with keyword "&" gives "A", a wrapped "&amp;", "B".
        if (model.getNick().contains(keyword)) {
            // Pattern.quote makes the keyword literal, so "." matches only a dot. The -1 limit
            // keeps trailing empty pieces: "Ann" with keyword "n" gives "A", "", "", and the join
            // restores both colored "n"s.
            String nick = Arrays.stream(model.getNick().split(Pattern.quote(keyword), -1)).map(TextUtils::htmlEncode).collect(Collectors.joining("<font color= \"#0a2c8b\">" + TextUtils.htmlEncode(keyword) + "</font>"));
            binding.subtitleText.setText(Html.fromHtml(nick, Html.FROM_HTML_MODE_LEGACY));
        }
        // The avatar loads on every row, whether or not the nick matched.
        com.bumptech.glide.Glide.with(getContext())
                .load(model.getAvatar())
                .placeholder(R.mipmap.X)
                .error(R.mipmap.X)
                .into(binding.coverImage);
    }
}
