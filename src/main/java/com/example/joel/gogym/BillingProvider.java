package com.example.joel.gogym;

/**
 * Gives access to the billing manager and the current subscription state.
 */
public interface BillingProvider {

    /**
     * There is one check per SKU in BillingConstants: monthly, quarterly (trimestral) and yearly.
     */
    boolean isGoldMonthlySubscribed();

    boolean isGoldTrimestralSubscribed();

    boolean isGoldYearlySubscribed();

    /**
     * @return BillingManager instance to use to initiate purchases.
     */
    BillingManager getBillingManager();
}
