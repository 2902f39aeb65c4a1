/*
 * Creates one BillingClient in onCreate with this activity as its purchase listener and ends it in
 * onDestroy. A tier tap runs donate, which connects when needed and, once setup succeeds, consumes
 * leftover paid purchases and starts the purchase. launchPurchase looks up the product details and
 * opens the purchase screen; the result reaches onPurchasesUpdated, which consumes each paid
 * purchase and thanks the user. Each failed step ends in showUnpaid.
 */
package rk.android.app.pixelsearch.activities.donation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.Collections;
import java.util.List;

import rk.android.app.pixelsearch.R;

/**
 * Donation tiers. A tap on a paid tier buys its one-time Play product through Play Billing; the
 * purchase is consumed at once so a tier can be given again. Where Play Billing cannot be reached
 * nothing is bought and a toast says so. The free tier shares the app instead.
 */
public class DonationActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    // Paid tier views and their Play product ids, index for index.
    static final int[] TIERS = {R.id.donate1, R.id.donate2, R.id.donate3, R.id.donate4,
            R.id.donate5, R.id.donate6, R.id.donate7, R.id.donate8};
    /**
     * Must have at least as many entries as TIERS, because the click setup indexes both arrays by
     * TIERS.length.
     */
    static final String[] PRODUCTS = {"tea", "latte", "breakfast", "dinner",
            "movie", "ads", "all_apps", "super"};

    Context context;
    BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donation);

        // Kept for the toasts built inside billing callbacks.
        context = this;

        // Pending purchases are enabled for one-time products; such purchases arrive in the
        // PENDING state and are left unconsumed until paid.
        billingClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();

        initToolbar();
        initClickListeners();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.menu_back);
        toolbar.setTitle(getString(R.string.donation_title));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    private void initClickListeners() {
        findViewById(R.id.donate0).setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=rk.android.app.pixelsearch");
            startActivity(Intent.createChooser(intent, getString(R.string.donation_free_info)));
        });

        for (int i = 0; i < TIERS.length; i++) {
            // Copied into a local so each tier's lambda keeps its own product id.
            String productId = PRODUCTS[i];
            findViewById(TIERS[i]).setOnClickListener(view -> donate(productId));
        }
    }

    /**
     * Connects to Play Billing when not connected yet (each tap tries again), then buys the
     * product.
     */
    private void donate(String productId) {
        // A ready client skips connecting, so consumeOwnedPurchases runs only after a new
        // connection.
        if (billingClient.isReady()) {
            launchPurchase(productId);
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Both calls are asynchronous and neither waits for the other, so the purchase
                    // screen may open before the leftovers are consumed.
                    consumeOwnedPurchases();
                    launchPurchase(productId);
                } else {
                    showUnpaid();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // The next tap connects again.
            }
        });
    }

    private void launchPurchase(String productId) {
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()))
                .build();

        // The flow is launched on the UI thread, as it opens the purchase screen over this
        // activity.
        billingClient.queryProductDetailsAsync(params, (billingResult, productDetailsList) -> runOnUiThread(() -> {
            // An empty list means no product matched the id.
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || productDetailsList.isEmpty()) {
                showUnpaid();
                return;
            }
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetailsList.get(0))
                            .build()))
                    .build();
            // The outcome of the purchase screen arrives in onPurchasesUpdated.
            BillingResult result = billingClient.launchBillingFlow(DonationActivity.this, flowParams);
            // A non-OK code here means the purchase screen did not open.
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                showUnpaid();
            }
        }));
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // purchases is nullable, so both the code and the list are checked before the loop.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    consume(purchase);
                    // One thanks toast per paid purchase in the batch, shown without waiting for
                    // its consume to finish.
                    runOnUiThread(() -> Toast.makeText(context, getString(R.string.donation_thanks), Toast.LENGTH_LONG).show());
                }
                // A pending purchase is consumed by consumeOwnedPurchases once it is paid.
            }
        } else if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancel by the user is silent; every other failure code shows the toast.
            showUnpaid();
        }
    }

    /**
     * Consumes paid purchases left unconsumed, such as pending ones paid since, so Play does not
     * refund them and the tier can be bought again.
     */
    private void consumeOwnedPurchases() {
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build(), (billingResult, purchases) -> {
            // Only PURCHASED entries are consumed; pending ones stay until paid and a later
            // connection finds them.
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    consume(purchase);
                }
            }
        });
    }

    /**
     * The consume result is ignored; a purchase left unconsumed is retried by
     * consumeOwnedPurchases after the next new connection.
     */
    private void consume(Purchase purchase) {
        billingClient.consumeAsync(ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build(), (billingResult, purchaseToken) -> { });
    }

    /**
     * Posts through runOnUiThread so billing callbacks can call it from any thread.
     */
    private void showUnpaid() {
        runOnUiThread(() -> Toast.makeText(context, getString(R.string.donation_unavailable), Toast.LENGTH_LONG).show());
    }

    @Override
    protected void onDestroy() {
        // Releases the Play Billing connection this activity opened.
        billingClient.endConnection();
        super.onDestroy();
    }
}
