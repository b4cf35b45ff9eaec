/*
 * Holds the data binding variable ids as plain int constants, so code that sets a variable on a
 * shop binding can name it without the generated BR class. The numbers only work while they match
 * the ids the bindings were generated with. Because the ids follow name order, a new variable that
 * sorts between two existing names shifts every later id by one. For example, a variable named
 * amount would sort between addressViewModel and asset: it would take 4, and asset through voucher
 * would each move up by one.
 */
package app.resources4;

/**
 * Data binding variable ids of the shop bindings (their BR). 0 stands for every property (notifyChange),
 * the variables are numbered from 1 in name order, as the data binding compiler numbers them.
 */
public final class BindingVariables {
    /**
     * A name that is a prefix of another sorts first, so address gets 1 and addressHandler gets 2.
     */
    public static final int address = 1;
    public static final int addressHandler = 2;
    public static final int addressViewModel = 3;
    public static final int asset = 4;
    public static final int billingAddress = 5;
    public static final int billingFragment = 6;
    public static final int cart = 7;
    public static final int cartItem = 8;
    public static final int cdlsDetails = 9;
    public static final int chapter = 10;
    public static final int clickListener = 11;
    public static final int collectionPoint = 12;
    public static final int dataHolder = 13;
    public static final int defaultAddress = 14;
    public static final int deliveryAddress = 15;
    public static final int deliveryMode = 16;
    public static final int details = 17;
    public static final int ecsItem = 18;
    public static final int editedAddress = 19;
    public static final int email = 20;
    public static final int featureItem = 21;
    public static final int filter = 22;
    public static final int fragment = 23;
    public static final int handler = 24;
    public static final int hasVideo = 25;
    public static final int history = 26;
    /**
     * item takes 27 ahead of itemClickListener for the same reason: a prefix sorts first.
     */
    public static final int item = 27;
    public static final int itemClickListener = 28;
    public static final int listener = 29;
    public static final int order = 30;
    public static final int orderNumber = 31;
    public static final int paymentMethod = 32;
    public static final int presenter = 33;
    public static final int product = 34;
    public static final int regionSelector = 35;
    public static final int retailer = 36;
    public static final int retailerList = 37;
    public static final int review = 38;
    public static final int savedAddress = 39;
    public static final int selectedCountry = 40;
    public static final int shippingFragment = 41;
    public static final int shoppingCart = 42;
    public static final int specification = 43;
    public static final int statusText = 44;
    public static final int videoItem = 45;
    public static final int videoListener = 46;
    public static final int viewModel = 47;
    /**
     * voucher sorts last and has the highest id, 48; a new name that sorts after it would take 49
     * without moving any other id.
     */
    public static final int voucher = 48;
}
