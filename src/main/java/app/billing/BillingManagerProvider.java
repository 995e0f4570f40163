/*
 * Lets an implementing component hand its BillingManager to code that needs billing.
 */
package app.billing;

public interface BillingManagerProvider {
    BillingManager getBillingManager();
}
