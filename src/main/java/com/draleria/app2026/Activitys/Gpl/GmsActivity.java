/*
 * Shows a per-market dashboard of game tiles and opens the matching game screen for each, handing
 * every screen the same set of market extras. onCreate reads the market id, name, open and close
 * times and seven weekday strings from the launching Intent. It then wires each tile to an Intent
 * carrying those values plus a fixed gm_id, gameName and gameInfo. Jodi, bracket and sangam tiles
 * first ask MarketIsClosed and open only while the open time has not passed; the rest open
 * whenever the connectivity check passes. A background ticker compares the clock with the open
 * time each second and switches game_types from "both" to "open_close" once it has passed, and
 * later ungated launches carry that value. The points balance comes from the stored User and is
 * refreshed from the server on resume and on a "balance" broadcast.
 */
package com.draleria.app2026.Activitys.Gpl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.BaseActivity;
import com.draleria.app2026.Model.User;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.DialogBox;
import com.draleria.app2026.SpecialClesses.Variables;
import com.draleria.app2026.Storage.SharedPrefrense;
import com.google.android.material.button.MaterialButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Inherits dialogBox, the connectivity helpers and the broadcast hook onBroadcastReceived from
 * BaseActivity. onCreate, onResume and onDestroy are the lifecycle methods overridden here.
 */
public class GmsActivity extends BaseActivity {

    ImageView btn_back;
    TextView title, pointView;
    /**
     * Clickable tiles, each bound in Init to a view with the same id and given its own listener in
     * onCreate. Adding a tile needs a field here, a lookup in Init and a listener.
     */
    RelativeLayout  btn_sd, btn_sd_blk, btn_jd, btn_jd_blk, btn_sp, btn_sp_blk, btn_dp, btn_dp_blk, btn_tp, btn_tp_blk, btn_sp_mtr, btn_dp_mtr
         , btn_grp_jd, btn_sp_dp_tp,btn_oe ,btn_sl,btn_cycle_jd,btn_rd_bkt ,btn_dbj ,btn_cp ,btn_pg,btn_tdp ,btn_hf_sgm ,btn_fl_sgm;
    /**
     * curDate, openDateTimes and closeDateTimes are shared by MarketIsClosed and the ticker in
     * checkMarketStatus, and both write them on the UI thread. When a parse fails the field keeps
     * what it held before, starting with the instant the activity object was built.
     */
    Date curDate = new Date();
    Date openDateTimes = new Date();
    Date closeDateTimes = new Date();
    SharedPrefrense sharedPrefrense;
    User user;
    /**
     * Numeric user id, filled by setUserProfile from the stored User.
     */
    int uid;
    /**
     * Ticker created by checkMarketStatus and kept here so that onDestroy and
     * showCloseMarketDiloagbox can interrupt it.
     */
    Thread thread;
    /**
     * Copied from the launching Intent in onCreate and forwarded unchanged into every game Intent.
     * openDateTime and closeDateTime must follow the pattern dd-MM-yyyy HH:mm:ss, or the time
     * checks cannot parse them.
     */
    String mrk_id, market_name, openDateTime, closeDateTime, Sun, Mon, Tue, Wed, Thu, Fri, Sat;
    boolean on_off = true;
    /**
     * Sent as the game_types extra by launchers that do not pass a fixed string. It starts as
     * "both" and becomes "open_close" once the ticker sees the open time passed; nothing here sets
     * it back.
     */
    String game_types = "both";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before Init, because Init resolves every view with
        // findViewById.
        setContentView(R.layout.activity_gms);

        // dialogBox is inherited and is created here, before any listener can fire, because the
        // closed-market branches show their message through it.
        dialogBox = new DialogBox(this);

        // Init binds the views and loads the stored user, and every listener below dereferences
        // those fields, so this call has to come first.
        Init();

        // The back arrow only finishes this activity, returning to whichever screen started it.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // These extras are the market context every game screen receives. A missing extra reads as
        // null and is forwarded as null.
        mrk_id = getIntent().getStringExtra("mrk_id");
        // The seven weekday strings are never examined here; they are only relayed to the game
        // screens.
        Sun = getIntent().getStringExtra("Sun");
        Mon = getIntent().getStringExtra("Mon");
        Tue = getIntent().getStringExtra("Tue");
        Wed = getIntent().getStringExtra("Wed");
        Thu = getIntent().getStringExtra("Thu");
        Fri = getIntent().getStringExtra("Fri");
        Sat = getIntent().getStringExtra("Sat");
        openDateTime = getIntent().getStringExtra("openDateTime");
        closeDateTime = getIntent().getStringExtra("closeDateTime");
        market_name = getIntent().getStringExtra("market_name");

        // market_name must be present, because toUpperCase is called on it directly and a null
        // value throws a NullPointerException inside onCreate.
        title.setText(market_name.toUpperCase() + " DASHBOARD");
        // A TextView has to be selected for marquee scrolling to run on a long title.
        title.setSelected(true);

        // Starts the once-per-second ticker that keeps game_types in step with the open time. It
        // runs until the thread is interrupted.
        checkMarketStatus(openDateTime, closeDateTime);

