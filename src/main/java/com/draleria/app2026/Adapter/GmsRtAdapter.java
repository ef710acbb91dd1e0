/*
 * Lists game rates, one line per GmsRtModel, with each row's single TextView showing the model's
 * gn and rt joined as "gn :- rt".
 */
package com.draleria.app2026.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draleria.app2026.Model.GmsRtModel;
import com.draleria.app2026.R;

import java.util.List;

public class GmsRtAdapter extends RecyclerView.Adapter<GmsRtAdapter.RateHolder> {
Context context;
List<GmsRtModel> gmsRtModelList;

public GmsRtAdapter(Context context, List<GmsRtModel> gmsRtModelList) {
	this.context = context;
	this.gmsRtModelList = gmsRtModelList;
}

@Override
public RateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
	View view = LayoutInflater.from(context).inflate(R.layout.row_gms_rt, parent, false);
	return new RateHolder(view);
}

@Override
public void onBindViewHolder(@NonNull RateHolder holder, int position) {
	String gn = gmsRtModelList.get(position).getGn();
	String rt = gmsRtModelList.get(position).getRt();

	// For example, gn "Single" and rt "10" show "Single :- 10". A null value is printed as the
	// text "null" by string concatenation.
	holder.gn_rt.setText(gn + " :- " + rt);
}

@Override
public int getItemCount() {
	// Unlike the cart adapters, this needs a non-null list, because size() is called directly.
	return gmsRtModelList.size();
}

/**
 * Holds the one TextView of each row so that binding does not search the layout again.
 */
public class RateHolder extends RecyclerView.ViewHolder {
	TextView gn_rt;

	public RateHolder(@NonNull View itemView) {
		super(itemView);
		gn_rt = itemView.findViewById(R.id.gn_rt);
	}
}
}
