/*
 * Shows a list of strings in which the entry equal to the selected text is drawn in a highlight
 * colour and every other entry in white.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callevex.common.base.BaseViewHolder;

import java.util.List;

import app.ui.binding.MediumBoldTextBinding;
import com.chad.library.adapter4.BaseQuickAdapter;

public class SelectableStringAdapter extends BaseQuickAdapter {
    public String selectedText;



   /**
    * The initial selection comes with the data and may match no entry, in which case nothing is
    * highlighted.
    */
   public SelectableStringAdapter(List<String> data,String selectedText){
        super(data);
        this.selectedText=selectedText;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {

        MediumBoldTextBinding binding = MediumBoldTextBinding.inflate(LayoutInflater.from(context), parent, false);
        return new BaseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindSelectableString((BaseViewHolder) holder, position, (String) item);
    }

    public void setSelectedText(String selectedText){
      this.selectedText=selectedText;
        // Every row is rebound because both the old and the new match must change colour.
        notifyDataSetChanged();
    }

    public void bindSelectableString(BaseViewHolder holder, int position, String item) {

        ((MediumBoldTextBinding) holder.binding).text.setText(item);
        ((MediumBoldTextBinding)holder.binding).text.setTextColor(Color.parseColor(item.equals(selectedText)?"#F93167":"#FFFFFF"));

    }
}
