/*
 * Shows one of three static book-store pages (privacy, about, refund) by fetching every page for
 * the app in one request and picking out the requested one. onCreate normalises the requested page
 * from the intent, wires back and retry, then calls loadPage, which switches between loading,
 * content and error views. The response shape isn't fixed, so findPageContent searches arrays,
 * alias keys and wrapper objects, with aliases, firstPrimitive and extractContent supplying the
 * key names. The text it finds is rendered as HTML.
 */
package com.draleria.app2026.BookStore;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.draleria.app2026.Api.NetworkClient;
import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.Variables;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookStorePageActivity extends AppCompatActivity {

    /**
     * Intent extra key whose value should be one of the three PAGE_ constants below; each constant
     * is also the first alias tried for its page.
     */
    public static final String EXTRA_PAGE = "book_store_page";
    public static final String PAGE_PRIVACY = "privacy_policy";
    public static final String PAGE_ABOUT = "about_us";
    public static final String PAGE_REFUND = "refund_policy";

    /**
     * After onCreate this always holds one of the three PAGE_ constants.
     */
    private String page;
    private ProgressBar progressBar;
    private TextView content;
    private View errorState;
    private TextView errorMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_store_page);

        page = getIntent().getStringExtra(EXTRA_PAGE);
        // A missing or unknown extra falls back to the About page, so pageTitle and aliases never
        // see another value; a null extra is handled because equals is called on the constants.
        if (!PAGE_PRIVACY.equals(page) && !PAGE_ABOUT.equals(page) && !PAGE_REFUND.equals(page)) {
            page = PAGE_ABOUT;
        }

        TextView title = findViewById(R.id.book_page_title);
        content = findViewById(R.id.book_page_content);
        progressBar = findViewById(R.id.book_page_progress);
        errorState = findViewById(R.id.book_page_error_state);
        errorMessage = findViewById(R.id.book_page_error_message);
        MaterialButton retryButton = findViewById(R.id.btn_book_page_retry);

        title.setText(pageTitle());
        // Makes links inside the rendered HTML respond to taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.btn_book_page_back).setOnClickListener(v -> finish());
        // Retry reruns the same request, and loadPage resets the views first, so a repeated tap
        // starts again from the loading state.
        retryButton.setOnClickListener(v -> loadPage());

        loadPage();
    }

    /**
     * Uses the same mapping as aliases, with About as the default branch to match the fallback in
     * onCreate.
     */
    private String pageTitle() {
        if (PAGE_PRIVACY.equals(page)) {
            return "Privacy Policy";
        }
        if (PAGE_REFUND.equals(page)) {
            return "Refund Policy";
        }
        return "About Us";
    }

    private void loadPage() {
        // Shows only the spinner while the request runs, hiding the content and any earlier error.
        progressBar.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
        errorState.setVisibility(View.GONE);

        NetworkClient.getmInstance(this)
                .getApi()
                .getBookStorePages(Variables.app_id)
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        progressBar.setVisibility(View.GONE);
                        // A non-2xx reply or an empty body shows the HTTP code, e.g. "Server
                        // returned 500. Please try again."
                        if (!response.isSuccessful() || response.body() == null) {
                            showError("Server returned " + response.code() + ". Please try again.");
                            return;
                        }

                        String pageContent = findPageContent(response.body(), page);
                        // Whitespace-only text counts as missing, so a page stored blank in the
                        // backend shows an error instead of an empty screen.
                        if (pageContent.trim().isEmpty()) {
                            showError(pageTitle() + " has not been added in the backend yet.");
                            return;
                        }

                        content.setText(HtmlCompat.fromHtml(pageContent, HtmlCompat.FROM_HTML_MODE_LEGACY));
                        content.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        showError("Unable to load this page. Check your internet connection.");
                    }
                });
    }

    /**
     * Accepts three shapes and returns "" when none of them yields text. An array is scanned for
     * the first object whose slug, page, key or type equals an alias, ignoring case, and that
     * item's content is returned even if it is empty. An object is first checked for an alias key,
     * then searched recursively under wrapper keys. Example for the privacy page:
     * {"data":[{"slug":"Privacy","html":"<p>x</p>"}]} has no alias key, so "data" is searched, the
     * array item matches "privacy", and "<p>x</p>" is returned.
     */
    private String findPageContent(JsonElement json, String requestedPage) {
        if (json == null || json.isJsonNull()) {
            return "";
        }
        if (json.isJsonArray()) {
            for (JsonElement item : json.getAsJsonArray()) {
                if (!item.isJsonObject()) continue;
                JsonObject object = item.getAsJsonObject();
                String key = firstPrimitive(object, "slug", "page", "key", "type");
                for (String alias : aliases(requestedPage)) {
                    if (alias.equalsIgnoreCase(key)) return extractContent(item);
                }
            }
            return "";
        }
        if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            for (String alias : aliases(requestedPage)) {
                // A direct alias entry with empty text doesn't end the search; the next alias is
                // tried, then the wrappers.
                if (object.has(alias)) {
                    String direct = extractContent(object.get(alias));
                    if (!direct.isEmpty()) return direct;
                }
            }
            for (String container : new String[]{"data", "pages", "response", "book_store_pages", "bookStorePages"}) {
                if (object.has(container)) {
                    String nested = findPageContent(object.get(container), requestedPage);
                    if (!nested.isEmpty()) return nested;
                }
            }
        }
        return "";
    }

    /**
     * Returns the first listed key that holds a primitive, as a string; objects, arrays and nulls
     * are skipped. The empty result for no match equals no alias, since every alias is non-empty.
     */
    private String firstPrimitive(JsonObject object, String... keys) {
        for (String key : keys) {
            if (object.has(key) && object.get(key).isJsonPrimitive()) {
                return object.get(key).getAsString();
            }
        }
        return "";
    }

    /**
     * A primitive is taken as the page text itself. An object is searched for the first primitive
     * among content, html, body, text and description. Arrays give "".
     */
    private String extractContent(JsonElement element) {
        if (element == null || element.isJsonNull()) return "";
        if (element.isJsonPrimitive()) return element.getAsString();
        if (!element.isJsonObject()) return "";
        JsonObject object = element.getAsJsonObject();
        for (String key : new String[]{"content", "html", "body", "text", "description"}) {
            if (object.has(key) && object.get(key).isJsonPrimitive()) {
                return object.get(key).getAsString();
            }
        }
        return "";
    }

    /**
     * Aliases are tried in this order. Unknown pages get the About aliases, the same default as
     * pageTitle.
     */
    private String[] aliases(String requestedPage) {
        if (PAGE_PRIVACY.equals(requestedPage)) {
            return new String[]{"privacy_policy", "privacy", "privacyPolicy"};
        }
        if (PAGE_REFUND.equals(requestedPage)) {
            return new String[]{"refund_policy", "refund", "return_policy", "refundPolicy"};
        }
        return new String[]{"about_us", "about", "aboutUs"};
    }

    /**
     * Leaves the progress bar alone; both callers hide it before calling.
     */
    private void showError(String message) {
        content.setVisibility(View.GONE);
        errorState.setVisibility(View.VISIBLE);
        errorMessage.setText(message);
    }
}
