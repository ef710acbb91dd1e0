/*
 * Binds each BdHtrsModel to a history row showing market name, game type, digit, point, an id and
 * two date fields. It then shows at most one of three status panels (win, loss or pending), chosen
 * by comparing getSta() case-insensitively. That panel's message view gets getStatus().
 * BdHtrHolder looks up all views once per inflated row.
 */
package com.draleria.app2026.Adapter.Htr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draleria.app2026.Model.Htr.BdHtrsModel;
import com.draleria.app2026.R;

import java.util.List;

public class BdHtrAdapter extends RecyclerView.Adapter<BdHtrAdapter.BdHtrHolder> {
Context context;
List<BdHtrsModel> bdHtrsModelList;

public BdHtrAdapter(Context context, List<BdHtrsModel> bdHtrsModelList) {
	this.context = context;
	this.bdHtrsModelList = bdHtrsModelList;
}

@Override
public BdHtrHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
	View view = LayoutInflater.from(context).inflate(R.layout.row_bdn_htr, parent, false);
	return new BdHtrHolder(view);
}

@Override
public void onBindViewHolder(@NonNull BdHtrHolder holder, int position) {
	holder.mrk_names.setText(bdHtrsModelList.get(position).getM_name());
	holder.game_type.setText(bdHtrsModelList.get(position).getGame_tp());
	holder.digit.setText(bdHtrsModelList.get(position).getDigit());
	holder.point.setText(bdHtrsModelList.get(position).getPoint());

	// The model's id, date-time and date fields are copied straight into their text views without
	// formatting.
	holder.bd_ids.setText(bdHtrsModelList.get(position).getBd_id());
	holder.bd_dates.setText(bdHtrsModelList.get(position).getGm_date_time());
	holder.tr_date_times.setText(bdHtrsModelList.get(position).getGm_date());

	// A null or unrecognised sta matches none of the tests, because equalsIgnoreCase returns
	// false, and falls to the last branch.
	String sta = bdHtrsModelList.get(position).getSta();
	if ("pending".equalsIgnoreCase(sta)) {
		// All three panels are set on every bind because holders are recycled. A row reused from a
		// "win" item would otherwise keep its win panel showing.
		holder.win.setVisibility(View.GONE);
		holder.loss.setVisibility(View.GONE);
		holder.pending.setVisibility(View.VISIBLE);

		// Only the message view inside the visible panel is updated; the others keep whatever text
		// an earlier bind left.
		holder.warning_message.setText(bdHtrsModelList.get(position).getStatus());
	} else if ("loss".equalsIgnoreCase(sta)) {
		holder.win.setVisibility(View.GONE);
		holder.loss.setVisibility(View.VISIBLE);
		holder.pending.setVisibility(View.GONE);

		// For "loss" the status text goes to loss_message, e.g. sta "LOSS" also matches because
		// case is ignored.
		holder.loss_message.setText(bdHtrsModelList.get(position).getStatus());
	} else if ("win".equalsIgnoreCase(sta)) {
		holder.win.setVisibility(View.VISIBLE);
		holder.loss.setVisibility(View.GONE);
		holder.pending.setVisibility(View.GONE);

		// For "win" the status text goes to success_message.
		holder.success_message.setText(bdHtrsModelList.get(position).getStatus());
	} else {
		// Any other sta hides all three panels, and no message view is written.
		holder.win.setVisibility(View.GONE);
		holder.loss.setVisibility(View.GONE);
		holder.pending.setVisibility(View.GONE);
	}
}

@Override
public int getItemCount() {
	// Returns zero rows for a null list.
	return bdHtrsModelList != null ? bdHtrsModelList.size() : 0;
}

/**
 * Caches the row's views, grouped as bid details, ids and dates, the three status panels and their
 * message views.
 */
public class BdHtrHolder extends RecyclerView.ViewHolder {
	TextView mrk_names, game_type, digit, point;
	TextView bd_ids, bd_dates, tr_date_times;
	LinearLayout win, loss, pending;
	TextView warning_message, loss_message, success_message;

	public BdHtrHolder(@NonNull View itemView) {
		super(itemView);

		mrk_names = itemView.findViewById(R.id.mrk_names);
		game_type = itemView.findViewById(R.id.game_type);
		digit = itemView.findViewById(R.id.digit);
		point = itemView.findViewById(R.id.point);

		bd_ids = itemView.findViewById(R.id.bd_ids);
		bd_dates = itemView.findViewById(R.id.bd_dates);
		tr_date_times = itemView.findViewById(R.id.tr_date_times);

		win = itemView.findViewById(R.id.win);
		loss = itemView.findViewById(R.id.loss);
		pending = itemView.findViewById(R.id.pending);

		warning_message = itemView.findViewById(R.id.warning_message);
		loss_message = itemView.findViewById(R.id.loss_message);
		success_message = itemView.findViewById(R.id.success_message);
	}
}
}
