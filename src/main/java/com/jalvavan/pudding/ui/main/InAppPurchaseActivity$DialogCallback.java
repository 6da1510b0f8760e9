/*
 * Empty no-argument callback: one shared instance whose invoke runs an empty execute and returns
 * Unit. InAppPurchaseActivity.restorePurchases passes it to the OK dialog, so closing that dialog
 * does nothing further.
 */
package com.jalvavan.pudding.ui.main;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class InAppPurchaseActivity$DialogCallback extends Lambda implements Function0 {
    public static final InAppPurchaseActivity$DialogCallback INSTANCE = new InAppPurchaseActivity$DialogCallback();

    InAppPurchaseActivity$DialogCallback() {
        super(0);
    }

    @Override
    public Object invoke() {
        this.execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        // Intentionally empty.
    }
}
