/*
 * The string must first look like an IPv4 or IPv6 literal, and only then is it resolved. Anything
 * else returns null, so a host name is treated as a name, not as an address.
 */
package com.prinotra.alphanote;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Robolectric's InetAddressUtils resolves any host name, so a name such as "localhost" counts as a
 * numeric address there; on a device only address literals do. The OSS client takes a numeric
 * endpoint for an IP and then wants a Host header it was never given, so uploads to the server
 * replacement at localhost fail without this.
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false, minSdk = 29)
public class ShadowNumericAddress {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        if (address == null || !address.matches("[0-9.]+|[0-9A-Fa-f:.%\\[\\]]*:[0-9A-Fa-f:.%\\[\\]]*")) {
            return null;
        }
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
