/*
 * Binds market result rows, each showing the upper-cased market name, an open and close result
 * pair, a combined result coloured red or black, and a line saying whether the market is open or
 * closed now. Status is worked out afresh on each bind from the device clock. getMarkeStatus picks
 * today's open and close times, attaches today's date and parses them, then checks the weekday
 * flag and passes the work to checkTimes or closeMarkets. Both of those also record the outcome in
 * the two shared status fields. showTimeDialog builds a separate detail dialog only from the
 * strings passed to it.
 */
package com.draleria.app2026.Adapter.Mrks;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draleria.app2026.Model.Mrks.MrksModel;
import com.draleria.app2026.R;
import com.google.android.material.button.MaterialButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MrkRstAdapter extends RecyclerView.Adapter<MrkRstAdapter.MrkRstHolder>{

    Context context;
    List<MrksModel> mrksModelList;

    /**
     * Every status computation writes these two fields, so they hold the result of the most
     * recently bound row only, not one value per position: the message text and "open" or "close".
     */
    String market_status_info;
    String marketState;

    public MrkRstAdapter(Context context, List<MrksModel> mrksModelList) {
        this.context = context;
        this.mrksModelList = mrksModelList;
    }

    @Override
    public MrkRstAdapter.MrkRstHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_rst_mrk_layout, parent, false);
        return new MrkRstAdapter.MrkRstHolder(view);
    }

    @Override
    public void onBindViewHolder(final MrkRstAdapter.MrkRstHolder holder, final int position) {

        // Locale.US keeps day names in English ("Sun", "Sunday") whatever the device language is.
        SimpleDateFormat sdf_ = new SimpleDateFormat("EEE", Locale.US);
        Date date = new Date();
        String dayName = sdf_.format(date);

        SimpleDateFormat sdfd_ = new SimpleDateFormat("EEEE", Locale.US);
        String dayNamesd_ = sdfd_.format(date);

        String mrk_id=mrksModelList.get(position).getMrk_id();
        String opentime=mrksModelList.get(position).getOt();
        String closetime=mrksModelList.get(position).getCt();
        String sopentime=mrksModelList.get(position).getSot();
        String sclosetime=mrksModelList.get(position).getSct();
        String market_name=mrksModelList.get(position).getMktnam();
        String showsopentime=mrksModelList.get(position).getShwsot();
        String showsclosetime=mrksModelList.get(position).getShwsct();
        String showopentime=mrksModelList.get(position).getShwot();
        String showclosetime=mrksModelList.get(position).getShwct();
        String rsotime=mrksModelList.get(position).getRsot();
        String rsctime=mrksModelList.get(position).getRsct();
        String rssotime=mrksModelList.get(position).getRssot();
        String rssctime=mrksModelList.get(position).getRssct();

        String Sun=mrksModelList.get(position).getSu();
        String Mon=mrksModelList.get(position).getM();
        String Tue=mrksModelList.get(position).getTu();
        String Wed=mrksModelList.get(position).getW();
        String Thu=mrksModelList.get(position).getTh();
        String Fri=mrksModelList.get(position).getF();
        String Sat=mrksModelList.get(position).getSa();

        // The two single results are joined as strings, so "1" and "6" give "16"; this value
        // decides the red or black colour below.
        String rsts=mrksModelList.get(position).getO()+mrksModelList.get(position).getC();


            // toUpperCase is called on the model value directly, so getMktnam must not return null
            // here.
            holder.market_name.setText(market_name.toUpperCase());

        holder.rst_open.setText(mrksModelList.get(position).getOp()+"-");
        holder.rst_close.setText("-"+mrksModelList.get(position).getCp());
        holder.rst_open_close.setText(mrksModelList.get(position).getO()+mrksModelList.get(position).getC());

        // Colour and status are set again on every bind because a recycled view still carries the
        // previous row's colour and text.
        setRedBracketColor(holder.rst_open_close,rsts);
        getMarkeStatus(holder.open_close_status,opentime,closetime,sopentime,sclosetime,Sun,
                Mon,Tue,Wed,Thu,Fri,Sat);



    }

    @Override
    public int getItemCount() {
        return mrksModelList != null ? mrksModelList.size() : 0;
    }


    /**
     * The whole string is compared against twenty fixed two-character values. Only an exact match
     * turns the text red (#ff0000); anything else, including empty or longer strings, is black.
     * For example "16" is red and "17" is black. rsts must not be null.
     */
    public void setRedBracketColor(TextView resultTv, String rsts){
        if (rsts.equals("00") || rsts.equals("05") || rsts.equals("11") || rsts.equals("16")||
                rsts.equals("22") || rsts.equals("27")|| rsts.equals("33")|| rsts.equals("38")
                || rsts.equals("44") || rsts.equals("49")|| rsts.equals("50")|| rsts.equals("55")
                || rsts.equals("61") || rsts.equals("66")|| rsts.equals("72")|| rsts.equals("77")
                || rsts.equals("83") || rsts.equals("88")|| rsts.equals("94")|| rsts.equals("99"))
        {
            resultTv.setTextColor(Color.parseColor("#ff0000"));
        }
        else
        {
            resultTv.setTextColor(Color.parseColor("#000000"));
        }

    }

    /**
     * Opens a dialog sized to its content that cannot be cancelled by back or an outside touch, so
     * it closes only through the OK or close button. A status of exactly "open" colours the status
     * text green and any other value red. openTime and closeTime are upper-cased, so neither may
     * be null.
     */
    public void showTimeDialog(String marketName,String dayName,String marketStatus,
                               String status,String openTime,String closeTime){

        Dialog sDialog=new Dialog(context, R.style.AlertDialogTheme);
        sDialog.setContentView(R.layout.time_rst_dialog);
        //set layout width, height
        sDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sDialog.setCancelable(false);
        sDialog.setCanceledOnTouchOutside(false);

        sDialog.show();

        MaterialButton ok_btn = sDialog.findViewById(R.id.btn_ok);

        TextView market_name = sDialog.findViewById(R.id.market_name);
        TextView day_name = sDialog.findViewById(R.id.day_name);
        TextView market_status = sDialog.findViewById(R.id.market_status);
        TextView open_time = sDialog.findViewById(R.id.open_time);
        TextView close_time = sDialog.findViewById(R.id.close_time);
        ImageView btnClose=sDialog.findViewById(R.id.btn_close);

        market_name.setText(marketName);
        day_name.setText(dayName);
        market_status.setText(marketStatus);

        if (status.equals("open")){
            market_status.setTextColor(Color.GREEN);
        }else{
            market_status.setTextColor(Color.RED);
        }

        open_time.setText(openTime.toUpperCase());
        close_time.setText(closeTime.toUpperCase());

        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sDialog.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sDialog.dismiss();

            }
        });


    }

    public class MrkRstHolder extends RecyclerView.ViewHolder {
        RelativeLayout singleChart;
        TextView market_name, rst_open,rst_close,rst_open_close,open_close_status;

        public MrkRstHolder(View view) {
            super(view);
            this.market_name = view.findViewById(R.id.market_name);
            this.rst_open = view.findViewById(R.id.rst_open);
            this.market_name = view.findViewById(R.id.market_name);
            this.rst_close = view.findViewById(R.id.rst_close);
            this.rst_open_close = view.findViewById(R.id.rst_open_close);
            this.open_close_status = view.findViewById(R.id.open_close_status);

        }
    }

    /**
     * Chooses today's times by weekday, then decides the status. Sunday uses the separate Sunday
     * times only when its flag is exactly "Open"; otherwise the market is marked closed and the
     * method returns before any parsing. Every other day uses the regular times and checks its own
     * flag afterwards.
     */
    private void getMarkeStatus(TextView market_status,String opentime,String closetime,String sopentime,
                                       String sclosetime,String sun,String mon,String tue,String wed, String thu, String fri,
                                       String sat){

        String closeTimes;
        String openTimes;

        SimpleDateFormat sdf_ = new SimpleDateFormat("EEE", Locale.US);
        Date date = new Date();
        String dayName = sdf_.format(date);

        // Times are prefixed with today's date so the parse below gives instants on the current
        // day. The time strings therefore need the HH:mm:ss form: for example "10:15:00" becomes
        // today's dd-MM-yyyy date followed by " 10:15:00".
        String date_ = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());



        if (dayName.equals("Sun")) {
            if ("Open".equals(sun)) {
                    openTimes = date_ +" "+sopentime;
                     closeTimes = date_ +" "+sclosetime;
            } else {
                market_status.setText("Market Close For Today");
                market_status_info = "Market Close For Today";
                marketState = "close";
                market_status.setTextColor(context.getResources().getColor(R.color.colorError));
            return;
            }
        }
        else {
            openTimes = date_ + " " + opentime;
             closeTimes = date_ + " " + closetime;
        }


        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
        // The current time is formatted and then parsed back with the same pattern, which drops
        // milliseconds so it compares at the same one-second resolution as the open and close
        // times.
        String dateNow = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date());

        Date currentDate=new Date();
        Date openDateTimes=new Date();
        Date closeDateTimes=new Date();
        // If a parse throws, every date not yet reassigned keeps the current time from the new
        // Date() calls above, and the comparison goes ahead with those values.
        try {
            currentDate = formatter.parse(dateNow);
            openDateTimes=formatter.parse(openTimes);
            closeDateTimes=formatter.parse(closeTimes);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Flag checks are exact, case-sensitive matches with "Open", and a null or any other value
        // closes the market for that day. The Sunday branch only reaches checkTimes when its flag
        // is "Open", because the closed case already returned above.
        if (dayName.equals("Sun")) {
            if ("Open".equals(sun)) {
                checkTimes(currentDate,openDateTimes,closeDateTimes,market_status);
            }
            else {
                closeMarkets(market_status);
            }

        }
        else if (dayName.equals("Mon")) {
            if ("Open".equals(mon)) {
                checkTimes(currentDate, openDateTimes, closeDateTimes, market_status);
            } else {
                closeMarkets(market_status);
            }

        }
        else if (dayName.equals("Tue")) {
            if ("Open".equals(tue)) {
                checkTimes(currentDate, openDateTimes, closeDateTimes, market_status);
            } else {
                closeMarkets(market_status);
            }

        }else if (dayName.equals("Wed")) {
            if ("Open".equals(wed)) {
                checkTimes(currentDate, openDateTimes, closeDateTimes, market_status);
            } else {
                closeMarkets(market_status);
            }

        } else if (dayName.equals("Thu")) {
            if ("Open".equals(thu)) {
                checkTimes(currentDate, openDateTimes, closeDateTimes, market_status);
            } else {
                closeMarkets(market_status);
            }

        }

        else if (dayName.equals("Fri")) {
            if ("Open".equals(fri)) {
                checkTimes(currentDate, openDateTimes, closeDateTimes, market_status);
            } else {
                closeMarkets(market_status);
            }

        }
        else if (dayName.equals("Sat")) {

            if ("Open".equals(sat)) {
                checkTimes(currentDate, openDateTimes, closeDateTimes, market_status);
            } else {
                closeMarkets(market_status);
            }

        }

    }

    /**
     * Uses the same text and colour as the early Sunday return, so every closed-day path shows the
     * same message.
     */
    private void closeMarkets(TextView market_status){
        market_status.setText("Market Close For Today");
        market_status_info = "Market Close For Today";
        marketState="close";
        market_status.setTextColor(context.getResources().getColor(R.color.colorError));
    }

    /**
     * Only a current time strictly after closing reads as closed. A time after opening but not
     * after closing reads as open, and so does any time at or before opening. With open 10:00:00
     * and close 12:00:00, 09:00 gives open, 11:00 gives open and 13:00 gives closed.
     */
    private void checkTimes(Date currentDate, Date openDateTimes, Date closeDateTimes,
                                   TextView market_status){

        if (currentDate.getTime() > openDateTimes.getTime()) {
            if (currentDate.getTime() > closeDateTimes.getTime()) {
                market_status.setText("Market close for today");
                market_status_info = "Market Close For Today";
                marketState = "close";
                market_status.setTextColor(context.getResources().getColor(R.color.colorError));
            } else {
                market_status.setText("Market Open for today");
                market_status_info = "Market Open for today";
                marketState = "open";
                market_status.setTextColor(context.getResources().getColor(R.color.colorGreen));
            }

        } else {
            market_status.setText("Market Open for today");
            market_status_info = "Market Open for today";
            marketState = "open";
            market_status.setTextColor(context.getResources().getColor(R.color.colorGreen));
        }

    }
}
