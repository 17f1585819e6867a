/*
 * Hostname verifier that hands every check to HttpsURLConnection's default verifier;
 * RetrofitFactory installs it into each OkHttpClient it builds.
 */
package com.prinotra.alphanote.util;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class PlatformHostnameVerifier implements HostnameVerifier
{
  @Override
  public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
