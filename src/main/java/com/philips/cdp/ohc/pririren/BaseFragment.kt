package com.philips.cdp.ohc.pririren

/**
 * The fragments that name BaseFragment build on the core fragment base.
 */
typealias BaseFragment = BaseCoreFragment
