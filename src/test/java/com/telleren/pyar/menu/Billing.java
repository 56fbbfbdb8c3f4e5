package com.telleren.pyar.menu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import com.android.vending.billing.InAppBillingStandInService;
import com.android.vending.billing.StandInCheckoutActivity;
import com.telleren.pyar.Host;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The Play Store's part: its billing service answers the store's bind intent, and its checkout screen answers a purchase. */
final class Billing {
    private static final String STORE = "com.android.vending";

    private Billing() {
    }

    /** Installs the store with the stand-in's billing service, or with a test's binder for it. */
    static void install(Application app, IBinder binder) {
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage(STORE);
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = STORE;
        info.serviceInfo.name = InAppBillingStandInService.class.getName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(STORE, info.serviceInfo.name), binder);
    }

    static void install(Application app) {
        install(app, new InAppBillingStandInService.BillingBinder(app));
    }

    /**
     * Shows the checkout screen the activity's purchase opened and hands its answer back under the
     * purchase's request code, as Android does: the stand-in's own answer when data is null.
     */
    static void checkout(Host host, Activity activity, int resultCode, Intent data) {
        host.waitFor("the store's checkout", () -> host.external.stream().anyMatch(Billing::isCheckout));
        ShadowActivity.IntentForResult shown = host.external.stream().filter(Billing::isCheckout).findFirst().get();
        host.external.remove(shown);
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        if (data == null) {
            Activity checkout = Robolectric.buildActivity(StandInCheckoutActivity.class, shown.intent).setup().get();
            resultCode = shadowOf(checkout).getResultCode();
            data = shadowOf(checkout).getResultIntent();
        }
        shadowOf(activity).callOnActivityResult(request.requestCode, resultCode, data);
        host.step();
    }

    private static boolean isCheckout(ShadowActivity.IntentForResult r) {
        return r.intent.getComponent() != null
                && r.intent.getComponent().getClassName().equals(StandInCheckoutActivity.class.getName());
    }
}
