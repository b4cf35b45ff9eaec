package com.philips.cdp.ohc.pririren;

import app.state.BucketListSource;

/**
 * Root component: supplies the bucket list and injects the application.
 */
public abstract class SingletonComponent implements BucketListSource, ApplicationInjector,
    an.b_2.b_3, dn.a_2 {
}
