/*
 * Empty type for a successful payment start; it carries no data.
 */
package com.zenlatix.base.userpayment;

public class StartPaymentResult {
}
