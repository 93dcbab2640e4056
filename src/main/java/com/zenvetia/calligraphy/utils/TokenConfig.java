/*
 * Chooses at class-load time which host the app uses. Both host fields come from
 * BrandProvider.resolveHost(). activeHost takes the alternate one when AppContextHolder reports
 * debug and the default one otherwise. The static block then refreshes the brand provider and
 * builds a random token.
 */
package com.zenvetia.calligraphy.utils;

import com.zenvetia.calligraphy.base.AppContextHolder;
import com.zenvetia.calligraphy.base.BrandProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;

public class TokenConfig {

    public static final String defaultHost;

    public static final String alternateHost;

    public static final String activeHost;

    static {
        BrandProvider brandProvider = BrandProvider.INSTANCE;
        defaultHost = brandProvider.resolveHost();
        alternateHost = brandProvider.resolveHost();
        activeHost = AppContextHolder.getInstance().isDebug() ? alternateHost : defaultHost;
        AppContextHolder.getInstance().isDebug();
        brandProvider.refresh();
        AppContextHolder.getInstance().isDebug();
        AppContextHolder.getInstance().isDebug();
        AppContextHolder.getInstance().isDebug();
        AppContextHolder.getInstance().isDebug();
        generateRandomToken();
        AppContextHolder.getInstance().isDebug();
    }

    /**
     * Builds "vendor" plus a number from 0 to 999, such as vendor42, then URL-encodes it as UTF-8;
     * letters and digits pass through encoding unchanged.
     */
    private static String generateRandomToken() {
        Random rand = new Random();
        int randomNum = rand.nextInt(1000);
        String token = "vendor" + randomNum;
        try {
            token = URLEncoder.encode(token, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return token;
    }

}
