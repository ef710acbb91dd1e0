/*
 * Shows statement entries in RecyclerView rows inflated from row_acstmt. Each bind copies the
 * reference id, the amount with a rupee prefix, the date and the description from the StmtList at
 * that position into the holder's text views.
 */
package com.draleria.app2026.Adapter.Stmt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draleria.app2026.Model.Stmt.StmtList;
import com.draleria.app2026.R;

import java.util.List;

public class StmtAdapter extends RecyclerView.Adapter<StmtAdapter.StmtHolder> {

    Context context;
    /**
     * Held by reference, not copied, so changes appear only after the adapter is notified.
     */
    List<StmtList> stmtListList;

    public StmtAdapter(Context context, List<StmtList> stmtListList) {
        this.context = context;
        this.stmtListList = stmtListList;
    }

    @NonNull
    @Override
    public StmtHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_acstmt, parent, false);
        return new StmtHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StmtHolder holder, int position) {
        holder.reference_id.setText(stmtListList.get(position).getRef_id());
        // The amount string is not parsed, so any sign or decimals are shown exactly as the model
        // holds them.
        holder.tr_amt.setText("₹ "+stmtListList.get(position).getTr_amt());
        holder.tr_date.setText(stmtListList.get(position).getTran_dt());
        holder.description.setText(stmtListList.get(position).getDes());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because size() is called on it directly.
        return stmtListList.size();
    }

    /**
     * This holder is a non-static inner class, so each instance keeps a reference to the adapter.
     */
    public class StmtHolder extends RecyclerView.ViewHolder{
        TextView reference_id,tr_amt,status,tr_date,description;
        public StmtHolder(@NonNull View itemView) {
            super(itemView);
            reference_id = itemView.findViewById(R.id.reference_id);
            tr_amt = itemView.findViewById(R.id.tr_amt);
            status = itemView.findViewById(R.id.status);
            tr_date = itemView.findViewById(R.id.tr_date);
            description = itemView.findViewById(R.id.description);
        }
    }
}
