package app.style;

/**
 * Data binding variable ids of the product registration bindings. 0 stands for every property (notifyChange),
 * the variables are numbered from 1 in name order, as the data binding compiler numbers them.
 */
public final class BR {
    public static final int itemClickListener = 1;
    public static final int productsWithGroupName = 2;
    public static final int registeredProduct = 3;
}
