package com.philips.cdp.digitalcare.listeners;

/**
 * The host's say in the consumer care menus: returning true means the host handled the item, and
 * consumer care does nothing more.
 */
public interface CcListener {
    boolean onMainMenuItemClicked(String mainMenuItem);

    boolean onProductMenuItemClicked(String productMenuItem);

    boolean onSocialProviderItemClicked(String socialProviderItem);
}
