/*
 * The token is read once, when the interceptor is built, so a token saved later is never sent by
 * this instance.
 */
package com.prinotra.alphanote.util;

import com.prinotra.alphanote.base.AlphaNoteApplication;

/**
 * The token interceptor of the site client, which reads the stored token itself.
 */
public class SiteRequestInterceptor extends AuthRequestInterceptor {

    public SiteRequestInterceptor() {
        super(PreferenceHelper.getUserInfoToken(AlphaNoteApplication.appContext));
    }
}
