/*
 * Defines the three subscription product identifiers and exposes them together as one list.
 */
package com.example.joel.gogym;

import java.util.Arrays;
import java.util.List;

/**
 * Constans for billing.
 */
public final class BillingConstants {

    public static final String SKU_GOLD_MONTHLY = "mensualsub";
    public static final String SKU_GOLD_TRIM = "trimestralsub";
    public static final String SKU_GOLD_YEARLY = "anualsub";

    private static final String[] SUBSCRIPTIONS_SKUS={SKU_GOLD_MONTHLY, SKU_GOLD_TRIM, SKU_GOLD_YEARLY};

    private BillingConstants() {}


    /**
     * Returns a fixed-size list view over the array, ordered SKU_GOLD_MONTHLY, SKU_GOLD_TRIM,
     * SKU_GOLD_YEARLY; adding or removing elements throws.
     */
    public static final List<String> getSkuList() {
        return Arrays.asList(SUBSCRIPTIONS_SKUS);
    }
}
