/*
 * Shows notice-board entries as rows with a heading and a content text, filled from each
 * NoticeBoardModel in list order.
 */
package com.draleria.app2026.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draleria.app2026.Model.NoticeBoardModel;
import com.draleria.app2026.R;

import java.util.List;

public class NoticeboardAdapter extends RecyclerView.Adapter<NoticeboardAdapter.NoticeHolder> {
Context context;
List<NoticeBoardModel> noticeBoardModelList;

public NoticeboardAdapter(Context context, List<NoticeBoardModel> noticeBoardModelList) {
	this.context = context;
	this.noticeBoardModelList = noticeBoardModelList;
}

@Override
public NoticeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
	View view = LayoutInflater.from(context).inflate(R.layout.row_notification, parent, false);
	return new NoticeHolder(view);
}

@Override
public void onBindViewHolder(@NonNull NoticeHolder holder, int position) {
	String notice_id = noticeBoardModelList.get(position).getNt_id();
	String heading = noticeBoardModelList.get(position).getHeading();
	String content = noticeBoardModelList.get(position).getContent();

	// Only the heading and content reach the row; the notice id read above is not displayed.
	holder.heading.setText(heading);
	holder.content.setText(content);

}

@Override
public int getItemCount() {
	// The list must be non-null, because size() is called without a check.
	return noticeBoardModelList.size();
}

/**
 * Caches the heading and content views once per inflated row layout.
 */
public class NoticeHolder extends RecyclerView.ViewHolder {
	TextView heading;
	TextView content;

	public NoticeHolder(@NonNull View itemView) {
		super(itemView);
		heading = itemView.findViewById(R.id.heading);
		content = itemView.findViewById(R.id.content);
	}
}
}
