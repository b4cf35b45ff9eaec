// Stand-in for the Bazaarvoice conversations SDK (not served by any registry): a failed
// reviews request.
package com.bazaarvoice.bvandroidsdk;

public class ConversationsException extends Exception {
    public ConversationsException(String message) {
        super(message);
    }
}
