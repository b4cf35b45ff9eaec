package com.philips.cdp.ohc.pririren.contentful

// Space class whose helper is VaultSpace$$SpaceHelper.
class VaultSpace
