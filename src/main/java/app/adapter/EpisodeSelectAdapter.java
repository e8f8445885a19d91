/*
 * Shows episode numbers in a RecyclerView through the BaseQuickAdapter base. onCreateViewHolder
 * wraps an EpisodeBinding in each holder, and onBindViewHolder casts each item to
 * EpisodeDetailModel before bindHolder fills the row. The highlighted row is the one whose part
 * equals selectedPart. Callers change it through submitListWithSelection, or by setting the field
 * and then having the rows rebound.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callevex.common.base.BaseViewHolder;
import com.callevex.skit.bean.EpisodeDetailModel;

import java.util.List;

import app.ui.binding.EpisodeBinding;

public class EpisodeSelectAdapter extends com.chad.library.adapter4.BaseQuickAdapter {
    /**
     * Holds an episode part number that is compared with getPart(), not an adapter position.
     */
    public int selectedPart = 0;

    @Override
    public BaseViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        EpisodeBinding binding = EpisodeBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        // The holder keeps the binding so that bindHolder can reach the row's views without
        // findViewById.
        return new BaseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindHolder((BaseViewHolder) holder, position, (EpisodeDetailModel) item);
    }

    public void bindHolder(BaseViewHolder baseViewHolder,int position,EpisodeDetailModel episodeDetailModel){
        // The cast assumes the holder was created by onCreateViewHolder above.
        EpisodeBinding binding = (EpisodeBinding) baseViewHolder.binding;
        // Concatenating with "" passes text. A bare int would pick setText(int), which expects a
        // resource id.
        binding.partText.setText(episodeDetailModel.getPart() + "");
        // The color and the indicator are both set on every bind, so a recycled row drops the
        // highlight of the episode it showed before.
        binding.partText.setTextColor(Color.parseColor(selectedPart==episodeDetailModel.getPart()?"#F93167":"#BABFCC"));
        binding.selectedIndicator.setVisibility(selectedPart==episodeDetailModel.getPart()?View.VISIBLE:View.GONE);
        // Only unlocked == 1 hides the lock; any other value shows it.
        binding.lockIcon.setVisibility(episodeDetailModel.getUnlocked()==1?View.GONE:View.VISIBLE);
    }

    public void submitListWithSelection(int currentSelectedPart, List items) {
        // Set before submitting so rows bound from the new list already see the new selection.
        this.selectedPart = currentSelectedPart;
        submitList(items);
    }

}