        // Single-digit tile, with no time gate. It sends gm_id "1" and the current game_types, so
        // after the open time passes the screen receives "open_close" instead of "both".
        btn_sd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each launcher checks connectivity first. When the check fails it builds no
                // Intent and only shows the no-network notice.
                if (isInternetConnction()) {
                    Intent intent = new Intent(GmsActivity.this, SdActivity.class);
                    intent.putExtra("mrk_id", mrk_id);
                    // gm_id and gameName are fixed per tile, while gameInfo is the label text.
                    // Several tiles share one gm_id and gameName and differ only in target screen
                    // and label.
                    intent.putExtra("gm_id", "1");
                    intent.putExtra("openDateTime", openDateTime);
                    intent.putExtra("closeDateTime", closeDateTime);
                    intent.putExtra("game_types", game_types);
                    intent.putExtra("gameName", "SingleDigit");
                    intent.putExtra("gameInfo", "Single Digit");
                    intent.putExtra("market_name", market_name);
                    intent.putExtra("market_name", market_name);
                    intent.putExtra("Sun", Sun);
                    intent.putExtra("Mon", Mon);
                    intent.putExtra("Tue", Tue);
                    intent.putExtra("Wed", Wed);
                    intent.putExtra("Thu", Thu);
                    intent.putExtra("Fri", Fri);
                    intent.putExtra("Sat", Sat);
                    startActivity(intent);
                } else {
                    showNoNetworkConnection();
                }
            }
        });

        // Bulk twin of the single-digit tile. It keeps gm_id "1" and gameName "SingleDigit" and
        // changes only the target screen and the gameInfo label.
        btn_sd_blk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInternetConnction()) {
                    Intent intent = new Intent(GmsActivity.this, SdBlkActivity.class);
                    intent.putExtra("mrk_id", mrk_id);
                    intent.putExtra("gm_id", "1");
                    intent.putExtra("openDateTime", openDateTime);
                    intent.putExtra("closeDateTime", closeDateTime);
                    intent.putExtra("game_types", game_types);
                    intent.putExtra("gameName", "SingleDigit");
                    intent.putExtra("gameInfo", "Single Digit Bulk");
                    intent.putExtra("market_name", market_name);
                    intent.putExtra("Sun", Sun);
                    intent.putExtra("Mon", Mon);
                    intent.putExtra("Tue", Tue);
                    intent.putExtra("Wed", Wed);
                    intent.putExtra("Thu", Thu);
                    intent.putExtra("Fri", Fri);
                    intent.putExtra("Sat", Sat);
                    startActivity(intent);
                } else {
                    showNoNetworkConnection();
                }
            }
        });

        // Jodi tile. It sends the fixed game_types "JodiDigit" instead of the field and opens only
        // while MarketIsClosed reports the open time as not yet passed.
        btn_jd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before the time gate, so an offline tap shows the
                // network notice even after the open time.
                if (isInternetConnction()) {

                    // With openDateTime at 10:30:00, a tap at 10:29:59 yields true and the screen
                    // opens. A tap at 10:30:01 yields false and the closed-market dialog appears
                    // instead.
                    if (MarketIsClosed(openDateTime)) {
                        Intent intent = new Intent(GmsActivity.this, JodiDigitActivity.class);
                        intent.putExtra("mrk_id", mrk_id);
                        intent.putExtra("gm_id", "2");
                        intent.putExtra("openDateTime", openDateTime);
                        intent.putExtra("closeDateTime", closeDateTime);
                        intent.putExtra("game_types", "JodiDigit");
                        intent.putExtra("gameName", "JodiDigit");
                        intent.putExtra("gameInfo", "Jodi Digit");
                        intent.putExtra("market_name", market_name);
                        intent.putExtra("Sun", Sun);
                        intent.putExtra("Mon", Mon);
                        intent.putExtra("Tue", Tue);
                        intent.putExtra("Wed", Wed);
                        intent.putExtra("Thu", Thu);
                        intent.putExtra("Fri", Fri);
                        intent.putExtra("Sat", Sat);
                        startActivity(intent);
                    } else
                        dialogBox.ShowDialogBox("Sorry ! Market is Closed !", "error");

                } else {
                    showNoNetworkConnection();
                }
            }
        });

        // Bulk jodi tile, using the same gate, gm_id "2" and fixed "JodiDigit" as btn_jd.
        btn_jd_blk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInternetConnction()) {

                    // Same open-time gate as the other jodi launchers. It is evaluated at tap
                    // time, independently of the ticker.
                    if (MarketIsClosed(openDateTime)) {
                        Intent intent = new Intent(GmsActivity.this, JdBlkActivity.class);
                        intent.putExtra("mrk_id", mrk_id);
                        intent.putExtra("gm_id", "2");
                        intent.putExtra("openDateTime", openDateTime);
                        intent.putExtra("closeDateTime", closeDateTime);
                        intent.putExtra("game_types", "JodiDigit");
                        intent.putExtra("gameName", "JodiDigit");
                        intent.putExtra("gameInfo", "Jodi Digit Bulk");
                        intent.putExtra("market_name", market_name);
                        intent.putExtra("Sun", Sun);
                        intent.putExtra("Mon", Mon);
                        intent.putExtra("Tue", Tue);
                        intent.putExtra("Wed", Wed);
                        intent.putExtra("Thu", Thu);
                        intent.putExtra("Fri", Fri);
                        intent.putExtra("Sat", Sat);
                        startActivity(intent);
                    } else
                        dialogBox.ShowDialogBox("Sorry ! Market is Closed !", "error");

                } else {
                    showNoNetworkConnection();
                }
            }
        });

        // Single-panna tile. It is ungated, uses gm_id "3" and forwards the live game_types value.
        btn_sp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInternetConnction()) {
                    Intent intent = new Intent(GmsActivity.this, SpActivity.class);
                    intent.putExtra("mrk_id", mrk_id);
                    intent.putExtra("gm_id", "3");
                    intent.putExtra("openDateTime", openDateTime);
                    intent.putExtra("closeDateTime", closeDateTime);
                    intent.putExtra("game_types", game_types);
                    intent.putExtra("gameName", "SinglePanna");
                    intent.putExtra("gameInfo", "Single Panna");
                    intent.putExtra("market_name", market_name);
                    intent.putExtra("Sun", Sun);
                    intent.putExtra("Mon", Mon);
                    intent.putExtra("Tue", Tue);
                    intent.putExtra("Wed", Wed);
                    intent.putExtra("Thu", Thu);
                    intent.putExtra("Fri", Fri);
                    intent.putExtra("Sat", Sat);
                    startActivity(intent);
                } else {
                    showNoNetworkConnection();
                }
            }
        });

        // Bulk single-panna tile, sharing gm_id "3" and gameName "SinglePanna" with btn_sp.
        btn_sp_blk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInternetConnction()) {
                    Intent intent = new Intent(GmsActivity.this, SpBlkActivity.class);
                    intent.putExtra("mrk_id", mrk_id);
                    intent.putExtra("gm_id", "3");
                    intent.putExtra("openDateTime", openDateTime);
                    intent.putExtra("closeDateTime", closeDateTime);
                    intent.putExtra("game_types", game_types);
                    intent.putExtra("gameName", "SinglePanna");
                    intent.putExtra("gameInfo", "Single Panna Bulk");
                    intent.putExtra("market_name", market_name);
                    intent.putExtra("Sun", Sun);
                    intent.putExtra("Mon", Mon);
                    intent.putExtra("Tue", Tue);
                    intent.putExtra("Wed", Wed);
                    intent.putExtra("Thu", Thu);
                    intent.putExtra("Fri", Fri);
                    intent.putExtra("Sat", Sat);
                    startActivity(intent);
                } else {
                    showNoNetworkConnection();
                }
            }
        });

        // Double-panna tile. It is ungated and uses gm_id "4".
        btn_dp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInternetConnction()) {
                    Intent intent = new Intent(GmsActivity.this, DpActivity.class);
                    intent.putExtra("mrk_id", mrk_id);
                    intent.putExtra("gm_id", "4");
                    intent.putExtra("openDateTime", openDateTime);
                    intent.putExtra("closeDateTime", closeDateTime);
                    intent.putExtra("game_types", game_types);
                    intent.putExtra("gameName", "DoublePanna");
                    intent.putExtra("gameInfo", "Double Panna");
                    intent.putExtra("market_name", market_name);
                    intent.putExtra("Sun", Sun);
                    intent.putExtra("Mon", Mon);
                    intent.putExtra("Tue", Tue);
                    intent.putExtra("Wed", Wed);
                    intent.putExtra("Thu", Thu);
                    intent.putExtra("Fri", Fri);
                    intent.putExtra("Sat", Sat);
                    startActivity(intent);
                } else {
                    showNoNetworkConnection();
                }
            }
        });

        // Bulk double-panna tile, sharing gm_id "4" with btn_dp.
        btn_dp_blk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInternetConnction()) {
                    Intent intent = new Intent(GmsActivity.this, DpBlkActivity.class);
                    intent.putExtra("mrk_id", mrk_id);
                    intent.putExtra("gm_id", "4");
                    intent.putExtra("openDateTime", openDateTime);
                    intent.putExtra("closeDateTime", closeDateTime);
                    intent.putExtra("game_types", game_types);
                    intent.putExtra("gameName", "DoublePanna");
                    intent.putExtra("gameInfo", "Double Panna Bulk");
                    intent.putExtra("market_name", market_name);
                    intent.putExtra("Sun", Sun);
                    intent.putExtra("Mon", Mon);
                    intent.putExtra("Tue", Tue);
                    intent.putExtra("Wed", Wed);
                    intent.putExtra("Thu", Thu);
                    intent.putExtra("Fri", Fri);
                    intent.putExtra("Sat", Sat);
                    startActivity(intent);
                } else {
                    showNoNetworkConnection();
                }
            }
        });

        // Triple-panna tile. It is ungated and uses gm_id "5"; its bulk twin below differs only in
        // target screen and label.
        btn_tp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInternetConnction()) {
                    Intent intent = new Intent(GmsActivity.this, TpActivity.class);
                    intent.putExtra("mrk_id", mrk_id);
                    intent.putExtra("gm_id", "5");
                    intent.putExtra("openDateTime", openDateTime);
                    intent.putExtra("closeDateTime", closeDateTime);
                    intent.putExtra("game_types", game_types);
                    intent.putExtra("gameName", "TriplePanna");
                    intent.putExtra("gameInfo", "Triple Panna");
                    intent.putExtra("market_name", market_name);
                    intent.putExtra("Sun", Sun);
                    intent.putExtra("Mon", Mon);
                    intent.putExtra("Tue", Tue);
                    intent.putExtra("Wed", Wed);
                    intent.putExtra("Thu", Thu);
                    intent.putExtra("Fri", Fri);
                    intent.putExtra("Sat", Sat);
                    startActivity(intent);
                } else {
                    showNoNetworkConnection();
                }
            }
        });

        btn_tp_blk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInternetConnction()) {
                    Intent intent = new Intent(GmsActivity.this, TpBlkActivity.class);
                    intent.putExtra("mrk_id", mrk_id);
                    intent.putExtra("gm_id", "5");
                    intent.putExtra("openDateTime", openDateTime);
                    intent.putExtra("closeDateTime", closeDateTime);
                    intent.putExtra("game_types", game_types);
                    intent.putExtra("gameName", "TriplePanna");
                    intent.putExtra("gameInfo", "Triple Panna Bulk");
                    intent.putExtra("market_name", market_name);
                    intent.putExtra("Sun", Sun);
                    intent.putExtra("Mon", Mon);
                    intent.putExtra("Tue", Tue);
                    intent.putExtra("Wed", Wed);
                    intent.putExtra("Thu", Thu);
                    intent.putExtra("Fri", Fri);
                    intent.putExtra("Sat", Sat);
                    startActivity(intent);
                } else {
                    showNoNetworkConnection();
                }
            }
        });

        // MtrActivity serves two tiles and receives different extras from each. This one sends
        // gm_id "3", gameName "SinglePanna" and gameInfo "Sp Motor".
        btn_sp_mtr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInternetConnction()) {
                    Intent intent = new Intent(GmsActivity.this, MtrActivity.class);
                    intent.putExtra("mrk_id", mrk_id);
                    intent.putExtra("gm_id", "3");
                    intent.putExtra("openDateTime", openDateTime);
                    intent.putExtra("closeDateTime", closeDateTime);
                    intent.putExtra("game_types", game_types);
                    intent.putExtra("gameName", "SinglePanna");
                    intent.putExtra("gameInfo", "Sp Motor");
                    intent.putExtra("market_name", market_name);
                    intent.putExtra("Sun", Sun);
                    intent.putExtra("Mon", Mon);
                    intent.putExtra("Tue", Tue);
                    intent.putExtra("Wed", Wed);
                    intent.putExtra("Thu", Thu);
                    intent.putExtra("Fri", Fri);
                    intent.putExtra("Sat", Sat);
                    startActivity(intent);
                } else {
                    showNoNetworkConnection();
                }
            }
        });

        // Second entry into MtrActivity, sending gm_id "4", gameName "DoublePanna" and gameInfo
        // "Dp Motor".
        btn_dp_mtr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInternetConnction()) {
                    Intent intent = new Intent(GmsActivity.this, MtrActivity.class);
                    intent.putExtra("mrk_id", mrk_id);
                    intent.putExtra("gm_id", "4");
                    intent.putExtra("openDateTime", openDateTime);
                    intent.putExtra("closeDateTime", closeDateTime);
                    intent.putExtra("game_types", game_types);
                    intent.putExtra("gameName", "DoublePanna");
                    intent.putExtra("gameInfo", "Dp Motor");
                    intent.putExtra("market_name", market_name);
                    intent.putExtra("Sun", Sun);
                    intent.putExtra("Mon", Mon);
                    intent.putExtra("Tue", Tue);
                    intent.putExtra("Wed", Wed);
                    intent.putExtra("Thu", Thu);
                    intent.putExtra("Fri", Fri);
                    intent.putExtra("Sat", Sat);
                    startActivity(intent);
                } else {
                    showNoNetworkConnection();
                }
            }
        });

        // Group jodi uses the same open-time gate and fixed "JodiDigit" game_types as the other
        // jodi tiles.
        btn_grp_jd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInternetConnction()) {

                    if (MarketIsClosed(openDateTime)) {
                        Intent intent = new Intent(GmsActivity.this, GrpJdActivity.class);
                        intent.putExtra("mrk_id", mrk_id);
                        intent.putExtra("gm_id", "2");
                        intent.putExtra("openDateTime", openDateTime);
                        intent.putExtra("closeDateTime", closeDateTime);
                        intent.putExtra("game_types", "JodiDigit");
                        intent.putExtra("gameName", "JodiDigit");
                        intent.putExtra("gameInfo", "Group Jodi");
                        intent.putExtra("market_name", market_name);
                        intent.putExtra("Sun", Sun);
                        intent.putExtra("Mon", Mon);
                        intent.putExtra("Tue", Tue);
                        intent.putExtra("Wed", Wed);
                        intent.putExtra("Thu", Thu);
                        intent.putExtra("Fri", Fri);
                        intent.putExtra("Sat", Sat);
                        startActivity(intent);
                    } else
                        dialogBox.ShowDialogBox("Sorry ! Market is Closed !", "error");

                } else {
                    showNoNetworkConnection();
                }
            }
        });

        // Launched with gm_id "3" and gameName "SinglePanna", the same ids as btn_sp, with only
        // the label "Sp Dp Tp" setting it apart.
        btn_sp_dp_tp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInternetConnction()) {
                    Intent intent = new Intent(GmsActivity.this, SpDpTpActivity.class);
                    intent.putExtra("mrk_id", mrk_id);
                    intent.putExtra("gm_id", "3");
                    intent.putExtra("openDateTime", openDateTime);
                    intent.putExtra("closeDateTime", closeDateTime);
                    intent.putExtra("game_types", game_types);
                    intent.putExtra("gameName", "SinglePanna");
                    intent.putExtra("gameInfo", "Sp Dp Tp");
                    intent.putExtra("market_name", market_name);
                    intent.putExtra("Sun", Sun);
                    intent.putExtra("Mon", Mon);
                    intent.putExtra("Tue", Tue);
                    intent.putExtra("Wed", Wed);
                    intent.putExtra("Thu", Thu);
                    intent.putExtra("Fri", Fri);
                    intent.putExtra("Sat", Sat);
                    startActivity(intent);
                } else {
                    showNoNetworkConnection();
                }
            }
        });

        // Odd-even tile. It reuses the single-digit ids (gm_id "1", "SingleDigit") and has no time
        // gate.
        btn_oe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInternetConnction()) {
                    Intent intent = new Intent(GmsActivity.this, OeActivity.class);
                    intent.putExtra("mrk_id", mrk_id);
                    intent.putExtra("gm_id", "1");
                    intent.putExtra("openDateTime", openDateTime);
                    intent.putExtra("closeDateTime", closeDateTime);
                    intent.putExtra("game_types", game_types);
                    intent.putExtra("gameName", "SingleDigit");
                    intent.putExtra("gameInfo", "Odd Even");
                    intent.putExtra("market_name", market_name);
                    intent.putExtra("Sun", Sun);
                    intent.putExtra("Mon", Mon);
                    intent.putExtra("Tue", Tue);
                    intent.putExtra("Wed", Wed);
                    intent.putExtra("Thu", Thu);
                    intent.putExtra("Fri", Fri);
                    intent.putExtra("Sat", Sat);
                    startActivity(intent);
                } else {
                    showNoNetworkConnection();
                }
            }
        });

        // Red bracket is gated on the open time like the jodi tiles, but it forwards the
        // game_types field rather than a fixed string. It is the only launcher with gm_id "8".
        btn_rd_bkt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInternetConnction()) {

                    if (MarketIsClosed(openDateTime)) {
                        Intent intent = new Intent(GmsActivity.this, RdBktActivity.class);
                        intent.putExtra("mrk_id", mrk_id);
                        intent.putExtra("gm_id", "8");
                        intent.putExtra("openDateTime", openDateTime);
                        intent.putExtra("closeDateTime", closeDateTime);
                        intent.putExtra("game_types", game_types);
                        intent.putExtra("gameName", "RedBracket");
                        intent.putExtra("gameInfo", "Red Bracket");
                        intent.putExtra("market_name", market_name);
                        intent.putExtra("Sun", Sun);
                        intent.putExtra("Mon", Mon);
                        intent.putExtra("Tue", Tue);
                        intent.putExtra("Wed", Wed);
                        intent.putExtra("Thu", Thu);
                        intent.putExtra("Fri", Fri);
                        intent.putExtra("Sat", Sat);
                        startActivity(intent);
                    } else
                        dialogBox.ShowDialogBox("Sorry ! Market is Closed !", "error");

                } else {
                    showNoNetworkConnection();
                }
            }
        });

        // Single-line tile. It is ungated and carries the single-digit ids.
        btn_sl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInternetConnction()) {
                    Intent intent = new Intent(GmsActivity.this, SlActivity.class);
                    intent.putExtra("mrk_id", mrk_id);
                    intent.putExtra("gm_id", "1");
                    intent.putExtra("openDateTime", openDateTime);
                    intent.putExtra("closeDateTime", closeDateTime);
                    intent.putExtra("game_types", game_types);
                    intent.putExtra("gameName", "SingleDigit");
                    intent.putExtra("gameInfo", "Single Line");
                    intent.putExtra("market_name", market_name);
                    intent.putExtra("Sun", Sun);
                    intent.putExtra("Mon", Mon);
                    intent.putExtra("Tue", Tue);
                    intent.putExtra("Wed", Wed);
                    intent.putExtra("Thu", Thu);
                    intent.putExtra("Fri", Fri);
                    intent.putExtra("Sat", Sat);
                    startActivity(intent);
                } else {
                    showNoNetworkConnection();
                }
            }
        });

        // Cycle jodi is gated on the open time, with gm_id "2" and the fixed "JodiDigit".
        btn_cycle_jd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInternetConnction()) {

                    if (MarketIsClosed(openDateTime)) {
                        Intent intent = new Intent(GmsActivity.this, CycleJdActivity.class);
                        intent.putExtra("mrk_id", mrk_id);
                        intent.putExtra("gm_id", "2");
                        intent.putExtra("openDateTime", openDateTime);
                        intent.putExtra("closeDateTime", closeDateTime);
                        intent.putExtra("game_types", "JodiDigit");
                        intent.putExtra("gameName", "JodiDigit");
                        intent.putExtra("gameInfo", "Cycle Jodi");
                        intent.putExtra("market_name", market_name);
                        intent.putExtra("Sun", Sun);
                        intent.putExtra("Mon", Mon);
                        intent.putExtra("Tue", Tue);
                        intent.putExtra("Wed", Wed);
                        intent.putExtra("Thu", Thu);
                        intent.putExtra("Fri", Fri);
                        intent.putExtra("Sat", Sat);
                        startActivity(intent);
                    } else
                        dialogBox.ShowDialogBox("Sorry ! Market is Closed !", "error");

                } else {
                    showNoNetworkConnection();
                }
            }
        });

        // Digit based jodi uses the same gate and ids as the other jodi variants, labelled "Digit
        // Based Jodi".
        btn_dbj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInternetConnction()) {

                    if (MarketIsClosed(openDateTime)) {
                        Intent intent = new Intent(GmsActivity.this, DbjActivity.class);
                        intent.putExtra("mrk_id", mrk_id);
                        intent.putExtra("gm_id", "2");
                        intent.putExtra("openDateTime", openDateTime);
                        intent.putExtra("closeDateTime", closeDateTime);
                        intent.putExtra("game_types", "JodiDigit");
                        intent.putExtra("gameName", "JodiDigit");
                        intent.putExtra("gameInfo", "Digit Based Jodi");
                        intent.putExtra("market_name", market_name);
                        intent.putExtra("Sun", Sun);
                        intent.putExtra("Mon", Mon);
                        intent.putExtra("Tue", Tue);
                        intent.putExtra("Wed", Wed);
                        intent.putExtra("Thu", Thu);
                        intent.putExtra("Fri", Fri);
                        intent.putExtra("Sat", Sat);
                        startActivity(intent);
                    } else
                        dialogBox.ShowDialogBox("Sorry ! Market is Closed !", "error");

                } else {
                    showNoNetworkConnection();
                }
            }
        });

        // Choice panna is ungated and carries the single-panna ids.
        btn_cp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInternetConnction()) {
                    Intent intent = new Intent(GmsActivity.this, CpActivity.class);
                    intent.putExtra("mrk_id", mrk_id);
                    intent.putExtra("gm_id", "3");
                    intent.putExtra("openDateTime", openDateTime);
                    intent.putExtra("closeDateTime", closeDateTime);
                    intent.putExtra("game_types", game_types);
                    intent.putExtra("gameName", "SinglePanna");
                    intent.putExtra("gameInfo", "Choice Panna");
                    intent.putExtra("market_name", market_name);
                    intent.putExtra("Sun", Sun);
                    intent.putExtra("Mon", Mon);
                    intent.putExtra("Tue", Tue);
                    intent.putExtra("Wed", Wed);
                    intent.putExtra("Thu", Thu);
                    intent.putExtra("Fri", Fri);
                    intent.putExtra("Sat", Sat);
                    startActivity(intent);
                } else {
                    showNoNetworkConnection();
                }
            }
        });

        // Panel group is ungated, carries the single-panna ids and opens PnlGrpActivity.
        btn_pg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInternetConnction()) {
                    Intent intent = new Intent(GmsActivity.this, PnlGrpActivity.class);
                    intent.putExtra("mrk_id", mrk_id);
                    intent.putExtra("gm_id", "3");
                    intent.putExtra("openDateTime", openDateTime);
                    intent.putExtra("closeDateTime", closeDateTime);
                    intent.putExtra("game_types", game_types);
                    intent.putExtra("gameName", "SinglePanna");
                    intent.putExtra("gameInfo", "Panel Group");
                    intent.putExtra("market_name", market_name);
                    intent.putExtra("Sun", Sun);
                    intent.putExtra("Mon", Mon);
                    intent.putExtra("Tue", Tue);
                    intent.putExtra("Wed", Wed);
                    intent.putExtra("Thu", Thu);
                    intent.putExtra("Fri", Fri);
                    intent.putExtra("Sat", Sat);
                    startActivity(intent);
                } else {
                    showNoNetworkConnection();
                }
            }
        });

        // Two digit panna is ungated and carries the double-panna ids (gm_id "4").
        btn_tdp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInternetConnction()) {
                    Intent intent = new Intent(GmsActivity.this, TwoDpActivity.class);
                    intent.putExtra("mrk_id", mrk_id);
                    intent.putExtra("gm_id", "4");
                    intent.putExtra("openDateTime", openDateTime);
                    intent.putExtra("closeDateTime", closeDateTime);
                    intent.putExtra("game_types", game_types);
                    intent.putExtra("gameName", "DoublePanna");
                    intent.putExtra("gameInfo", "Two Digit Panna");
                    intent.putExtra("market_name", market_name);
                    intent.putExtra("Sun", Sun);
                    intent.putExtra("Mon", Mon);
                    intent.putExtra("Tue", Tue);
                    intent.putExtra("Wed", Wed);
                    intent.putExtra("Thu", Thu);
                    intent.putExtra("Fri", Fri);
                    intent.putExtra("Sat", Sat);
                    startActivity(intent);
                } else {
                    showNoNetworkConnection();
                }
            }
        });

        // Half sangam is gated on the open time, uses gm_id "6" and fixes game_types to
        // "HalfSangam".
        btn_hf_sgm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInternetConnction() ) {

                    if (MarketIsClosed(openDateTime)) {
                        Intent intent = new Intent(GmsActivity.this, HfSgmActivity.class);
                        intent.putExtra("mrk_id", mrk_id);
                        intent.putExtra("gm_id", "6");
                        intent.putExtra("openDateTime", openDateTime);
                        intent.putExtra("closeDateTime", closeDateTime);
                        intent.putExtra("game_types", "HalfSangam");
                        intent.putExtra("gameName", "HalfSangam");
                        intent.putExtra("gameInfo", "Half Sangam");
                        intent.putExtra("market_name", market_name);
                        intent.putExtra("Sun", Sun);
                        intent.putExtra("Mon", Mon);
                        intent.putExtra("Tue", Tue);
                        intent.putExtra("Wed", Wed);
                        intent.putExtra("Thu", Thu);
                        intent.putExtra("Fri", Fri);
                        intent.putExtra("Sat", Sat);
                        startActivity(intent);
                    } else
                        dialogBox.ShowDialogBox("Sorry ! Market is Closed !", "error");

                } else {
                    showNoNetworkConnection();
                }
            }
        });

        // Full sangam is gated like half sangam, uses gm_id "7" and fixes game_types to
        // "FullSangam".
        btn_fl_sgm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInternetConnction()) {

                    if (MarketIsClosed(openDateTime)) {
                        Intent intent = new Intent(GmsActivity.this, FlSgmActivity.class);
                        intent.putExtra("mrk_id", mrk_id);
                        intent.putExtra("gm_id", "7");
                        intent.putExtra("openDateTime", openDateTime);
                        intent.putExtra("closeDateTime", closeDateTime);
                        intent.putExtra("game_types", "FullSangam");
                        intent.putExtra("gameName", "FullSangam");
                        intent.putExtra("gameInfo", "Full Sangam");
                        intent.putExtra("market_name", market_name);
                        intent.putExtra("Sun", Sun);
                        intent.putExtra("Mon", Mon);
                        intent.putExtra("Tue", Tue);
                        intent.putExtra("Wed", Wed);
                        intent.putExtra("Thu", Thu);
                        intent.putExtra("Fri", Fri);
                        intent.putExtra("Sat", Sat);
                        startActivity(intent);
                    } else
                        dialogBox.ShowDialogBox("Sorry ! Market is Closed !", "error");

                } else {
                    showNoNetworkConnection();
                }
            }
        });

    }

    /**
     * Each id looked up here must exist in activity_gms. A tile left null would throw when
     * onCreate attaches its listener.
     */
    private void Init() {
        btn_back = findViewById(R.id.btn_back);
        title = findViewById(R.id.title);
        pointView = findViewById(R.id.points_value);

        btn_sd = findViewById(R.id.btn_sd);
        btn_sd_blk = findViewById(R.id.btn_sd_blk);
        btn_jd = findViewById(R.id.btn_jd);
        btn_jd_blk = findViewById(R.id.btn_jd_blk);
        btn_sp = findViewById(R.id.btn_sp);
        btn_sp_blk = findViewById(R.id.btn_sp_blk);
        btn_dp = findViewById(R.id.btn_dp);
        btn_dp_blk = findViewById(R.id.btn_dp_blk);
        btn_tp = findViewById(R.id.btn_tp);
        btn_tp_blk = findViewById(R.id.btn_tp_blk);
        btn_sp_mtr = findViewById(R.id.btn_sp_mtr);
        btn_dp_mtr = findViewById(R.id.btn_dp_mtr);
        btn_grp_jd = findViewById(R.id.btn_grp_jd);
        btn_sp_dp_tp = findViewById(R.id.btn_sp_dp_tp);
        btn_oe = findViewById(R.id.btn_oe);
        btn_rd_bkt = findViewById(R.id.btn_rd_bkt);
        btn_sl = findViewById(R.id.btn_sl);
        btn_cycle_jd = findViewById(R.id.btn_cycle_jd);
        btn_dbj = findViewById(R.id.btn_dbj);
        btn_cp = findViewById(R.id.btn_cp);
        btn_pg = findViewById(R.id.btn_pg);
        btn_tdp = findViewById(R.id.btn_tdp);
        btn_hf_sgm = findViewById(R.id.btn_hf_sgm);
        btn_fl_sgm = findViewById(R.id.btn_fl_sgm);

        // The preferences wrapper must exist before setUserProfile, which reads the user from it.
        sharedPrefrense = new SharedPrefrense(this);
        setUserProfile();
    }

    /**
     * Copies the id and balance from the stored User into uid and the points label. It runs during
     * Init and again after each successful server refresh.
     */
    private void setUserProfile() {

        user = sharedPrefrense.getUser();
        // ur_id must be an integer string. Anything else throws NumberFormatException, and when
        // this runs from Init that aborts onCreate.
        uid = Integer.parseInt(user.getUr_id());

        // The balance is parsed as a float and shown by string concatenation, so a stored "250"
        // displays as "250.0" and "12.5" stays "12.5".
        float points = Float.parseFloat(user.getPnt());
        pointView.setText("" + points);
    }

    // Returns true while the open time has not passed yet, i.e. open-session games can still be played.
    private boolean MarketIsClosed(String openDateTime) {

        // The clock and the open time go through the same pattern. Formatting now and parsing it
        // back drops milliseconds, so at 10:30:00.700 the current value equals an open time of
        // 10:30:00 and the check below still returns true.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
        String now = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date());
        try {
            curDate = formatter.parse(now);
            // A value that fails to parse is only logged, and the comparison then uses the
            // previous openDateTimes.
            openDateTimes = formatter.parse(openDateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Equal times count as not yet passed, so the last whole second before the open time still
        // admits the tap.
        if (curDate.getTime() <= openDateTimes.getTime()) {
            return true;
        } else {
            return false;
        }

    }

    private void checkMarketStatus(String openDateTime, String closeDateTime) {
        // The posted runnables share this single formatter. It is only used on the UI thread,
        // which matters because SimpleDateFormat is not thread-safe.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
        thread = new Thread() {
            @Override
            public void run() {
                try {
                    while (!isInterrupted()) {
                        // Sleeping before the check means the first comparison happens one second
                        // after start, not immediately.
                        Thread.sleep(1000);
                        // The check is posted to the UI thread, so the shared Date fields and
                        // game_types are written on the same thread the click handlers read them
                        // on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Uses the same second-truncation as MarketIsClosed, so both judge
                                // the boundary identically.
                                String now = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date());

                                try {
                                    curDate = formatter.parse(now);
                                    openDateTimes = formatter.parse(openDateTime);
                                    // closeDateTime is parsed on every tick as well, and a
                                    // malformed value is only logged, like the other two.
                                    closeDateTimes = formatter.parse(closeDateTime);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // Past the open time this calls openMarketClosed on every later
                                // tick. Repeating the assignment changes nothing further.
                                if (curDate.getTime() > openDateTimes.getTime()) {
                                    openMarketClosed();
                                    long curTime = curDate.getTime();
                                    long closeTime = closeDateTimes.getTime();

                                }
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    // An interrupt during sleep clears the flag and throws. Setting the flag again
                    // here and leaving the loop ends the thread.
                    Thread.currentThread().interrupt();
                } catch (Exception e) {
                }
            }
        };
        // The thread starts only after onCreate has read the extras, because the runnable captures
        // the openDateTime and closeDateTime parameters.
        thread.start();
    }

    /**
     * Moves game_types one way only. Ungated launches from then on carry "open_close".
     */
    private void openMarketClosed() {
        game_types = "open_close";
    }

    /**
     * Stops the ticker, then shows a warning dialog whose OK button leaves the screen. Nothing is
     * built if the activity is finishing or destroyed.
     */
    private void showCloseMarketDiloagbox() {

        // Interrupting first stops the ticker from posting further checks while the screen is
        // leaving.
        if (thread != null) {
            thread.interrupt();
        }

        // Showing a dialog on the window of a finishing or destroyed activity fails with a window
        // token error, hence the early return.
        if (isFinishing() || isDestroyed()) {
            return;
        }


        AlertDialog.Builder warning = new AlertDialog.Builder(this);
        // The layout is inflated with no parent because the dialog supplies its own container.
        View hView = getLayoutInflater().inflate(R.layout.wrn_mrk_close, null);

        MaterialButton ok_btn = hView.findViewById(R.id.ok_btn);

        warning.setView(hView);
        final AlertDialog alertDialog = warning.create();
        // A tap outside the dialog does not dismiss it, so the user has to press OK.
        alertDialog.setCanceledOnTouchOutside(false);

        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK runs the normal back handling and then calls finish, closing the screen
                // instead of just the dialog.
                onBackPressed();
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Requests the latest User for the stored userid and app id via Retrofit's asynchronous
     * enqueue. On Android the callbacks arrive on the main thread, so setUserProfile can update
     * views directly.
     */
    public void getUserInfo() {

        User user = sharedPrefrense.getUser();

        // The request key is getUserid(), which is a separate field from ur_id, the value parsed
        // into uid.
        Call<User> userCall = NetworkClient.getmInstance(this).getApi().getAllUser(
                user.getUserid(),
                Variables.app_id
        );

        userCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {

                // A response without a body, such as one with an error status, leaves the cached
                // user and the points label unchanged.
                if (response.body() == null) {
                    return;
                }

                User serverUser = response.body();
                // The server copy is saved before setUserProfile runs, because that method reads
                // the user back from storage and would otherwise show the old balance.
                sharedPrefrense.SaveUser(serverUser);
                setUserProfile();
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onBroadcastReceived(Intent intent) {
        String message = intent.getStringExtra("message");
        String forWhere = intent.getStringExtra("forWhere");

        // Only broadcasts whose forWhere extra is "balance" trigger a refresh. Calling equals on
        // the literal also copes with a missing extra.
        if ("balance".equals(forWhere)) {
            getUserInfo();
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so returning from a game screen shows the balance the server
        // currently reports.
        getUserInfo();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Interrupting the ticker stops it from posting runnables after the activity is destroyed.
        // If it is mid-sleep it exits through the InterruptedException branch; otherwise the
        // loop's isInterrupted check ends it.
        if (thread != null) {
            thread.interrupt();
        }
        super.onDestroy();
    }
}
