/*
 * Declares an empty class with no fields, methods or declared superclass.
 */
package com.calrezo.eabuyer.main.view.ui.fragment.homepage;

public class CommonAdsFragment {
}
