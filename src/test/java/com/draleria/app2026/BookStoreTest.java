/*
 * Exercises the book store end to end. It covers the catalogue opened from MainActivity's drawer,
 * search, the detail screen, the cart, checkout with cash or online payment, order history, the
 * info pages, and the web book checkout opened from a link. The cart is held by the CartRepository
 * instance that the screens share, and each test empties it first so that counts and totals start
 * from nothing. Orders the screens place are checked against Host.backend().bookOrders(), reading
 * the newest entry. The helpers lay out lists so that rows can be tapped, walk from store to cart
 * to checkout, and wait for the latest AlertDialog to show.
 */
package com.draleria.app2026;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.draleria.app2026.Activitys.MainActivity;
import com.draleria.app2026.BookStore.BookCartActivity;
import com.draleria.app2026.BookStore.BookCheckoutActivity;
import com.draleria.app2026.BookStore.BookDetailActivity;
import com.draleria.app2026.BookStore.BookOrderHistoryActivity;
import com.draleria.app2026.BookStore.BookStoreActivity;
import com.draleria.app2026.BookStore.BookStorePageActivity;
import com.draleria.app2026.BookStore.CartRepository;
import com.draleria.app2026.BookStore.WebBookCheckoutActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BookStoreTest {
    @Rule
    public final Host.Quiet quiet = new Host.Quiet();

    @Before
    public void emptyCart() {
        // The cart comes from getInstance rather than from any one screen, so without this clear,
        // items left by an earlier test could change counts and totals.
        CartRepository.getInstance().clear();
    }

    /** Logs in and opens the store from the drawer; returns it once the catalogue shows. */
    private static BookStoreActivity openStore(String mobile) {
        MainActivity main = Host.logIn(mobile, 1000);
        NavigationView nav = main.findViewById(R.id.nav_view);
        // The store entry sits in the navigation header view, not in the menu, so it is looked up
        // there.
        nav.getHeaderView(0).findViewById(R.id.menu_book_store).performClick();
        BookStoreActivity store = Host.follow(main, BookStoreActivity.class);
        RecyclerView list = store.findViewById(R.id.books_recycler_view);
        // The list is made visible once the catalogue has loaded, so rows are read only after
        // that.
        Host.waitFor("books", () -> list.getVisibility() == View.VISIBLE);
        return store;
    }

    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Measuring and laying out at a fixed 1080 by 1920 binds the rows that fit, so the holder
        // for the position exists before the lookup. A position that this layout does not bind
        // gives a null holder, and reading itemView then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static BookCheckoutActivity checkout(BookStoreActivity store) {
        // The walk goes store, cart, then checkout; the cart must hold items, because an empty
        // cart disables the checkout button.
        store.findViewById(R.id.btn_open_cart).performClick();
        BookCartActivity cart = Host.follow(store, BookCartActivity.class);
        cart.findViewById(R.id.btn_checkout).performClick();
        return Host.follow(cart, BookCheckoutActivity.class);
    }

    @Test
    public void browsesAndSearchesTheCatalogue() {
        BookStoreActivity store = openStore("9100000001");
        RecyclerView list = store.findViewById(R.id.books_recycler_view);
        // The catalogue has three books. The first is in stock at ₹249.00, and the third is out of
        // stock with its add button disabled.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(store, R.id.books_recycler_view, 0);
        assertEquals("Number Puzzles", text(first, R.id.book_title));
        assertEquals("₹249.00", text(first, R.id.book_price));
        assertEquals("In stock", text(first, R.id.book_stock));
        View third = row(store, R.id.books_recycler_view, 2);
        assertEquals("Out of stock", text(third, R.id.book_stock));
        assertFalse(third.findViewById(R.id.btn_add_to_cart).isEnabled());

        // The list is filtered right after setText, with no submit; maths matches one title.
        type(store, R.id.book_search, "maths");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Simple Maths", text(row(store, R.id.books_recycler_view, 0), R.id.book_title));
        // When nothing matches, the list is hidden and the empty title shows instead.
        type(store, R.id.book_search, "zzz");
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("No matching books", text(store.getWindow().getDecorView(), R.id.books_empty_title));
    }

    @Test
    public void detailAddsToCartAndBuyNowOpensTheCart() {
        BookStoreActivity store = openStore("9100000002");
        // Tapping the whole row opens the detail screen, while the row's add button only adds to
        // the cart.
        row(store, R.id.books_recycler_view, 1).performClick();
        BookDetailActivity detail = Host.follow(store, BookDetailActivity.class);
        assertEquals("by R. Gupta", text(detail.getWindow().getDecorView(), R.id.detail_book_author));
        assertEquals("₹199.00", text(detail.getWindow().getDecorView(), R.id.detail_book_price));
        assertEquals("Available", text(detail.getWindow().getDecorView(), R.id.detail_book_stock));

        detail.findViewById(R.id.btn_detail_add_cart).performClick();
        assertEquals("Added to cart", ShadowToast.getTextOfLatestToast());
        // Buy now adds one more copy before it opens the cart, so with the earlier add the
        // quantity is 2 and the total is 2 × 199 = ₹398.00.
        detail.findViewById(R.id.btn_detail_buy_now).performClick();
        BookCartActivity cart = Host.follow(detail, BookCartActivity.class);
        assertEquals("2", text(row(cart, R.id.cart_recycler_view, 0), R.id.cart_quantity));
        assertEquals("₹398.00", text(cart.getWindow().getDecorView(), R.id.cart_total));
    }

    @Test
    public void cartChangesQuantitiesAndDisablesCheckoutWhenEmpty() {
        BookStoreActivity store = openStore("9100000003");
        row(store, R.id.books_recycler_view, 0).findViewById(R.id.btn_add_to_cart).performClick();
        row(store, R.id.books_recycler_view, 1).findViewById(R.id.btn_add_to_cart).performClick();
        // The cart button counts copies: one copy each of two books gives 2.
        assertEquals("Cart (2)", ((TextView) store.findViewById(R.id.btn_open_cart)).getText().toString());
        store.findViewById(R.id.btn_open_cart).performClick();
        BookCartActivity cart = Host.follow(store, BookCartActivity.class);
        View total = cart.findViewById(R.id.cart_total);

        // Row 0 is the ₹249.00 book. Raising it to 2 gives 498 + 199 = 697, lowering it again
        // gives 448, and removing the ₹199.00 line leaves 249.
        row(cart, R.id.cart_recycler_view, 0).findViewById(R.id.btn_cart_increase).performClick();
        assertEquals("₹697.00", ((TextView) total).getText().toString());
        row(cart, R.id.cart_recycler_view, 0).findViewById(R.id.btn_cart_decrease).performClick();
        assertEquals("₹448.00", ((TextView) total).getText().toString());
        row(cart, R.id.cart_recycler_view, 1).findViewById(R.id.btn_cart_remove).performClick();
        assertEquals("₹249.00", ((TextView) total).getText().toString());
        assertTrue(cart.findViewById(R.id.btn_checkout).isEnabled());
        // Decreasing the last copy from 1 removes the line, which empties the cart and disables
        // checkout.
        row(cart, R.id.cart_recycler_view, 0).findViewById(R.id.btn_cart_decrease).performClick();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.cart_empty_state).getVisibility());
        assertFalse(cart.findViewById(R.id.btn_checkout).isEnabled());
    }

    @Test
    public void cashOnDeliveryOrderReachesTheBackendAndEmptiesTheCart() {
        BookStoreActivity store = openStore("9100000004");
        row(store, R.id.books_recycler_view, 0).findViewById(R.id.btn_add_to_cart).performClick();
        // Two taps on the same row make one line with quantity 2, so the total is 2 × 249 =
        // ₹498.00.
        row(store, R.id.books_recycler_view, 0).findViewById(R.id.btn_add_to_cart).performClick();
        BookCheckoutActivity checkout = checkout(store);
        // Name and mobile are filled from the logged-in user; only the address fields are typed.
        assertEquals("Player 9100000004", ((EditText) checkout.findViewById(R.id.checkout_name)).getText().toString());
        assertEquals("9100000004", ((EditText) checkout.findViewById(R.id.checkout_mobile)).getText().toString());
        assertEquals("₹498.00", ((TextView) checkout.findViewById(R.id.checkout_total)).getText().toString());
        type(checkout, R.id.checkout_address, "12 Station Road");
        type(checkout, R.id.checkout_city, "Raipur");
        type(checkout, R.id.checkout_pincode, "492001");
        checkout.findViewById(R.id.payment_cod).performClick();
        checkout.findViewById(R.id.btn_place_book_order).performClick();

        AlertDialog dialog = alert("order dialog");
        Map<String, Object> order = last(Host.backend().bookOrders());
        // The dialog quotes the order id the backend assigned, so the id is read from the newest
        // stored order.
        assertEquals("Your order number is " + order.get("order_id") + ".", text(dialog.getWindow().getDecorView(), android.R.id.message));
        assertTrue(CartRepository.getInstance().isEmpty());
        assertEquals("cod", order.get("payment_method"));
        assertEquals("498.00", order.get("total_amount"));
        // The address is joined as street, then city, then pincode, and item fields come back as
        // strings, such as quantity 2.
        assertEquals("12 Station Road, Raipur 492001", order.get("address"));
        Map<?, ?> line = (Map<?, ?>) ((List<?>) order.get("items")).get(0);
        assertEquals("B1", line.get("book_id"));
        assertEquals("2", line.get("quantity"));
        // The positive button finishes checkout and starts the store again.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.waitFor("continue", () -> checkout.isFinishing());
        Intent next = shadowOf(checkout).getNextStartedActivity();
        while (next.getComponent() == null) next = shadowOf(checkout).getNextStartedActivity(); // MainActivity's permission request
        assertEquals(BookStoreActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void checkoutRefusesBadDetailsThenPlacesAnOnlineOrder() throws Exception {
        BookStoreActivity store = openStore("9100000005");
        row(store, R.id.books_recycler_view, 1).findViewById(R.id.btn_add_to_cart).performClick();
        BookCheckoutActivity checkout = checkout(store);
        // Invalid details must not create an order, so the count taken here is compared after all
        // three refusals.
        int before = Host.backend().bookOrders().size();
        // The fields are checked in the order address, city, pincode, and the first bad one gets
        // the error: Road 1 is refused as incomplete, and 49100 has only five digits.
        type(checkout, R.id.checkout_address, "Road 1");
        checkout.findViewById(R.id.btn_place_book_order).performClick();
        assertEquals("Enter a complete delivery address", ((EditText) checkout.findViewById(R.id.checkout_address)).getError());
        type(checkout, R.id.checkout_address, "44 Market Lane");
        checkout.findViewById(R.id.btn_place_book_order).performClick();
        assertEquals("City is required", ((EditText) checkout.findViewById(R.id.checkout_city)).getError());
        type(checkout, R.id.checkout_city, "Durg");
        type(checkout, R.id.checkout_pincode, "49100");
        checkout.findViewById(R.id.btn_place_book_order).performClick();
        assertEquals("Enter a valid 6 digit pincode", ((EditText) checkout.findViewById(R.id.checkout_pincode)).getError());
        // The latest dialog is not an AlertDialog, so no order dialog was shown.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(before, Host.backend().bookOrders().size());

        type(checkout, R.id.checkout_pincode, "491001");
        // One copy at ₹199.00 is ordered with online payment; the order is stored before any
        // payment, and its status stays pending.
        checkout.findViewById(R.id.payment_online).performClick();
        checkout.findViewById(R.id.btn_place_book_order).performClick();
        AlertDialog dialog = alert("order dialog");
        Map<String, Object> order = last(Host.backend().bookOrders());
        assertEquals("online", order.get("payment_method"));
        assertEquals("199.00", order.get("total_amount"));
        assertTrue(CartRepository.getInstance().isEmpty());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.waitFor("continue", () -> checkout.isFinishing());
        // The latest start comes first: the payment page, on top of the store started before it.
        Intent pay = shadowOf(checkout).getNextStartedActivity();
        assertEquals(BookStoreActivity.class.getName(), shadowOf(checkout).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        // The payment page address is the backend base URL, then pay/, then the order id, and
        // Host.fetch reads the page the user would see.
        assertEquals(Host.backend().baseUrl() + "pay/" + order.get("order_id"), pay.getDataString());
        String page = Host.fetch(pay.getDataString());
        assertTrue(page, page.contains("Order " + order.get("order_id") + ", total ₹199.00. Payment pending"));
        assertEquals("Payment pending", last(Host.backend().bookOrders()).get("status"));
    }

    @Test
    public void anOrderAnsweredAfterTheCheckoutIsLeftIsConfirmedByAToast() {
        BookStoreActivity store = openStore("9100000030");
        row(store, R.id.books_recycler_view, 0).findViewById(R.id.btn_add_to_cart).performClick();
        BookCheckoutActivity checkout = checkout(store);
        type(checkout, R.id.checkout_address, "3 Lake View Road");
        type(checkout, R.id.checkout_city, "Korba");
        type(checkout, R.id.checkout_pincode, "495677");
        checkout.findViewById(R.id.btn_place_book_order).performClick();
        // Back is tapped right after the order is sent, so the answer arrives once checkout has
        // been left; it shows as a toast, and no order dialog opens.
        checkout.findViewById(R.id.btn_checkout_back).performClick();
        // String.valueOf turns a missing toast into the text null, so startsWith is never called
        // on null.
        Host.waitFor("order toast", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Order placed"));
        assertEquals("Order placed. Your order number is " + last(Host.backend().bookOrders()).get("order_id") + ".",
                ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(CartRepository.getInstance().isEmpty());
    }

    @Test
    public void orderHistoryListsTheUsersOrdersAndShowsDetail() {
        BookStoreActivity store = openStore("9100000006");
        // No payment choice is tapped here, and the history later shows Cash on delivery, so that
        // is the preset choice.
        row(store, R.id.books_recycler_view, 1).findViewById(R.id.btn_add_to_cart).performClick();
        BookCheckoutActivity checkout = checkout(store);
        type(checkout, R.id.checkout_address, "7 Temple Street");
        type(checkout, R.id.checkout_city, "Bhilai");
        type(checkout, R.id.checkout_pincode, "490001");
        checkout.findViewById(R.id.btn_place_book_order).performClick();
        // The dialog is awaited but not closed, and the next tap goes to the store screen under
        // it.
        alert("order dialog");
        String orderId = (String) last(Host.backend().bookOrders()).get("order_id");

        store.findViewById(R.id.btn_book_orders).performClick();
        BookOrderHistoryActivity history = Host.follow(store, BookOrderHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.book_orders_recycler);
        // The history list is shown once the user's orders arrive; this user has just the one
        // order placed above.
        Host.waitFor("orders", () -> list.getVisibility() == View.VISIBLE);
        assertEquals(1, list.getAdapter().getItemCount());
        View first = row(history, R.id.book_orders_recycler, 0);
        assertEquals("Order #" + orderId, text(first, R.id.book_order_id));
        assertEquals("1 item(s) • Cash on delivery", text(first, R.id.book_order_items));
        // Tapping a row opens an AlertDialog titled with the order number, and its message lists
        // the total, each book with its quantity, and the address.
        first.performClick();
        AlertDialog dialog = alert("order detail");
        assertEquals("Order #" + orderId, text(dialog.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
        String details = text(dialog.getWindow().getDecorView(), android.R.id.message);
        assertTrue(details, details.contains("Total: ₹199.00") && details.contains("• Simple Maths × 1")
                && details.contains("7 Temple Street, Bhilai 490001"));
    }

    @Test
    public void storePagesShowPrivacyAboutAndRefundTexts() {
        BookStoreActivity store = openStore("9100000007");
        // The three arrays run in parallel: each button opens the same page screen with its own
        // title and a text that starts with the given words.
        int[] buttons = {R.id.btn_book_privacy, R.id.btn_book_about, R.id.btn_book_refund};
        String[] titles = {"Privacy Policy", "About Us", "Refund Policy"};
        String[] texts = {"Orders keep your name", "A small book shop", "Unopened books can be returned"};
        for (int i = 0; i < buttons.length; i++) {
            store.findViewById(buttons[i]).performClick();
            BookStorePageActivity page = Host.follow(store, BookStorePageActivity.class);
            TextView content = page.findViewById(R.id.book_page_content);
            // The content is shown only once loaded, so the title and text are read after the
            // wait.
            Host.waitFor(titles[i], () -> content.getVisibility() == View.VISIBLE);
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.book_page_title)).getText().toString());
            assertTrue(content.getText().toString().startsWith(texts[i]));
        }
    }

    @Test
    public void webBookCheckoutSubmitsTheRecordAfterAnUnpaidAnswerAndSavesItItselfOnSuccess() {
        MainActivity main = Host.logIn("9100000008", 0);
        // The screen shows the amount from the link as ₹350.00 and starts as pending, with the
        // submit button hidden.
        WebBookCheckoutActivity web = openWebBook(main);
        View screen = web.getWindow().getDecorView();
        assertEquals("Garden Notes", text(screen, R.id.web_book_title));
        assertEquals("₹350.00", text(screen, R.id.web_book_amount));
        assertEquals("Payment pending", text(screen, R.id.web_book_status));
        assertEquals(View.GONE, web.findViewById(R.id.btn_web_book_submit).getVisibility());

        int before = Host.backend().bookOrders().size();
        // Paying starts a chooser, for a result, around a UPI link whose am is 350.00.
        web.findViewById(R.id.btn_web_book_pay).performClick();
        Intent chooser = shadowOf(web).getNextStartedActivityForResult().intent;
        Intent upi = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("upi", upi.getData().getScheme());
        assertEquals("350.00", upi.getData().getQueryParameter("am"));
        // No activity can handle the UPI link, since none was registered in this test.
        assertTrue(web.getPackageManager().queryIntentActivities(upi, 0).isEmpty());
        // A FAILURE answer marks the status as failed and shows the submit button, but saves
        // nothing.
        shadowOf(web).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("response", "Status=FAILURE"));
        assertEquals("Payment status: failed", text(screen, R.id.web_book_status));
        assertEquals(View.VISIBLE, web.findViewById(R.id.btn_web_book_submit).getVisibility());
        // No UPI app is installed: the chooser comes back cancelled, with no answer.
        web.findViewById(R.id.btn_web_book_pay).performClick();
        chooser = shadowOf(web).getNextStartedActivityForResult().intent;
        // The tr of this second link is the one the submitted record must carry.
        String tr = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData().getQueryParameter("tr");
        shadowOf(web).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals("Payment status: manual_verification", text(screen, R.id.web_book_status));
        assertEquals("If payment is debited, submit record for verification.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, web.findViewById(R.id.btn_web_book_submit).getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.btn_web_book_pay2).getVisibility());
        // Neither answer saved an order; only the submit tap or a success answer saves one.
        assertEquals(before, Host.backend().bookOrders().size());

        web.findViewById(R.id.btn_web_book_submit).performClick();
        // Submitting saves a manual_verification record with the tr of the last link, the amount
        // 350.00, the link's quantity 2 as item_count, and the page given when the screen was
        // opened as source_url.
        Host.waitFor("record submitted", () -> text(screen, R.id.web_book_status).equals("Payment record submitted"));
        assertEquals("Your book purchase successful !", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message));
        Map<String, Object> order = last(Host.backend().bookOrders());
        assertEquals("manual_verification", order.get("payment_status"));
        assertEquals("Payment manual_verification, awaiting verification", order.get("status"));
        assertEquals(tr, order.get("transaction_id"));
        assertEquals("350.00", order.get("total_amount"));
        assertEquals("2", order.get("item_count"));
        assertEquals("https://shop.example/book/W7", order.get("source_url"));

        // The test's own call plays a UPI app answering success: the record is saved without a tap.
        WebBookCheckoutActivity paid = openWebBook(main);
        paid.findViewById(R.id.btn_web_book_pay).performClick();
        chooser = shadowOf(paid).getNextStartedActivityForResult().intent;
        shadowOf(paid).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("response", "Status=SUCCESS"));
        Host.waitFor("record saved", () -> text(paid.getWindow().getDecorView(), R.id.web_book_status)
                .equals("Payment successful, record saved"));
        assertEquals("success", last(Host.backend().bookOrders()).get("payment_status"));
        // Two records in total: the one submitted by hand and the one saved on success.
        assertEquals(before + 2, Host.backend().bookOrders().size());
    }

    private static WebBookCheckoutActivity openWebBook(MainActivity main) {
        // The link's query gives the book, title, quantity, amount and address; the third argument
        // is the page the link came from, which is stored as source_url.
        WebBookCheckoutActivity.openFromUri(main,
                Uri.parse("https://shop.example/buy?book_id=W7&title=Garden%20Notes&qty=2&amount=350&address=9%20Hill%20Road&city=Raipur&pincode=492001"),
                "https://shop.example/book/W7");
        WebBookCheckoutActivity web = Host.follow(main, WebBookCheckoutActivity.class);
        // The merchant UPI id arrives from the backend, and paying is tried only after it is
        // shown.
        Host.waitFor("merchant UPI", () -> text(web.getWindow().getDecorView(), R.id.web_book_upi).equals("merchant@sampleupi"));
        return web;
    }

    private static AlertDialog alert(String what) {
        // Waits for an AlertDialog that is both the latest dialog and showing; any other latest
        // dialog does not count.
        Host.waitFor(what, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static Map<String, Object> last(List<Map<String, Object>> orders) {
        // Takes the newest order, since the tests treat the list as kept in the order orders are
        // placed; an empty list throws IndexOutOfBoundsException.
        return orders.get(orders.size() - 1);
    }
}
