// Stand-in for the Bazaarvoice conversations SDK (not served by any registry): the outcome of a
// reviews request.
package com.bazaarvoice.bvandroidsdk;

public interface ConversationsDisplayCallback<T> {
    void onSuccess(T response);

    void onFailure(ConversationsException exception);
}
