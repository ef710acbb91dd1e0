/*
 * Binds cart entries to rows of a RecyclerView, each showing the point, the game type, a digit
 * text built from the entry's fields and a delete button. onBindViewHolder picks the digit text by
 * testing the entry's game type, the entry's game name and the adapter-wide game_name against
 * "HalfSangam" and then "FullSangam", ignoring case. The first match wins. Deletion is not done
 * here: a click hands the row's current position to the CrtListner.
 */
package com.draleria.app2026.Adapter.Crt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draleria.app2026.Model.Crt.CrtModel;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.CrtListner;

import java.util.List;

public class CrtAdapter extends RecyclerView.Adapter<CrtAdapter.CartHolder> {
Context context;
List<CrtModel> crtModelList;
String uid,game_name;
CrtListner crtListner;

public CrtAdapter(Context context, List<CrtModel> crtModelList, String uid, String game_name, CrtListner crtListner) {
	this.context = context;
	this.crtModelList = crtModelList;
	this.uid = uid;
	this.game_name = game_name;
	this.crtListner = crtListner;
}
@Override
public CartHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
	View view = LayoutInflater.from(context).inflate(R.layout.row_crt_layout, parent, false);
	return new CartHolder(view);
}

@Override
public void onBindViewHolder(@NonNull CartHolder holder, int position) {
	CrtModel item = crtModelList.get(position);

	String digit   = item.getDigit();
	String point   = item.getPoint();
	String game_tp = item.getGame_type();
	String gm_type = item.getGameName();

	holder.point.setText(point);
	holder.game_type.setText(game_tp);

	//  HALF SANGAM
	if ("HalfSangam".equalsIgnoreCase(game_tp)
			|| "HalfSangam".equalsIgnoreCase(gm_type)
			|| "HalfSangam".equalsIgnoreCase(game_name)) {

		// Open digit with close panna
		if (item.getOpendigit() != null && !item.getOpendigit().isEmpty()) {
			// A non-empty open digit takes priority, e.g. open digit "5" with close panna "123"
			// shows "5-123", and a null close panna shows "5-".
			holder.digit.setText(safeStr(item.getOpendigit()) + "-" + safeStr(item.getClosepanna()));
		}
		// Open panna with close digit
		else {
			// Also reached when the open digit is null or empty; nulls become empty text, so an
			// entry with neither field shows just "-".
			holder.digit.setText(safeStr(item.getOpenpanna()) + "-" + safeStr(item.getClosedigit()));
		}

	} else if ("FullSangam".equalsIgnoreCase(game_tp)
			|| "FullSangam".equalsIgnoreCase(gm_type)
			|| "FullSangam".equalsIgnoreCase(game_name)) {

		// Shows the open and close panna joined by a dash, e.g. "123-456", with null parts shown
		// as empty.
		holder.digit.setText(safeStr(item.getOpenpanna()) + "-" + safeStr(item.getClosepanna()));

	} else {
		// Any game not matched as a sangam shows the entry's single digit field.
		holder.digit.setText(digit);
	}

	// A new listener is set on every bind and replaces the one left by the holder's previous item.
	holder.delete.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The position is read at click time, not captured from the bind, because earlier
			// deletions shift rows. NO_POSITION, for a holder no longer laid out, is ignored.
			int pos = holder.getAdapterPosition();
			if (pos != RecyclerView.NO_POSITION) {
				crtListner.DeleteCart(pos);
			}
		}
	});
}

/**
 * Turns null into "" so the dash-joined texts never contain the word "null".
 */
private String safeStr(String s) {
	return s != null ? s : "";
}

@Override
public int getItemCount() {
	// A null list is shown as zero rows instead of failing.
	return crtModelList != null ? crtModelList.size() : 0;
}

public class CartHolder extends RecyclerView.ViewHolder {
	TextView game_type;
	TextView digit;
	TextView point;
	ImageView delete;

	public CartHolder(@NonNull View itemView) {
		super(itemView);
		game_type = itemView.findViewById(R.id.game_type);
		digit = itemView.findViewById(R.id.digit);
		point = itemView.findViewById(R.id.point);
		delete = itemView.findViewById(R.id.btn_delete_crt);
	}
}
}
