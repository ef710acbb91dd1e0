/*
 * Shows market names as a list of checkboxes and remembers which ones are ticked, keyed by market
 * id. The adapter's id set is the only record of checked state. Binding reads it to restore each
 * recycled row, and each user toggle updates it before passing the new state and id to the
 * listener.
 */
package com.draleria.app2026.Adapter.Mrks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.draleria.app2026.Model.Mrks.MrkNameModel;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.MrkCheckListener;
import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MrkNameCheckAdapter extends RecyclerView.Adapter<MrkNameCheckAdapter.MrkNameCheckHolder>{

    Context context;
    List<MrkNameModel> mrkNameModelList;
    MrkCheckListener mrkCheckListener;
    /**
     * Keyed by market id rather than position, so checked state survives row recycling; rows that
     * share an id share one checked state.
     */
    private final Set<String> checkedMrkIds = new HashSet<>();

    public MrkNameCheckAdapter(Context context, List<MrkNameModel> mrkNameModelList,
                               MrkCheckListener mrkCheckListener) {
        this.context = context;
        this.mrkNameModelList = mrkNameModelList;
        this.mrkCheckListener = mrkCheckListener;
    }

    @Override
    public MrkNameCheckAdapter.MrkNameCheckHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_market_check_list, parent, false);
        return new MrkNameCheckAdapter.MrkNameCheckHolder(view);
    }

    @Override
    public void onBindViewHolder(final MrkNameCheckAdapter.MrkNameCheckHolder holder, final int position) {
        holder.checkBox.setText(mrkNameModelList.get(position).getMarket_name());
        String mrk_id=mrkNameModelList.get(position).getMrk_id();
        // The old listener is detached first so that the setChecked below cannot fire the previous
        // row's listener, which would change another id's entry and report a toggle the user never
        // made.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(checkedMrkIds.contains(mrk_id));

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The set is updated before the callback, so the listener sees the new state;
                    // the reported flag is the same as b.
                    if (b) checkedMrkIds.add(mrk_id); else checkedMrkIds.remove(mrk_id);
                    mrkCheckListener.marketCheckInfo(holder.checkBox.isChecked(),mrk_id);
                }
            });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return mrkNameModelList != null ? mrkNameModelList.size() : 0;
    }


    public class MrkNameCheckHolder extends RecyclerView.ViewHolder{
        MaterialCheckBox checkBox;
        public MrkNameCheckHolder(View itemView) {
            super(itemView);
            checkBox= itemView.findViewById(R.id.market_checks);

        }
    }
}
