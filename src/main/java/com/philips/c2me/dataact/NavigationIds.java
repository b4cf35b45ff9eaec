package com.philips.c2me.dataact;

/**
 * Ids of the data-act navigation graph and its destinations.
 * Each field is the R constant of the resource of the same name, so it stays a compile-time constant.
 */
public final class NavigationIds {
    public static final int data_act_nav_graph = R.id.data_act_nav_graph;
    public static final int data_ready_screen = R.id.data_ready_screen;
    public static final int preparing_data_screen = R.id.preparing_data_screen;
}
