package com.philips.cdp.digitalcare.listeners;

/**
 * Told which image or video page of a pager was tapped.
 */
public interface VideoPlayItemClickListener {
    void onItemClick(Object object);
}
