// Stand-in for the app store's in-app billing helper library, which is not rebuilt here: the
// products the user owns. Nothing is bought through the stand-in store, so it owns nothing.
package com.android.vending.billing.util;

/**
 * Empty here, unlike the library's class, which holds purchases and product details.
 */
public class Inventory {
}
