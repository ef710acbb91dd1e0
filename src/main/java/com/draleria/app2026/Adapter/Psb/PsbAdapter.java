/*
 * Binds a list of PassbookModel rows into RecyclerView rows inflated from row_psb. Each row shows
 * a date, a particular text and three amounts. onCreateViewHolder inflates a row, and PsbHolder
 * looks up its views once. onBindViewHolder reads the model at the position and turns the raw
 * amount strings into display text: formatAmount handles the previous and current amounts, and
 * formatTransactionAmount handles the signed, coloured transaction amount. Tapping the particular
 * or the arrow switches the particular between two lines and up to twenty.
 */
package com.draleria.app2026.Adapter.Psb;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draleria.app2026.Model.Psb.PassbookModel;
import com.draleria.app2026.R;

import java.util.List;

public class PsbAdapter extends RecyclerView.Adapter<PsbAdapter.PsbHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so changes to the caller's list appear only after the adapter
     * is notified.
     */
    private List<PassbookModel> passbookModelList;

    public PsbAdapter(Context context, List<PassbookModel> passbookModelList) {
        this.context = context;
        this.passbookModelList = passbookModelList;
    }

    @NonNull
    @Override
    public PsbAdapter.PsbHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params, while
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_psb, parent, false);
        return new PsbAdapter.PsbHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PsbAdapter.PsbHolder holder, int position) {
        PassbookModel item = passbookModelList.get(position);
        
        // 1. Date & Time
        String date = item.getTr_date();
        // A null or empty date shows a dash, so the cell never keeps text from a recycled row.
        if (date != null && !date.isEmpty()) {
            holder.dateTime.setText(date);
        } else {
            holder.dateTime.setText("-");
        }

        // 2. Particular
        holder.particular.setText(item.getParticuler() != null ? item.getParticuler() : "");

        // 3. Previous, Current, Transaction amounts
        holder.previousAmt.setText(formatAmount(item.getPre_amount(), false));
        // The sign is stripped for both balances, so a stored "-50" is shown as "₹ 50.0".
        holder.currentAmt.setText(formatAmount(item.getCur_amount(), false));
        formatTransactionAmount(holder.transactionAmt, item.getTr_amount(), item.getParticuler());

        // 4. Expand/Collapse logic
        // Each bind starts collapsed, matching the new listener's state.
        holder.particular.setMaxLines(2);
        if (holder.arrowDown != null) {
            holder.arrowDown.setRotation(0f);
        }
        // The particular text and the arrow share one listener, so a tap on either flips the same
        // isExpanded flag. The holder is captured here, so the listener always acts on this row's
        // views.
        android.view.View.OnClickListener toggleListener = new android.view.View.OnClickListener() {
            private boolean isExpanded = false;
            @Override
            public void onClick(android.view.View v) {
                if (isExpanded) {
                    holder.particular.setMaxLines(2);
                    if (holder.arrowDown != null) {
                        holder.arrowDown.setRotation(0f);
                    }
                    isExpanded = false;
                } else {
                    // Twenty lines caps the expanded height, so any longer text is still cut off.
                    holder.particular.setMaxLines(20);
                    if (holder.arrowDown != null) {
                        holder.arrowDown.setRotation(180f);
                    }
                    isExpanded = true;
                }
            }
        };

        holder.particular.setOnClickListener(toggleListener);
        if (holder.arrowDown != null) {
            holder.arrowDown.setOnClickListener(toggleListener);
        }
    }

    /**
     * Removes every rupee sign, plus and minus, then prints the parsed value with one decimal, for
     * example "+1250" becomes "₹ 1250.0". If parsing fails, the cleaned text is shown as is:
     * "1,250" fails on the comma and becomes "₹ 1,250". String.format here uses the device's
     * default locale for the decimal separator.
     */
    private String formatAmount(String rawAmount, boolean isTransaction) {
        if (rawAmount == null || rawAmount.trim().isEmpty()) {
            return "₹ 0.0";
        }
        String clean = rawAmount.replace("₹", "").replace("+", "").replace("-", "").trim();
        try {
            double val = Double.parseDouble(clean);
            return String.format("₹ %.1f", val);
        } catch (Exception e) {
            return "₹ " + clean;
        }
    }

    /**
     * The direction starts from a leading minus, and the particular text can override it. Debit
     * words are tested before credit words, so "Withdrawal credit" counts as a debit. "Winning
     * added" with "-200" becomes "+₹200.0" in green. Text that matches neither list keeps the
     * sign-based direction.
     */
    private void formatTransactionAmount(TextView tv, String rawAmount, String particular) {
        if (rawAmount == null || rawAmount.trim().isEmpty()) {
            tv.setText("₹ 0.0");
            tv.setTextColor(Color.parseColor("#333333")); // Neutral
            return;
        }

        String trimmed = rawAmount.trim();
        boolean isDebit = trimmed.startsWith("-");
        
        // A particular containing "Bid", "Withd" or "Debit" marks a debit.
        if (particular != null) {
            String pLower = particular.toLowerCase();
            if (pLower.contains("bid") || pLower.contains("withd") || pLower.contains("debit")) {
                isDebit = true;
            } else if (pLower.contains("added") || pLower.contains("deposit") || pLower.contains("win") || pLower.contains("credit")) {
                isDebit = false;
            }
        }

        String clean = trimmed.replace("₹", "").replace("+", "").replace("-", "").trim();
        try {
            double val = Math.abs(Double.parseDouble(clean));
            // A zero amount gets the neutral colour whatever its direction, so "-0" prints "₹
            // 0.0".
            if (val == 0) {
                tv.setText("₹ 0.0");
                tv.setTextColor(Color.parseColor("#333333"));
            } else if (isDebit) {
                tv.setText(String.format("-₹%.1f", val));
                tv.setTextColor(Color.parseColor("#C62828")); // Debit Red
            } else {
                tv.setText(String.format("+₹%.1f", val));
                tv.setTextColor(Color.parseColor("#2E7D32")); // Credit Green
            }
        } catch (Exception e) {
            // When parsing fails, the chosen sign and colour still apply and the cleaned text
            // follows the rupee sign, for example "+₹abc".
            if (isDebit) {
                tv.setText("-₹" + clean);
                tv.setTextColor(Color.parseColor("#C62828"));
            } else {
                tv.setText("+₹" + clean);
                tv.setTextColor(Color.parseColor("#2E7D32"));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return passbookModelList != null ? passbookModelList.size() : 0;
    }

    /**
     * The holder is static, so it holds no adapter reference. arrowDown is null if row_psb has no
     * arrow_down view, which is why every use of it is null-checked.
     */
    public static class PsbHolder extends RecyclerView.ViewHolder {
        TextView dateTime, particular, previousAmt, transactionAmt, currentAmt;
        android.widget.ImageView arrowDown;

        public PsbHolder(@NonNull View itemView) {
            super(itemView);
            dateTime = itemView.findViewById(R.id.date_time);
            particular = itemView.findViewById(R.id.particular);
            previousAmt = itemView.findViewById(R.id.previous_amt);
            transactionAmt = itemView.findViewById(R.id.transaction_amt);
            currentAmt = itemView.findViewById(R.id.current_amt);
            arrowDown = itemView.findViewById(R.id.arrow_down);
        }
    }
}
