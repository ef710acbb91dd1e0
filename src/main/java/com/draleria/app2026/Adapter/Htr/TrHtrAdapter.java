/*
 * Binds each TrHtrModel to a transaction row showing date, rupee amount and id. It also shows a
 * label, a message and an icon tint chosen by direction and status. A row counts as debit if the
 * adapter-wide options is "wdr" or "debit", or if the row's particuler is "withdraw". Its status
 * comes from the row, or from the adapter-wide status when the row's status is blank.
 */
package com.draleria.app2026.Adapter.Htr;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.draleria.app2026.Model.Htr.TrHtrModel;
import com.draleria.app2026.R;

import java.util.List;

public class TrHtrAdapter extends RecyclerView.Adapter<TrHtrAdapter.TrHtrHolder> {
Context context;
List<TrHtrModel> trHtrModelList;
/**
 * Both values apply to every row. Options "wdr" or "debit" forces every row onto the debit path
 * whatever its particuler.
 */
String options, status;

public TrHtrAdapter(Context context, List<TrHtrModel> trHtrModelList, String options, String status) {
	this.context = context;
	this.trHtrModelList = trHtrModelList;
	this.options = options;
	this.status = status;
}

@Override
public TrHtrHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
	View view = LayoutInflater.from(context).inflate(R.layout.row_fnd_request, parent, false);
	return new TrHtrHolder(view);
}

@Override
public void onBindViewHolder(@NonNull TrHtrHolder holder, int position) {
	TrHtrModel item = trHtrModelList.get(position);

	holder.date_time.setText(item.getDt_tm());
	// A pnt of "500" shows "₹ 500"; a null pnt shows "₹ null".
	holder.amt.setText("₹ " + item.getPnt());
	holder.txn_id.setText(item.getFnd_id());

	// A null particuler becomes "" so it simply fails the "withdraw" test.
	String rowParticuler = item.getParticuler() != null ? item.getParticuler() : "";
	boolean isDebit = "wdr".equalsIgnoreCase(options)
			|| "debit".equalsIgnoreCase(options)
			|| "withdraw".equalsIgnoreCase(rowParticuler);

	String rowStatus = item.getStatus();
	// A null, empty or whitespace-only row status falls back, e.g. row status "  " with adapter
	// status "Pending" is treated as pending.
	if (rowStatus == null || rowStatus.trim().isEmpty()) {
		rowStatus = status != null ? status : "";
	}

	boolean isPending = "pending".equalsIgnoreCase(rowStatus);
	// Both "reject" and "rejected" count as rejected, ignoring case.
	boolean isRejected = "reject".equalsIgnoreCase(rowStatus) || "rejected".equalsIgnoreCase(rowStatus);

	// Colours are resolved on every bind from resources, except red, which is the platform
	// constant.
	int orange = ContextCompat.getColor(context, R.color.flat_orange_1);
	int green = ContextCompat.getColor(context, R.color.colorGreen);
	int red = Color.RED;

	// Debit rows: pending shows "Withdraw" in orange, rejected shows "Rejected" in red, and
	// anything else shows "Debit" in red with a green approved message.
	if (isDebit) {
		if (isPending) {
			holder.option.setText("Withdraw");
			holder.option.setTextColor(orange);

			holder.message.setText("Your Request is Pending !!!");
			holder.message.setTextColor(orange);
			holder.message_icon.setColorFilter(orange);

		} else if (isRejected) {
			holder.option.setText("Rejected");
			holder.option.setTextColor(red);

			holder.message.setText("Your Request is Rejected !");
			holder.message.setTextColor(red);
			holder.message_icon.setColorFilter(red);

		} else {
			// Every status other than pending or rejected, including an empty one, is shown as
			// approved.
			holder.option.setText("Debit");
			holder.option.setTextColor(red);

			holder.message.setText("Your Request is Approved !");
			holder.message.setTextColor(green);
			holder.message_icon.setColorFilter(green);
		}

	} else {
		// Credit rows mirror the debit rows, but with "Deposit" for pending and a green "Credit"
		// label for approved.
		if (isPending) {
			holder.option.setText("Deposit");
			holder.option.setTextColor(orange);

			holder.message.setText("Your Request is Pending !!!");
			holder.message.setTextColor(orange);
			holder.message_icon.setColorFilter(orange);

		} else if (isRejected) {
			holder.option.setText("Rejected");
			holder.option.setTextColor(red);

			holder.message.setText("Your Request is Rejected !");
			holder.message.setTextColor(red);
			holder.message_icon.setColorFilter(red);

		} else {
			// Here the label and the message are both green, unlike the debit branch where the
			// label stays red.
			holder.option.setText("Credit");
			holder.option.setTextColor(green);

			holder.message.setText("Your Request is Approved !");
			holder.message.setTextColor(green);
			holder.message_icon.setColorFilter(green);
		}
	}
}

@Override
public int getItemCount() {
	// Returns zero rows for a null list.
	return trHtrModelList != null ? trHtrModelList.size() : 0;
}

public class TrHtrHolder extends RecyclerView.ViewHolder {
	TextView date_time;
	TextView amt;
	TextView option;
	TextView message;
	ImageView message_icon;
	TextView txn_id;

	public TrHtrHolder(@NonNull View itemView) {
		super(itemView);
		date_time = itemView.findViewById(R.id.date_time);
		amt = itemView.findViewById(R.id.amt);
		option = itemView.findViewById(R.id.option);
		message = itemView.findViewById(R.id.message);
		message_icon = itemView.findViewById(R.id.message_icon);
		txn_id = itemView.findViewById(R.id.txn_id);
	}
}
}
