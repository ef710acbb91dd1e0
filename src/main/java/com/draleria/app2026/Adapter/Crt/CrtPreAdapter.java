/*
 * Shows the same cart entries as a read-only preview, with no delete control or listener. The
 * digit text follows the same HalfSangam/FullSangam rules, but only the entry's game type and game
 * name are tested, since this adapter has no adapter-wide game name.
 */
package com.draleria.app2026.Adapter.Crt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draleria.app2026.Model.Crt.CrtModel;
import com.draleria.app2026.R;

import java.util.List;

public class CrtPreAdapter extends RecyclerView.Adapter<CrtPreAdapter.CartPreHolder> {
Context context;
List<CrtModel> crtModelList;

public CrtPreAdapter(Context context, List<CrtModel> crtModelList) {
	this.context = context;
	this.crtModelList = crtModelList;
}

@Override
public CartPreHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
	View view = LayoutInflater.from(context).inflate(R.layout.row_crt_preview_layout, parent, false);
	return new CartPreHolder(view);
}

@Override
public void onBindViewHolder(@NonNull CartPreHolder holder, int position) {
	CrtModel item = crtModelList.get(position);

	String digit = item.getDigit();
	String point = item.getPoint();
	String game_tp = item.getGame_type();
	String gm_type = item.getGameName();

		// Case is ignored, so "halfsangam" in either field selects this branch.
		if ("HalfSangam".equalsIgnoreCase(game_tp) || "HalfSangam".equalsIgnoreCase(gm_type)) {

			// A non-empty open digit selects the open-digit-with-close-panna form, e.g. "5-123".
			if (item.getOpendigit() != null && !item.getOpendigit().isEmpty()) {
				holder.digit.setText( (item.getOpendigit() != null ? item.getOpendigit() : "")+ "-" + (item.getClosepanna() != null ? item.getClosepanna() : ""));
			} else {
				// Used when the open digit is null or empty; each null part is written as "", so
				// "123" with no close digit shows "123-".
				holder.digit.setText( (item.getOpenpanna() != null ? item.getOpenpanna() : "")  + "-" + (item.getClosedigit() != null ? item.getClosedigit() : ""));
			}

		} else if ("FullSangam".equalsIgnoreCase(game_tp) || "FullSangam".equalsIgnoreCase(gm_type)) {

			// Full sangam pairs both pannas, e.g. "123-456".
			holder.digit.setText( (item.getOpenpanna() != null ? item.getOpenpanna() : "") + "-" + (item.getClosepanna() != null ? item.getClosepanna() : ""));

	} else {
		// Every other game shows the entry's digit field unchanged.
		holder.digit.setText(digit);
	}
	// Point and game type are set after the digit text, so they do not depend on the branch taken.
	holder.point.setText(point);
	holder.game_type.setText(game_tp);
}

@Override
public int getItemCount() {
	// Returns zero rows for a null list.
	return crtModelList != null ? crtModelList.size() : 0;
}

public class CartPreHolder extends RecyclerView.ViewHolder {
	TextView game_type;
	TextView digit;
	TextView point;

	public CartPreHolder(@NonNull View itemView) {
		super(itemView);
		game_type = itemView.findViewById(R.id.game_type);
		digit = itemView.findViewById(R.id.digit);
		point = itemView.findViewById(R.id.point);
	}
}
}
